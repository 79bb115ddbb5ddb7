/*
 * Lists the saved readings files in the app's "EMF files" folder on external storage, newest
 * first, and lets the user open or delete them. Tapping a file splits its comma-separated contents
 * into four equal blocks, read as X, Y, Z and result values, and passes them to RecordedResult. A
 * long press records the chosen name in id, and the single Delete item removes that file and
 * rebuilds the list. songs is the list shown by IconicAdapter, so each rebuild clears it before
 * updateSongList appends again.
 */
package com.valrenor.entitysensor_lite;

import android.app.ListActivity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class EmfDroid extends ListActivity {

	/**
	 * Backing list for IconicAdapter; updateSongList only appends, so callers clear it before
	 * reloading.
	 */
	private List<String> songs = new ArrayList<String>();
	/**
	 * Never loaded with audio here; onResume checks its position and onDestroy stops and releases
	 * it.
	 */
	private MediaPlayer mp = new MediaPlayer();
	private String MEDIA_PATH;
	ListView list;
	int[] playStatus;
	int flag = 0;
	int play = 0,count=0;
	String app_name;
	String[] XVal,Result,YVal,ZVal;
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);		
		setContentView(R.layout.songlist);

			app_name = this.getResources().getString(R.string.app_name);
			// Each call makes one level with mkdir, so the app folder must come before its two
			// subfolders.
			createFolderonsdcard("/sdcard/"+app_name);
			 createFolderonsdcard("/sdcard/"+app_name+"/EMF files");
			 createFolderonsdcard("/sdcard/"+app_name+"/EVP Files");
		
			MEDIA_PATH = "/sdcard/"+app_name+"/EMF files/";
			System.out.println(MEDIA_PATH);

			updateSongList();
		
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		list = getListView();
		if (v.getId() == list.getId()) {
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;

			menu.setHeaderTitle(this.getResources().getString(R.string.Options));
			menu.add(0, 0, 0,this.getResources().getString(R.string.Delete));

			// Saved for onContextItemSelected, which deletes whichever file was long-pressed last.
			id = songs.get(info.position);
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		try {
			FileInputStream fis = new FileInputStream(MEDIA_PATH
					+ songs.get(position));
			String fileContent = convertStreamToString(fis);
			fis.close();
			
			// The file holds all X values, then all Y, Z and result values, comma separated
			String[] readPer = fileContent.split(",");			
			
			
			// With 9 tokens, count is 2: X takes indices 0 to 1, Y 2 to 3, Z 4 to 5, results 6 to
			// 7, and index 8 is ignored.
			count=(readPer.length-1)/4;
			
			
			Result=new String[count];
			XVal=new String[count];
			YVal=new String[count];
			ZVal=new String[count];
			
			
			
			for(int i=0;i<count;i++)
			{
				XVal[i]=readPer[i];
			}
			int t=0;
			for(int i=count;i<count*2;i++)
			{
				YVal[t]=readPer[i];
				t++;
			}
			int value=0;
			for(int i=count*2;i<count*3;i++)
			{
				ZVal[value]=readPer[i];
				value++;
			}
			int resultValue=0;
			for(int i=count*3;i<count*4;i++)
			{
				Result[resultValue]=readPer[i];
				resultValue++;
			}
			
			Intent intent = new Intent(EmfDroid.this,RecordedResult.class);
	        intent.putExtra("XVal", XVal);
	        intent.putExtra("YVal", YVal);
	        intent.putExtra("ZVal", ZVal);
	        intent.putExtra("ResultVal", Result);
	        startActivity(intent);
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	String id;

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		app_name = this.getResources().getString(R.string.app_name);
		// The Delete entry is the only menu item, so any selection deletes the file named by id.
		File filetoDelete= new File("/sdcard/"+app_name+"/EMF files/"+id);
        filetoDelete.delete();	
		
		MEDIA_PATH = "/sdcard/"+app_name+"/EMF files/";
		
		// Clears the list first so the reload does not append duplicate names.
		songs.removeAll(songs);		
		setContentView(R.layout.songlist);
		updateSongList();
		
		return true;

	}

	private String createFolderonsdcard(String folderName) {
		File newFolder = new File(folderName);
		if (!newFolder.exists()) {

			newFolder.mkdir();

		}
		return newFolder.getPath();
	}
	

	/**
	 * Only rebuilds when the player is at position 0. The list is then read from the "EMF files"
	 * folder.
	 */
	protected void onResume() {
		super.onResume();
		if (mp.getCurrentPosition() == 0) {
			app_name = this.getResources().getString(R.string.app_name);
			MEDIA_PATH = "/sdcard/"+app_name+"/EMF files/";
			// Emptying songs first keeps the names from appearing twice after the reload.
			songs.removeAll(songs);			
			updateSongList();
		}

	}

	protected void onDestroy() {
		super.onDestroy();
		mp.stop();
		mp.release();

	}

	/**
	 * Leaves the current adapter untouched when the folder is missing or holds no matching files.
	 */
	public void updateSongList() {
		File home = new File(MEDIA_PATH);

		File[] listed = home.listFiles(new TxtFilter());
		if (listed != null && listed.length > 0) {
			list = getListView();
			registerForContextMenu(list);

			playStatus = new int[songs.size()];

			for (int i = 0; i < playStatus.length; i++) {
				playStatus[i] = 0;
			}

			File[] f = home.listFiles(new TxtFilter());
			// Sort newest first
			for (int i = 0; i < f.length; i++) {
				// Swaps so later-modified files move forward: times 10, 30, 20 end up as 30, 20,
				// 10.
				for (int j = i + 1; j < f.length; j++) {
					if (f[i].lastModified() < f[j].lastModified()) {
						File temp = f[i];
						f[i] = f[j];
						f[j] = temp;
					}
				}
			}

			for (int i = 0; i < f.length; i++) {
				songs.add(f[i].getName());
			}

			setListAdapter(new IconicAdapter());
		}
	}

	/**
	 * Inflates a fresh emf_row for every position and shows the file name in txtemffilename.
	 */
	class IconicAdapter extends ArrayAdapter<String> {
		int total;

		IconicAdapter() {
			super(EmfDroid.this, R.layout.emf_row, songs);
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();
			View row = inflater.inflate(R.layout.emf_row, parent, false);

			TextView txtSong = (TextView) row.findViewById(R.id.txtemffilename);

			txtSong.setText(songs.get(position));

			return (row);
		}

	}

	/**
	 * Reads the stream as UTF-8 in 1024-char chunks and closes it in finally; a null stream yields
	 * "".
	 */
	public String convertStreamToString(InputStream is) throws IOException {
		if (is != null) {
			Writer writer = new StringWriter();

			char[] buffer = new char[1024];
			try {
				Reader reader = new BufferedReader(new InputStreamReader(is,
						"UTF-8"));
				int n;
				while ((n = reader.read(buffer)) != -1) {
					writer.write(buffer, 0, n);
				}
			} finally {
				is.close();
			}
			return writer.toString();
		} else {
			return "";
		}
	}
}
