/*
 * Maps a sensor reading to a ball image and a playback volume, and runs the audio recording cycle
 * for the activity that owns it. recordingStart builds a timestamped path, starts an AudioRecorder
 * and stores the file name and flags in TemporaryDataManager. recordingStop reads those values
 * back, renames the file with its duration and clears the flags. The two calls must run in that
 * order on the same instance, because the recorder and startDate live only in its fields. Both
 * also mute MainScreen's shared player and then release its mute button.
 */
package com.valrenor.entitysensor_lite;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.Toast;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

public class CommonFunctions {
		
	/**
	 * Key-value store shared with other screens; every method here opens it with connectDB and
	 * closes it with closeDB around each use.
	 */
	private TemporaryDataManager tempdataManager;
	
	private Context context;
	private boolean isRecording=false;
	/**
	 * Set when a recording starts; recordingStop subtracts it from stopDate to get the duration,
	 * then nulls it.
	 */
	public Date startDate, stopDate;
	private String fileName;
	long diffDate,diffDate1;

	
	

	private AudioRecorder audioRecorder;
	public static int intFileNo;
	
		
	public CommonFunctions(Context con)
	{
		context=con;
		tempdataManager=new TemporaryDataManager(context);	
		
	}
	
	
	/**
	 * Picks a band 100 units wide, so 250 gives ball3 and volume 0.3, while zero or less gives
	 * balls and silence and anything above 1000 gives ball10 at full volume. The volume changes
	 * only when "Mute" is 0 and mp is non-null; otherwise only the image is chosen.
	 */
	public int progressBar(int val, MediaPlayer mp)
	{

			int output=val;
			int image=0;
			tempdataManager.connectDB();

			if(output>0 && output <=100)
			{
				if(tempdataManager.getInt("Mute")==0 && mp!=null)
				{
					mp.setVolume((float) 0.1,(float)  0.1);
				}
				image=R.drawable.ball1;
			}

			else if(output > 100 && output <=200)
			{
				if(tempdataManager.getInt("Mute")==0 && mp!=null)
				{
					mp.setVolume((float) 0.2,(float)  0.2);
				}
				image=R.drawable.ball2;
			}

			else if(output>200 && output<=300)
			{
				if(tempdataManager.getInt("Mute")==0&& mp!=null)
				{
					mp.setVolume((float) 0.3,(float)  0.3);					
				}
				image=R.drawable.ball3;
			}

			else if(output>300 && output<=400)
			{
				if(tempdataManager.getInt("Mute")==0 && mp!=null)
				{
					mp.setVolume((float) 0.4,(float)  0.4);	
				}
				image=R.drawable.ball4;
			}

			else if(output>400 && output<=500)
			{
				if(tempdataManager.getInt("Mute")==0&& mp!=null)
				{
					mp.setVolume((float) 0.5,(float)  0.5);
				}
				image=R.drawable.ball5;
			}

			else if(output>500 && output<=600)
			{
				if(tempdataManager.getInt("Mute")==0&& mp!=null)
				{
					mp.setVolume((float) 0.6,(float)  0.6);
				}
				image=R.drawable.ball6;
			}

			else if(output>600 && output<=700)
			{
				if(tempdataManager.getInt("Mute")==0&& mp!=null)
				{
					mp.setVolume((float) 0.7,(float)  0.7);
				}
				image=R.drawable.ball7;
			}

			else if(output>700 && output<=800)
			{
				if(tempdataManager.getInt("Mute")==0&& mp!=null)
				{
					mp.setVolume((float) 0.7,(float)  0.7);
				}
				image=R.drawable.ball8;
			}

			else if(output>800 && output<=900)
			{
				if(tempdataManager.getInt("Mute")==0&& mp!=null)
				{
					mp.setVolume((float) 0.8,(float)  0.8);
				}
				image=R.drawable.ball9;
			}

			else if(output>900 && output<=1000)
			{
				if(tempdataManager.getInt("Mute")==0 && mp!=null)
				{
					mp.setVolume((float) 0.8,(float)  0.8);				
				}
				image=R.drawable.ball10;
			}

			else if(output >0 && output < 100)
			{
				if(tempdataManager.getInt("Mute")==0&& mp!=null)
				{
					mp.setVolume(0, 0);
				}
				image=R.drawable.balls;
			}

			else if(output <=0)
			{
				if(tempdataManager.getInt("Mute")==0 && mp!=null)
				{
					mp.setVolume(0, 0);
				}
				image=R.drawable.balls;
			}

			else if(output>999)
			{
				if(tempdataManager.getInt("Mute")==0&& mp!=null)
				{
					mp.setVolume(1, 1);
				}
				image=R.drawable.ball10;
			}

			
			tempdataManager.closeDB();			
			
			return image;
	}
	
	/**
	 * Returns the stop icon if the recorder started and the start icon if it threw, closing the
	 * store on both paths.
	 */
	public int recordingStart()
	{		
		tempdataManager.connectDB();
		int returnIcon=0;
		
		String app_name=context.getResources().getString(R.string.app_name);
		Calendar d=Calendar.getInstance();
		
		// On 5 March at 14:07 this gives "5-Mar-<year>_14-07"; createString pads the hour and
		// minute to two digits.
		String today=""+d.get(Calendar.DAY_OF_MONTH)+"-"+getMonthName(d.get(Calendar.MONTH))+
		"-"+d.get(Calendar.YEAR)+"_"+createString(d.get(Calendar.HOUR_OF_DAY))+"-"+createString(d.get(Calendar.MINUTE));
		// The result is "<app_name>/EVP Files/<timestamp>". createFolderonsdcard resolves each
		// name as its own relative folder and returns it unchanged.
		fileName=createFolderonsdcard(app_name)+"/"+createFolderonsdcard("EVP Files")+"/" +today;		
		audioRecorder = new AudioRecorder(fileName);
		
		try {
			audioRecorder.start();			
			isRecording = true;
			startDate = new Date();
			
			Toast.makeText(context, "Recording Started", Toast.LENGTH_LONG).show();
			
			// Silences the shared player and locks the mute button while recording. Storing Mute=1
			// also stops progressBar from changing the volume.
			MainScreen.mp.setVolume(0.0f, 0.0f);
			MainScreen.mute.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.muteghost));
			tempdataManager.setInt("Mute", 1);
			MainScreen.mute.setEnabled(false);
			tempdataManager.setString("recording_file_name", fileName);	
			tempdataManager.setInt("RecordStarted", 1);
			returnIcon=R.drawable.stop;
			tempdataManager.closeDB();
		} catch (Exception e) {						
			e.printStackTrace();
			System.out.println("error"+e.getMessage());
			returnIcon=R.drawable.start;
			tempdataManager.closeDB();
		}
		
		return returnIcon;		
	}
	
	/**
	 * Always returns the start icon. Every path, including the catch, leaves RecordStarted at 0
	 * and recording_file_name at "-".
	 */
	public int recordingStop()
	{
		try {
			if (audioRecorder != null) {
				
	            audioRecorder.stop();
	                      
              	isRecording = false;

              	Toast.makeText(context, "Recording Stoped", Toast.LENGTH_LONG).show();
              	
              tempdataManager.connectDB();
              tempdataManager.setInt("Mute", 0);
              MainScreen.mute.setEnabled(true);
              MainScreen.mute.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.speaker_mute));
             
              tempdataManager.connectDB();
              // The name comes from the store rather than the field, so it is the one saved by
              // recordingStart.
              fileName=tempdataManager.getString("recording_file_name");
              tempdataManager.closeDB();
              fileName=sanitizePath(fileName);
              stopDate=new Date();
              diffDate1=stopDate.getTime() - startDate.getTime();
              diffDate=diffDate1/1000;
              
            // days is an integer division stored as a float, so 3725 seconds gives days 0, hrs 1,
            // min 2 and seconds 5.
            float days = diffDate/(24*60*60);
             int hrs =  (int) Math.floor((diffDate - (days*24*60*60))/3600);
             int min =  (int) Math.floor((diffDate - (days*24*60*60) - (hrs*3600))/60);
             int seconds =  (int) Math.floor(diffDate - (days*24*60*60) - (hrs*3600) - (min*60));
         
             String durationStr=null;
             // 75 seconds formats as "1m-15s"; 3725 seconds formats as "1h-2m-5-s".
             if(hrs==0)
             {
            	 durationStr=String.valueOf(min)+"m-"+String.valueOf(seconds)+"s" ;
             }
             else
            	 durationStr= String.valueOf(hrs) + "h-" + String.valueOf(min) + "m-" +String.valueOf(seconds) + "-s" ;
         	
         	File filetoRename= new File(sanitizePath("/sdcard/"+fileName));
         	// Drop the ".amr" extension and append the recording duration
         	fileName=fileName.substring(0,fileName.length()-4);
         	fileName+="("+ durationStr+ ")";
         	// If the shortened name holds no dot, sanitizePath appends ".amr" again, so
         	// "/a(1m-15s)" becomes "/a(1m-15s).amr".
         	fileName=sanitizePath(fileName);
         	File filetoRenameto= new File("/sdcard/"+fileName);
         	filetoRename.renameTo(filetoRenameto);
         	
         	tempdataManager.connectDB();              	
              	tempdataManager.setInt("RecordStarted", 0);	
              	tempdataManager.setString("recording_file_name", "-");	
              	tempdataManager.closeDB();
              	startDate=null;
	            }
			else
			{
				tempdataManager.connectDB();              	
              	tempdataManager.setInt("RecordStarted", 0);	
              	tempdataManager.setString("recording_file_name", "-");	
              	tempdataManager.closeDB();
              	startDate=null;
              	audioRecorder=null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Error"+e.getMessage());
			tempdataManager.connectDB();              	
          	tempdataManager.setInt("RecordStarted", 0);	
          	tempdataManager.setString("recording_file_name", "-");	
          	tempdataManager.closeDB();
          	startDate=null;
          	audioRecorder=null;
			
		}	
				
		return R.drawable.start;
		
	}
	
	/**
	 * Reads the stored "recording" key, which is separate from the in-memory isRecording returned
	 * by getRecordingStatus.
	 */
	public Boolean checkRecordingStatus()
	{
		Boolean recStatus=false;
		this.tempdataManager.connectDB();
		recStatus=tempdataManager.getBoolean("recording");
		this.tempdataManager.closeDB();
		
		return recStatus;
	}
	
	private String createFolderonsdcard(String folderName)
	{
		File newFolder =new File(folderName);
		if (!newFolder.exists()) {
			
			newFolder.mkdir();
			
		}
		return newFolder.getPath();
	}
	
	
	/**
	 * Adds a leading slash and, when no dot is present, the ".amr" extension: "a/b" becomes
	 * "/a/b.amr", and "/x.amr" is unchanged.
	 */
	static String sanitizePath(String path) {
		
		if (!path.startsWith("/")) {
			path = "/" + path;
		}
		if (!path.contains(".")) {
			path+=".amr";
		}
		return path;
	}
	
	public boolean getRecordingStatus()
	{		
		return isRecording;		
	}
	
	/**
	 * Zero-pads only the values 0 to 9, so 7 gives "07" and 12 gives "12".
	 */
	private String createString(int toformatInt)
	{	
		for(int i=0;i<10;i++)
		{
			if(toformatInt==i)
			{
				return "0"+toformatInt;
			}
		}
		
		return String.valueOf(toformatInt);
	}
	
	/**
	 * Calendar.MONTH is zero-based, so 0 gives "Jan" and 8 gives "Sept".
	 */
	private String getMonthName(int month)
	{
		String[] monthName={"Jan", "Feb", "Mar", "Apr", "May",
	     "Jun", "Jul", "Aug", "Sept", "Oct", "Nov","Dec"};
		
		return monthName[month];
		
	}
	
}
