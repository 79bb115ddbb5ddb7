/*
 * Replays a recorded set of three-axis readings passed in through the launching intent, one sample
 * per second, while a looping beep plays. Two CountDownTimers run side by side. The one from
 * PrintValues reads the next sample, computes its magnitude and hands the figures to setXYZValues,
 * which posts them to the text fields and the bar image on the UI thread. The one from seekProg
 * moves the seek bar one step per tick. Dragging the seek bar cancels both timers, restarts them
 * from the chosen sample and marks that sample on the graph with a line; when the value timer runs
 * out the activity finishes.
 */
package com.valrenor.entitysensor_lite;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

public class RecordedResult extends Activity
{
	private GraphViewResult mGraphView;
	/**
	 * The latest sample's axes as strings rounded to two decimals, written on each tick of the
	 * value timer and shown by setXYZValues when the gauss flag is off.
	 */
	private String x;
	private String y;
	private String z;
	private String[] XVal;
	private String[] YVal;
	private String[] ZVal;
	private String[] Result;
	/**
	 * Squares of the rounded axes, summed to get the magnitude.
	 */
	float x1;
	float y1;
	float z1;
	private ImageView img;
	private LinearLayout layoutLinear;
	private Intent intent;
	private MediaPlayer mp;
	private Button mute;
	/**
	 * 1 while sound is on and 0 while muted; onResume only starts a recreated player when it is 1.
	 */
	int flag = 1;
	private SeekBar seekBarResult;
	public CountDownTimer count,countdown;
	private CommonFunctions commonFunction;
	private TemporaryDataManager tempdataManager;
	public TextView unit,xLable,yLable,zLable,percentLbl;
	public EditText xVal,yVal,zVal;
	int progress;
	/**
	 * iscountdown and iscount are true once the value timer and the seek timer have ticked and not
	 * yet finished, so the seek handler and onDestroy know what to cancel; line records whether
	 * the graph already shows a marker.
	 */
	boolean iscountdown=false,iscount=false,line=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.result_screen);
		init();
		mute();
		// A full replay from sample 0 lasts one second per sample, so 30 samples give a 30000 ms
		// timer for both the values and the seek bar.
		PrintValues(XVal.length*1000, 0);
		seekProg(XVal.length*1000, 0,seekBarResult);
		seekBarResult.setOnSeekBarChangeListener(new OnSeekBarChangeListener()
		{
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				int seekprog=seekBar.getProgress();
				if(iscountdown)
				{
					countdown.cancel();
					iscountdown=false;
				}
				if(iscount)
				{
					count.cancel();
					iscount=false;
				}
				// The restart covers only the samples left: with 30 samples and the thumb dropped
				// at 12, temp is 18, both timers run 18 seconds, and the value counter and bar
				// progress resume at 12.
				int temp=XVal.length-seekprog;
				PrintValues(temp*1000, seekprog);
				seekProg(temp*1000,seekprog,seekBar);
				// The first drop only draws; later drops clear the old marker first, so a single
				// line is shown.
				if(!line)
				{
					mGraphView.drawLine(seekprog);
					line=true;
				}
				else
				{
					mGraphView.clearLine();
					mGraphView.drawLine(seekprog);
				}
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser)
			{
			}
		});
		
	}
	private void init() 
	{
	intent=getIntent();
	XVal=intent.getStringArrayExtra("XVal");
	YVal=intent.getStringArrayExtra("YVal");
	ZVal=intent.getStringArrayExtra("ZVal");
	Result=intent.getStringArrayExtra("ResultVal");
	xVal = (EditText)findViewById(R.id.xValResult);
	yVal = (EditText)findViewById(R.id.yValResult);
	zVal = (EditText)findViewById(R.id.zValResult);
	percentLbl=(TextView)findViewById(R.id.txtPercentResult);
	img = (ImageView)findViewById(R.id.imgBallsBarResult);
	mp=MediaPlayer.create(RecordedResult.this, R.raw.beep3);
	mp.setLooping(true);
	mp.start();
	mp.setVolume(0.4f, 0.4f);
	mute=(Button)findViewById(R.id.btnMuteResult);
	unit=(TextView)findViewById(R.id.unitResult);
	xLable=(TextView)findViewById(R.id.xLableResult);
	yLable=(TextView)findViewById(R.id.yLableResult);
	zLable=(TextView)findViewById(R.id.zLableResult);
	seekBarResult=(SeekBar)findViewById(R.id.resultSeekbar);
	layoutLinear = (LinearLayout)findViewById(R.id.tempResult);
	mGraphView=new GraphViewResult(this,XVal ,YVal ,ZVal ,Result );
	mGraphView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	layoutLinear.addView(mGraphView);
	tempdataManager=new TemporaryDataManager(this);
	commonFunction=new CommonFunctions(this);
	}
	public void seekProg(int dur,int prog,final SeekBar seek)
	{
			progress=prog;
			// Max equals the sample count, so each progress step is one sample and one second.
			seek.setMax(XVal.length);
			count = new CountDownTimer(dur,1000)
			{
				@Override
				public void onTick(long millisUntilFinished)
				{
					// Progress is set before it is incremented, so the first tick shows prog
					// itself.
					seek.setProgress(progress);
					progress++;
					iscount=true;
				}
				@Override
				public void onFinish()
				{
					iscount=false;
				}
			}.start();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(mp==null)
		{
			mp=MediaPlayer.create(RecordedResult.this, R.raw.beep3);
			mp.setLooping(true);
			if(flag==1){mp.start();mp.setVolume(0.4f, 0.4f);}
		}
		// The label update is posted with runOnUiThread because it changes views.
		new Thread() 
		{
			public void run()
			{
				runOnUiThread(setLables);
			}
		}.start();
	}
	Runnable setLables = new Runnable()
	{
		public void run()
		{
			try 
			{
				tempdataManager.connectDB();
				// gauss_flag chooses the milligauss labels, otherwise the microtesla ones; any
				// exception from the store or the resources is swallowed and the labels stay as
				// laid out.
				if(tempdataManager.getBoolean("gauss_flag"))
				{
					unit.setText(getResources().getString(R.string.mg));
					xLable.setText(getResources().getString(R.string.xmg));
					yLable.setText(getResources().getString(R.string.ymg));
					zLable.setText(getResources().getString(R.string.zmg));
				}
				else
				{
					unit.setText(getResources().getString(R.string.µTmicroTesla));
					xLable.setText(getResources().getString(R.string.xµT));
					yLable.setText(getResources().getString(R.string.yµT));
					zLable.setText(getResources().getString(R.string.zµT));
				}
				tempdataManager.closeDB();
			} 
			catch (Exception e) 
			{
			}
		}
	};
	@Override
	protected void onPause() 
	{
		System.out.println("Pause");
		super.onPause();
			// The player is released and nulled only if it was playing, and a null player is what
			// makes onResume create a new one.
			if (mp != null) 
			{
				if(mp.isPlaying())
				{
					mp.stop();
					mp.release();
					mp = null;
				}
			}
	}
	public void PrintValues(long dur,final int start)
	{
			countdown=new CountDownTimer(dur,1000) 
			{
			int counter=start;
				@Override
				public void onTick(long millisUntilFinished) 
				{
					// counter begins at start and advances by one per tick, indexing the same
					// position in all three arrays.
					Float xFloat=Float.parseFloat(XVal[counter]);
					Float yFloat=Float.parseFloat(YVal[counter]);
					Float zFloat=Float.parseFloat(ZVal[counter]);
					x =String.valueOf(roundFloat(xFloat, 2));
					y =String.valueOf(roundFloat(yFloat, 2));
					z =String.valueOf(roundFloat(zFloat, 2));
					x1 =Float.parseFloat(x) * Float.parseFloat(x);
					y1 =Float.parseFloat(y) * Float.parseFloat(y);
					z1 =Float.parseFloat(z) * Float.parseFloat(z);
					// Magnitude of the rounded vector: for x 3, y 4 and z 0, per is 25, value is
					// "5.0" and percent is 5.
					double per=x1+y1+z1;
					final String value=String.valueOf(roundFloat((float)Math.sqrt(per), 2));
					final int percent=(int) Math.sqrt(per);
					new Thread() 
					{
						public void run()
						{
							setXYZValues(x, y, z,value,percent);
						}
					}.start();
					counter++;
					iscountdown=true;
				}
				@Override
				public void onFinish()
				{
					// Reaching the end of the recording closes this screen.
					finish();
					iscountdown=false;
				}
			}.start();
	}
	private void setXYZValues(final String x1,final String y1,final String z1,final String per1,final int percent)
	{
		// In gauss mode each figure is shown ten times larger and rounded again to two decimals,
		// so "5.0" becomes "50.0"; the integer percent is never scaled.
		float t=Float.parseFloat(x1);
		final String xval=String.valueOf(roundFloat(t*10, 2));
		t=Float.parseFloat(y1);
		final String yval=String.valueOf(roundFloat(t*10, 2));
		t=Float.parseFloat(z1);
		final String zval=String.valueOf(roundFloat(t*10, 2));
		t=Float.parseFloat(per1);
		final String percentage=String.valueOf(roundFloat(t*10, 2));
		runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				tempdataManager.connectDB();
				if(tempdataManager.getBoolean("gauss_flag"))
				{
					xVal.setText(xval);
					yVal.setText(yval);
					zVal.setText(zval);
					percentLbl.setText(percentage);
				}
				else
				{
					// This branch shows the x, y and z fields as they are when the UI thread runs
					// it, together with the magnitude string passed in.
					xVal.setText(x);
					yVal.setText(y);
					zVal.setText(z);
					percentLbl.setText(per1);
				}
				// The integer magnitude and the current player go to commonFunction.progressBar,
				// and the resource id it returns becomes the bar image.
				img.setBackgroundResource(commonFunction.progressBar(percent,mp));
				tempdataManager.closeDB();
			}
		});
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The graph view's timer and a running value timer are cancelled, since each value tick
		// would otherwise keep posting to this screen's views.
		mGraphView.CancleTimer();
		if(iscountdown)
		{
			countdown.cancel();
			iscountdown=false;
		}
		// A muted screen still holds its stopped player.
		if (mp != null)
		{
			mp.release();
			mp = null;
		}
	}
	/**
	 * Rounds half up to Rpl decimals by scaling: 1.236 with Rpl 2 becomes 123.6, rounds to 124 and
	 * returns 1.24.
	 */
	public static float roundFloat(float Rval, int Rpl)
	{  
		float p = (float)Math.pow(10,Rpl);    
		float tmp = Math.round(Rval * p);    
		return tmp/p;  
	}
	private void mute()
	{
		mute.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				// flag 1 means sound is on. Unmuting releases the stopped player and builds a fresh
				// one because a stopped MediaPlayer cannot start again without being prepared.
				if(flag==1)
				{
					mp.stop();
					mute.setBackgroundDrawable(getResources().getDrawable(R.drawable.speakeron));
					flag=0;
				}
				else
				{
					flag=1;
					mute.setBackgroundDrawable(getResources().getDrawable(R.drawable.speaker_mute));
					mp.release();
					mp=MediaPlayer.create(RecordedResult.this, R.raw.beep3);
					mp.setLooping(true);
					mp.start();
					mp.setVolume(0.4f, 0.4f);
				}
			}
		});
		
	}
	

}
