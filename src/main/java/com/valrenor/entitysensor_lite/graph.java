/*
 * Displays a live magnetic-field graph. A GraphViewfull view is added to the layout and registered
 * as the magnetic sensor listener while the screen is in the foreground. On resume, a stored flag
 * selects milliGauss labels or the string-resource units, and a looping beep starts unless the
 * stored Mute value is 1. The settings store is opened and closed around each read. The text
 * fields and labels are held in static fields, so they can be reached without an instance.
 */
package com.valrenor.entitysensor_lite;

import android.app.Activity;
import android.content.Context;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class graph extends Activity {

	private LinearLayout layoutLinear;
	private GraphViewfull mGraphView;
	private TemporaryDataManager tempdataManager;
	private SensorManager mSensorManager;
	/**
	 * This is static and public, and it is set to null once a playing beep has been stopped and
	 * released.
	 */
	public static MediaPlayer mp;
	static EditText xValGraph = null;
	static EditText yValGraph = null;
	static EditText zValGraph = null;
	static TextView unit = null;
	static TextView result =null;
	static TextView xLable = null;
	static TextView yLable =null;
	static TextView zLable = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		layoutLinear = (LinearLayout) findViewById(R.id.temp1); 
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		xValGraph = (EditText) findViewById(R.id.xValGraph1);              
		yValGraph = (EditText) findViewById(R.id.yValGraph1);
		zValGraph = (EditText) findViewById(R.id.zValGraph1);
		unit = (TextView) findViewById(R.id.graphUnit1);
		result = (TextView) findViewById(R.id.txtPercentGraph);
		xLable = (TextView) findViewById(R.id.xLable1);
		yLable = (TextView) findViewById(R.id.yLable1);
		zLable = (TextView) findViewById(R.id.zLable1);
		mGraphView =new GraphViewfull(this);
		mGraphView.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		layoutLinear.addView(mGraphView);
		tempdataManager = new TemporaryDataManager(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// connectDB must precede getBoolean, and the connection is closed again before
		// getMuteStatus opens its own.
		tempdataManager.connectDB();
		// This overload takes a sensor constant and is the older SensorListener form, so
		// GraphViewfull receives magnetic updates as that kind of listener.
		mSensorManager.registerListener(mGraphView,
				SensorManager.SENSOR_MAGNETIC_FIELD);
		if(tempdataManager.getBoolean("gauss_flag")){
			unit.setText("mG (milliGauss)");
			xLable.setText("X mG");
			yLable.setText("Y mG");
			zLable.setText("Z mG");

		}
		else
		{
			unit.setText(getString(R.string.utf_unit));
			xLable.setText(getString(R.string.utf_xLable));
			yLable.setText(getString(R.string.utf_yLable));
			zLable.setText(getString(R.string.utf_zLable));
		}
		tempdataManager.closeDB();
		if(getMuteStatus()==0){
			mp = MediaPlayer.create(this, R.raw.beep3);
			// Looping keeps the beep sounding continuously until onPause stops it.
			mp.setLooping(true);
			mp.start();
		}
	}

	@Override
	protected void onStop() {
		// onPause has already unregistered the view, so this call repeats that step.
		mSensorManager.unregisterListener(mGraphView);
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mSensorManager.unregisterListener(mGraphView);


		// The player is stopped, released and cleared only while it is playing.
		if (mp!=null)
			if (mp.isPlaying() == true) 
			{
				mp.stop(); 
				mp.release();
				mp = null; 
			}
	}

	/**
	 * Returns 1 only when the stored Mute int is exactly 1. Any other stored value yields 0, which
	 * counts as unmuted.
	 */
	private int getMuteStatus()
	{
		int retValue =0;
		tempdataManager.connectDB();
		if(tempdataManager.getInt("Mute")==1)
			retValue=1;
		tempdataManager.closeDB();
		return retValue;
	}



}
