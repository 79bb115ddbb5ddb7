/*
 * Lists the files that pass Mp3Filter in the app's "EVP Files" folder on /sdcard, newest first,
 * and lets the user play, pause, stop, seek or delete them. onCreate creates the folders and fills
 * the list through updateSongList, which IconicAdapter then displays. Every row shares the single
 * MediaPlayer mp and the fields play, flag and currentPosition, so only one file plays at a time.
 * A background thread in statusFunction moves the visible seek bar while the file plays.
 */
package com.valrenor.entitysensor_lite;

import android.app.ListActivity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MusicDroid extends ListActivity {

	// Used to play mp3 files
	private MediaPlayer mp = new MediaPlayer();

	// Used to update the current position
	private int currentPosition = 0;

	// Used to load the file path into songs and to pass the file path of the
	// mp3
	private List<String> songs = new ArrayList<String>();
	String app_name;
	private String MEDIA_PATH;
	ListView list;
	int[] playStatus;
	/**
	 * With play, this encodes the player state: play 1 means playing; play 0 with flag 1 means
	 * paused; both 0 means idle or stopped.
	 */
	int flag = 0;
	int play = 0;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setContentView(R.layout.songlist);
		// Path name


		String app_name = getResources().getString(R.string.app_name);
		// mkdir creates only the last path level, so the parent folder must be created before its
		// two subfolders.
		createFolderonsdcard("/sdcard/" + app_name);
		createFolderonsdcard("/sdcard/" + app_name + "/EMF files");
		createFolderonsdcard("/sdcard/" + app_name + "/EVP Files");

		MEDIA_PATH = "/sdcard/" + app_name + "/EVP Files/";
		updateSongList();
	}

	String id;

	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		list = getListView();
		

		if (v.getId() == list.getId()) {

			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
			menu.setHeaderTitle(getResources().getString(R.string.Options));
			menu.add(0, 0, 0,
					getResources().getString(R.string.Delete));
			// The file name is captured here because onContextItemSelected receives only the
			// MenuItem, not the row position.
			id = songs.get(info.position);
		}
	}

	public boolean onContextItemSelected(MenuItem item) {
		String app_name = getResources().getString(R.string.app_name);
		File filetoDelete = new File("/sdcard/" + app_name + "/EVP Files/"
				+ id);
		// The menu has one item, so any selection deletes the file captured in id.
		filetoDelete.delete();
		MEDIA_PATH = "/sdcard/" + app_name + "/EVP Files/";
		// updateSongList appends to songs, so the list is emptied first to avoid duplicate rows.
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

	protected void onResume() {
		super.onResume();
		// A position of 0 means nothing is loaded or playback is at its start; the list is rebuilt
		// only then, so a playing row is not torn down on resume.
		if (mp.getCurrentPosition() == 0) {
			app_name = getResources().getString(R.string.app_name);
			MEDIA_PATH = "/sdcard/" + app_name + "/EVP Files/";
			songs.removeAll(songs);
			updateSongList();
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		mp.stop();
		mp.release();
	}

	// getting the songs in to custom listview
	public void updateSongList() {
		File home = new File(MEDIA_PATH);
		File[] listed = home.listFiles(new Mp3Filter());
		// A missing folder gives null and an empty one gives a zero-length array; in both cases no
		// adapter is set and no context menu is registered.
		if (listed != null && listed.length > 0) {
			list = getListView();
			registerForContextMenu(list);
			playStatus = new int[songs.size()];
			for (int i = 0; i < playStatus.length; i++) {
				playStatus[i] = 0;
			}
			File[] files = home.listFiles(new Mp3Filter());
			// Sort in descending order
			for (int i = 0; i < files.length; i++) {
				for (int j = i + 1; j < files.length; j++) {
					if (files[i].lastModified() < files[j].lastModified()) {
						File temp = files[i];
						files[i] = files[j];
						files[j] = temp;
					}
				}
			}

			for (int i = 0; i < files.length; i++) {
				songs.add(files[i].getName());
			}

			setListAdapter(new IconicAdapter());
		}
	}

	class IconicAdapter extends ArrayAdapter<String> {
		IconicAdapter() {
			super(MusicDroid.this, R.layout.row, songs);
		}

		int total;

		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// A fresh row is inflated on every call, so each row starts with its seek bar and stop
			// button hidden.
			View row = getLayoutInflater().inflate(R.layout.row, parent, false);
			TextView txtSong = (TextView) row.findViewById(R.id.txtSongfilename);
			txtSong.setText(songs.get(position));

			final ImageView imgPlay = (ImageView) row.findViewById(R.id.playIcon);

			final ImageView imgStop = (ImageView) row.findViewById(R.id.stopIcon);

			final SeekBar seekBar = (SeekBar) row.findViewById(R.id.seekbar);
			seekBar.setVisibility(View.GONE);
			imgStop.setVisibility(View.GONE);
			imgPlay.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					if (play == 0) {
						play = 1;
						// Resuming only works on the row that owns the player. While paused, a tap
						// on any other row does nothing and leaves play at 0.
						if (flag == 0) {
							// Idle state: load and start this row's file from the beginning and
							// remember its position for later pause and resume.
							imgPlay.setImageResource(R.drawable.button_pause_blue);
							currentPosition = position;
							playSong(MEDIA_PATH + songs.get(position));
							seekBar.setVisibility(View.GONE);
							imgStop.setVisibility(View.GONE);

							// Show stop button
							imgStop.setVisibility(View.VISIBLE);
							statusFunction(seekBar);
						} else if (currentPosition == position) {
							imgPlay.setImageResource(R.drawable.button_pause_blue);
							mp.start();
							flag = 0;
						} else {
							play = 0;
						}
					} else {
						// A tap while playing pauses only the row that owns the player; taps on
						// other rows are ignored.
						if (currentPosition == position) {
							play = 0;

							imgPlay.setImageResource(R.drawable.button_play_green);
							int progress = seekBar.getProgress();
							mp.pause();
							seekBar.setProgress(progress);
							flag = 1;
						}
					}
				}
			});

			imgStop.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// After stop the player needs reset and prepare again, which the next play tap
					// does through playSong because flag is 0.
					mp.stop();
					seekBar.setVisibility(View.GONE);
					imgStop.setVisibility(View.GONE);
					play = 0;
					flag = 0;
					imgPlay.setImageResource(R.drawable.button_play_green);
				}

			});
			seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {
					// Once idle and not playing, the adapter is replaced, which rebuilds every row
					// with its controls hidden.
					if ((flag == 0) & (play == 0)) {
						if (!mp.isPlaying()) {
							setListAdapter(new IconicAdapter());
						}
					}
				}

				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				public void onStopTrackingTouch(SeekBar seekBar) {
					int seekprog = seekBar.getProgress();
					// The bar's maximum is the duration, so progress is a position in
					// milliseconds.
					mp.seekTo(seekprog);
				}
			});

			return (row);
		}

		public void statusFunction(final SeekBar seekBar) {
			seekBar.setVisibility(View.VISIBLE);
			seekBar.setProgress(0);
			// Thread that moves the seek bar along with playback
			Thread track = new Thread() {

				public void run() {
					total = mp.getDuration();
					seekBar.setMax(total);
					int CurrentPosition = 0;
					// Polls once a second until the position reaches the duration; any exception
					// from the player ends the loop.
					while ((mp != null) && (CurrentPosition < total)) {
						try {
							Thread.sleep(1000);
							CurrentPosition = mp.getCurrentPosition();
						} catch (InterruptedException ie) {
							break;
						} catch (Exception e) {
							break;
						}
						seekBar.setProgress(CurrentPosition);
					}
				}

			};
			track.start();
		}

	}

	private void playSong(String songPath) {
		try {
			// reset returns the player to its idle state so a new data source can be set,
			// whichever state it was in before.
			mp.reset();
			mp.setDataSource(songPath);
			mp.prepare();
			mp.start();
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					// Setting play back to 0 lets the next tap start the file again rather than
					// try to pause it.
					play = 0;
				}
			});

		} catch (IOException e) {
			// On failure the error is only logged and the player is left unstarted.
			Log.v(getString(R.string.app_name), String.valueOf(e.getMessage()));
		}

	}

}
