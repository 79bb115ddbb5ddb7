/*
 * Shows live magnetic-field readings as X, Y and Z values, a magnitude and a bar image, and plays
 * a looping beep. onSensorChanged throttles sensor events, computes the magnitude and passes it to
 * setXYZValues on a new thread. setXYZValues posts the display update to the UI thread and, while
 * DataManager is open, stores each reading. The record button opens DataManager to start
 * recording. When recording stops, the stored rows are written to a text file under the app folder
 * and then deleted. Units, mute, sensitivity and screen flags come from TemporaryDataManager, and
 * each use is wrapped in connectDB and closeDB.
 */
package com.valrenor.entitysensor_lite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

public class MainScreen extends Activity implements SensorListener {

	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	public TextView percentLbl;
	private ImageView img;
	public static Button mute;
	public static Button EvpRecord;
	public static Button next;

	public TextView unit;
	public TextView xLable, yLable, zLable, timer;
	public EditText xVal, yVal, zVal;
	/**
	 * Static, so it outlives one instance: onResume builds a player only while this is null, and
	 * onPause or onDestroy set it back to null.
	 */
	public static MediaPlayer mp;
	public String x, y, z, value;
	public String fileName1;
	public Date startDate, stopDate;
	private SensorManager mSensorManager;
	private CommonFunctions commonFunctions;
	private DataManager dataManager;
	public String tempCsvVal = null, tempXVal = null, tempYVal = null,
			tempZVal = null;
	/**
	 * -1 means no reading has been shown yet, so the first sensor event always passes the throttle
	 * in onSensorChanged.
	 */
	private long lastUpdate = -1;
	private float x1, y1, z1;
	public static boolean muteon = false;
	public static boolean muteoff = false;
	private TemporaryDataManager tempdataManager;
	private GraphViewMagnetic mGraphView;

	/**
	 * Picks milligauss labels when gauss_flag is set and microtesla labels otherwise; onResume
	 * posts it to the UI thread, which owns these views.
	 */
	Runnable setLables = new Runnable() {

		public void run() {
			try {
				tempdataManager.connectDB();
				if (tempdataManager.getBoolean("gauss_flag")) {
					unit.setText(getResources().getString(R.string.mg));
					xLable.setText(getResources().getString(R.string.xmg));
					yLable.setText(getResources().getString(R.string.ymg));
					zLable.setText(getResources().getString(R.string.zmg));
				} else {
					unit.setText(getResources().getString(
							R.string.µTmicroTesla));
					xLable.setText(getResources().getString(R.string.xµT));
					yLable.setText(getResources().getString(R.string.yµT));
					zLable.setText(getResources().getString(R.string.zµT));
				}
				tempdataManager.closeDB();
			} catch (Exception e) {

			}

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mainscreen);

		initFunction();

		String app_name = getResources().getString(R.string.app_name);

		// Creates the app's top folder here, because createFolderonsdcard makes only one level and
		// createCsvFile later needs the "EMF files" subfolder inside it.
		createFolderonsdcard("/sdcard/" + app_name);

		EvpRecord.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// The cursor must be written to the file before deleteEMFValues clears the rows,
				// or the file would be empty; rows whose file could not be written stay. Closing
				// the database then stops further inserts in setXYZValues.
				if (commonFunctions.getRecordingStatus()) {
					int image = commonFunctions.recordingStop();
					EvpRecord.setBackgroundResource(image);

					Cursor c = dataManager.fetchEMFValues();

					System.out.println(c.getCount());

					if (createCsvFile(c)) {
						dataManager.deleteEMFValues();
					}
					dataManager.close();

				} else {
					int image = commonFunctions.recordingStart();
					EvpRecord.setBackgroundResource(image);

					dataManager.open();

				}
			}
		});

		// First-launch default: while ByDefault is unset, screen_flag is switched on once, and
		// ByDefault keeps that from happening on later launches.
		tempdataManager.connectDB();
		if (!tempdataManager.getBoolean("ByDefault")) {
			tempdataManager.setBoolean("screen_flag", true);
			tempdataManager.setBoolean("ByDefault", true);

		}
		tempdataManager.closeDB();

	}

	private void initFunction() {

		xVal = (EditText) findViewById(R.id.xVal);
		yVal = (EditText) findViewById(R.id.yVal);
		zVal = (EditText) findViewById(R.id.zVal);

		percentLbl = (TextView) findViewById(R.id.txtPercent);
		img = (ImageView) findViewById(R.id.imgBallsBar);
		mute = (Button) findViewById(R.id.btnMute);
		EvpRecord = (Button) findViewById(R.id.EvpRecord);

		unit = (TextView) findViewById(R.id.unit);
		xLable = (TextView) findViewById(R.id.xLable);
		yLable = (TextView) findViewById(R.id.yLable);

		zLable = (TextView) findViewById(R.id.zLable);

		timer = (TextView) findViewById(R.id.txtTimer);
		commonFunctions = new CommonFunctions(this);
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		tempdataManager = new TemporaryDataManager(this);
		dataManager = new DataManager(this);
		mGraphView = new GraphViewMagnetic(this);
		mGraphView.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		((LinearLayout) findViewById(R.id.temp)).addView(mGraphView);
		mute();

	}

	public boolean onCreateOptionsMenu(Menu menu) {
		menu.clear();

		// Item ids 0, 1 and 2 are the cases matched in onOptionsItemSelected.
		menu.add(0, 0, 0, getResources().getString(R.string.Settings))
				.setIcon(android.R.drawable.ic_menu_preferences);
		menu.add(0, 1, 0, getResources().getString(R.string.Graph)).setIcon(
				R.drawable.line_graph_icon);
		menu.add(0, 2, 0, getResources().getString(R.string.EVP)).setIcon(
				android.R.drawable.ic_menu_gallery);
		menu.setGroupVisible(0, true);
		menu.setGroupVisible(1, true);
		return true;

	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			Intent i = new Intent(this, Settings.class);
			startActivity(i);
			break;
		case 1:
			Intent ii = new Intent(this, graph.class);
			startActivity(ii);
			break;
			
		case 2:
			Intent iii = new Intent(this, Tabactivity.class);
			startActivity(iii);

			break;

		}
		return true;

	}

	@Override
	protected void onResume() {

		super.onResume();
		// registerListener returns false when no magnetic sensor is present, and the dialog below
		// then finishes the activity.
		boolean isavailable = mSensorManager.registerListener(this,
				SensorManager.SENSOR_MAGNETIC_FIELD);
		
		mSensorManager.registerListener(mGraphView,
				SensorManager.SENSOR_MAGNETIC_FIELD);
		if (isavailable == false) {
			AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
			alertBuilder.setTitle("Info");
			alertBuilder.setMessage("Magnetic sensor not available");
			alertBuilder.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
							MainScreen.this.finish();

						}
					});
			AlertDialog alert = alertBuilder.create();
			alert.show();

		}

		// With Mute stored as 1, the player runs at volume 0 and the button shows speakeron, or
		// muteghost while RecordStarted is 1; otherwise it shows speaker_mute.
		if (mp == null) {
			mp = MediaPlayer.create(this, R.raw.beep3);
			mp.setLooping(true);
			mp.start();
			tempdataManager.connectDB();
			if (getMuteStatus() != 0) {
				mp.setVolume(0, 0);
				mute.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.speakeron));

				if (tempdataManager.getInt("RecordStarted") == 1) {
					mute.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.muteghost));

				} else {
					mute.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.speakeron));

				}

			} else {
				mute.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.speaker_mute));

			}
			tempdataManager.closeDB();
		}

		tempdataManager.connectDB();
		// screen_flag decides whether WeaklockService runs while this screen is shown.
		if (tempdataManager.getBoolean("screen_flag")) {
			Intent intent = new Intent(this, WeaklockService.class);
			startService(intent);

		} else {
			Intent intent = new Intent(this, WeaklockService.class);
			stopService(intent);

		}
		tempdataManager.closeDB();

		new Thread() {
			public void run() {
				runOnUiThread(setLables);
			}
		}.start();

	}

	@Override
	protected void onStop() {
		mSensorManager.unregisterListener(this);
		mSensorManager.unregisterListener(mGraphView);
		super.onStop();

	}

	@Override
	protected void onPause() {
		super.onPause();
		mSensorManager.unregisterListener(this);
		mSensorManager.unregisterListener(mGraphView);
		// Only a player that is still playing is stopped, released and cleared here.
		if ((mp != null) && ((mp.isPlaying()))) {
			mp.stop();
			mp.release();
			mp = null;
		}
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		tempdataManager.connectDB();

		if (tempdataManager.getBoolean("screen_flag")) {
			Intent intent = new Intent(this, WeaklockService.class);
			stopService(intent);
		}

		if (mp != null) {

			// Clearing the static reference lets the next onResume create a fresh player.
			mp = null;
		}

		// A recording still running when the activity is destroyed is stopped and its readings
		// saved here.
		if (tempdataManager.getInt("RecordStarted") == 1) {
			int image = commonFunctions.recordingStop();
			EvpRecord.setBackgroundResource(image);
			if (dataManager.isDbOpen()) {
				Cursor c = dataManager.fetchEMFValues();
				if (createCsvFile(c)) {
					dataManager.deleteEMFValues();
				}
				dataManager.close();
			}

		}
		tempdataManager.closeDB();

	}

	public void onAccuracyChanged(int arg0, int arg1) {

	}

	public void onSensorChanged(int sensor, float[] values) {
		if (sensor == SensorManager.SENSOR_MAGNETIC_FIELD) {

			long curTime = System.currentTimeMillis();
			tempdataManager.connectDB();
			int sensitivityTime;
			// Recording fixes the interval at 1000 ms. Otherwise the stored progress shortens it,
			// so progress 50 gives 1000 - 500 = 500 ms between shown readings.
			if (commonFunctions.getRecordingStatus()) {

				sensitivityTime = 1000;

			} else {

				sensitivityTime = 1000 - (tempdataManager.getInt("progress") * 10);

			}

			if (lastUpdate == -1
					|| (curTime - lastUpdate) > sensitivityTime) {

				lastUpdate = curTime;

				// Components are rounded to two decimals before squaring, so the magnitude uses
				// exactly the values that are shown.
				x = String.valueOf(roundFloat(values[0], 2));
				y = String.valueOf(roundFloat(values[1], 2));
				z = String.valueOf(roundFloat(values[2], 2));

				x1 = Float.parseFloat(x) * Float.parseFloat(x);
				y1 = Float.parseFloat(y) * Float.parseFloat(y);
				z1 = Float.parseFloat(z) * Float.parseFloat(z);

				// magnitude of the field vector
				double m = x1 + y1 + z1;
				final String v = String.valueOf(roundFloat(
						(float) Math.sqrt(m), 2));

				// Truncated to an int, this is what CommonFunctions.progressBar uses to choose the
				// bar image.
				final int percent = (int) Math.sqrt(m);

				new Thread() {
					public void run() {
						setXYZValues(x, y, z, v, percent);
					}
				}.start();

			}
			tempdataManager.closeDB();
		}

	}

	/**
	 * Parameters x1, y1 and z1 are the rounded component strings, not the squared fields of the
	 * same names.
	 */
	private void setXYZValues(final String x1, final String y1,
			final String z1, final String per, final int percent) {

		float xv = Float.parseFloat(x1);
		// Multiplying by 10 converts microtesla to milligauss (1 µT = 10 mG), so 4.25 µT is shown
		// as 42.5.
		final String xval = String.valueOf(MainScreen.roundFloat(xv * 10, 2));
		float yv = Float.parseFloat(y1);
		final String yval = String.valueOf(MainScreen.roundFloat(yv * 10, 2));
		float zv = Float.parseFloat(z1);
		final String zval = String.valueOf(MainScreen.roundFloat(zv * 10, 2));
		float perv = Float.parseFloat(per);
		final String percentage = String.valueOf(MainScreen
				.roundFloat(perv * 10, 2));

		runOnUiThread(new Runnable() {
			public void run() {

				if (tempdataManager.getBoolean("gauss_flag")) {

					xVal.setText(xval);
					yVal.setText(yval);
					zVal.setText(zval);
					percentLbl.setText(percentage);

				} else {
					xVal.setText(x);
					yVal.setText(y);
					zVal.setText(z);
					percentLbl.setText(per);

				}
				img.setBackgroundResource(commonFunctions.progressBar(percent,
						mp));

				// values insertion into DB for gaussmeter
				if (dataManager.isDbOpen()) {
					dataManager.insertEMFValues(x1, y1, z1, per);
				}

			}
		});

	}

	/**
	 * Builds the name as day-Mon-year_HH-MM(duration).txt. Duration treats each row as one second:
	 * 3725 rows give "1h-2m-5-s", and 125 rows give "2m-5s". Returns false when the file cannot be
	 * written.
	 */
	private boolean createCsvFile(Cursor c) {

		// Hours and minutes are zero-padded by createString, so 9:05 becomes "09-05".
		String app_name = getResources().getString(R.string.app_name);
		Calendar d = Calendar.getInstance();
		String today = d.get(Calendar.DAY_OF_MONTH) + "-"
				+ getMonthName(d.get(Calendar.MONTH)) + "-"
				+ d.get(Calendar.YEAR) + "_" + createString(d.get(Calendar.HOUR_OF_DAY)) + "-"
				+ createString(d.get(Calendar.MINUTE));
		
		String duration;
		
		System.out.println("Seconds" + c.getCount());
		// The whole days are subtracted but never shown, so 90000 rows leave 3600 seconds and give
		// "1h-0m-0-s".
		float day = c.getCount() / 86400;
		int hrs  = (int) Math.floor((c.getCount() - (86400 * day)) / 3600);
		int mins = (int) Math.floor(((c.getCount() - (86400 * day))-(hrs * 3600)) / 60);
		int secs = (int) Math.floor((c.getCount() - (86400 * day))-(hrs * 3600 ) - (mins * 60));
		
		if(hrs == 0){
			duration = String.valueOf(mins) + "m" + "-" + String.valueOf(secs) + "s";
		}else
			duration = String.valueOf(hrs) + "h" + "-" + String.valueOf(mins) + "m-" + String.valueOf(secs) + "-s";

		
		
		// createFolderonsdcard returns the path even when mkdir fails, so a missing folder only
		// shows up as an IOException below.
		fileName1 = createFolderonsdcard("/sdcard/" + app_name + "/EMF files")
				+ "/" + today + "(" + duration + ")" + ".txt";

		// The activity takes over this cursor's lifecycle, so it is not closed here.
		startManagingCursor(c);
		FileWriter fileWriter;
		try {
			// Opened in append mode: a second recording with the same minute and duration adds to
			// the existing file.
			fileWriter = new FileWriter(fileName1, true);
			BufferedWriter out = new BufferedWriter(fileWriter);

			// each column is written out in full, one after another
			if (c.moveToFirst()) {
				do {

					out.append(c.getString(c.getColumnIndex("x")) + "," + "\n");

				} while (c.moveToNext());

			}
			if (c.moveToFirst()) {
				do {

					out.append(c.getString(c.getColumnIndex("y")) + "," + "\n");

				} while (c.moveToNext());

			}
			if (c.moveToFirst()) {
				do {

					out.append(c.getString(c.getColumnIndex("z")) + "," + "\n");

				} while (c.moveToNext());

			}

			if (c.moveToFirst()) {

				do {
					out.append(c.getString(c.getColumnIndex("percent")) + ","
							+ "\n");

				} while (c.moveToNext());

			}

			// true is returned only after the data is flushed and closed, and the caller deletes
			// the rows only on true.
			out.flush();
			out.close();
			return true;
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;

	}

	/**
	 * Scales by 10^Rpl, rounds to the nearest whole number and scales back: 3.14159 with Rpl 2
	 * gives 314.159, then 314, then 3.14.
	 */
	public static float roundFloat(float Rval, int Rpl) {
		float p = (float) Math.pow(10, Rpl);
		Rval = Rval * p;
		float tmp = Math.round(Rval);
		return tmp / p;
	}

	private void mute() {
		mute.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				tempdataManager.connectDB();
				// Muting sets volume 0 and stores Mute as 1. The other branch only swaps the icon
				// and stores 0.
				if (getMuteStatus() == 0) {

					mp.setVolume(0, 0);
					mute.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.speakeron));
					tempdataManager.setInt("Mute", 1);
					System.out.println("is playing mp mute" + mp.isPlaying());
				} else {

					mute.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.speaker_mute));
					tempdataManager.setInt("Mute", 0);
					System.out.println("is playing mp unmute"
							+ mp.isPlaying());
				}
				tempdataManager.closeDB();
			}
		});
	}

	/**
	 * Reads 1 only when the stored Mute is exactly 1; any other stored value counts as unmuted.
	 */
	private int getMuteStatus() {
		int retValue = 0;
		tempdataManager.connectDB();
		if (tempdataManager.getInt("Mute") == 1) {
			retValue = 1;
		}
		tempdataManager.closeDB();
		return retValue;
	}

	/**
	 * mkdir creates only the last path element, so the parent folder must already exist.
	 */
	private String createFolderonsdcard(String folderName) {
		File newFolder = new File(folderName);
		if (!newFolder.exists()) {
			newFolder.mkdir();

		}
		return newFolder.getPath();
	}

	/**
	 * The month index is the 0-based Calendar.MONTH, so 0 gives "Jan" and 8 gives "Sept".
	 */
	private String getMonthName(int month) {
		String[] monthName = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul",
			        "Aug", "Sept", "Oct", "Nov", "Dec" };
				  return monthName[month];

	}

	/**
	 * Pads 0 to 9 with a leading zero, so 5 gives "05" and 12 gives "12"; negative values come
	 * back unchanged.
	 */
	private String createString(int toformatInt) {

		for (int i = 0; i < 10; i++) {
			if (toformatInt == i) {
				return "0" + toformatInt;

			}

		}
		return String.valueOf(toformatInt);

	}
}
