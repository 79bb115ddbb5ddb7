/*
 * Plots a live red trace of the magnetic field strength on an offscreen bitmap that onDraw copies
 * to the screen. Sensor callbacks and onDraw synchronize on the view, because both touch the
 * bitmap canvas and mLastX. onSizeChanged must run first to create the bitmap; until then readings
 * are dropped. Each magnetic reading moves the trace mSpeed pixels right. Once it reaches the
 * width, onDraw repaints the background image and the trace starts again at x = 0.
 */
package com.valrenor.entitysensor_lite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.util.Log;
import android.view.View;

public class GraphViewMagnetic extends View implements SensorListener {	

	static String[] xValues, yValues, zValues,widthVal;
	private float mLastX,mMaxX,mWidth,mHeight;
	private Paint mPaint = new Paint();
	private Canvas mCanvas = new Canvas();
	private Path mPath = new Path();
	private RectF mRect = new RectF();
	/**
	 * Last plotted y per sensor slot; slot 1 holds the magnetic trace and slot 0 any other
	 * non-orientation sensor.
	 */
	private float[] mLastValues = new float[3 * 2];
	private float[] mOrientationValues = new float[3];
	private int[] mColors = new int[3 * 2];
	private float mScale[] = new float[2];
	private float mYOffset;
	private Bitmap mBitmap;	
	/**
	 * The number of pixels the trace advances per magnetic reading.
	 */
	private float mSpeed = 2;
	int play = 0,flag=1;
	boolean flag1=true;
	private int h1,w1;
	private float z1;
	static String z, x,y,tempWidthVal=null;
	float x1,y1;
	static String tempGraphXVal=null,tempGraphYVal=null,tempGraphZVal=null;
	
	public GraphViewMagnetic(Context context) {
		super(context);

		mColors[0] = Color.BLUE;
		mColors[1] = Color.RED;
		mColors[2] = Color.BLACK;
		mColors[3] = Color.GREEN;
		mColors[4] = Color.MAGENTA;
		mColors[5] = Color.YELLOW;

	
		mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		mRect.set(-0.5f, -0.5f, 0.5f, 0.5f);
		mPath.arcTo(mRect, 0, 180);

	}

	/**
	 * Rebuilds the bitmap at the new size, so anything drawn before is lost.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		System.out.println("width="+w);
		System.out.println("height="+h);
		h1=h;
		w1=w;
		Log.i("hight", String.valueOf(h));
		mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
		mCanvas.setBitmap(mBitmap);
		mYOffset = h * 0.5f;
		// Y value normalization
		mScale[0] = -(h * 0.5f * (1.0f / (SensorManager.STANDARD_GRAVITY * 2)));
		// MAGNETIC_FIELD_EARTH_MAX is 60, so with h = 400 the scale is about -3.33 pixels per unit
		// around a baseline of 200.
		mScale[1] = -(h * 0.5f * (1.0f / (SensorManager.MAGNETIC_FIELD_EARTH_MAX)));
		mWidth = w;
		mHeight = h;
		if (mWidth < mHeight) {
			mMaxX = w;
		} else {
			mMaxX = w;

		}
		// Starting at the right edge makes the first onDraw paint the background and reset mLastX
		// to 0.
		mLastX = mMaxX;

		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		synchronized (this) {
			if (mBitmap != null) {
				final Paint paint = mPaint;

				Paint p=new Paint();
				p.setColor(Color.WHITE);
				mCanvas.drawLine(0, h1-1, w1, h1-1, p);
				mCanvas.drawLine(0, h1-1, 0, 1, p);

								
				// Reaching the width repaints the background over the whole bitmap, which erases
				// the old trace.
				if (mLastX >= mMaxX) {
					mLastX = 0;
					Drawable image1 = getResources().getDrawable(R.drawable.graphbach);
					image1.setBounds(0, 0, w1,  h1);
					image1.draw(mCanvas);
					paint.setColor(0xffaaaaaa);
					
				}
								
				canvas.drawBitmap(mBitmap, 0, 0, null);
				}						
		}

	}
	
	/**
	 * Orientation readings are only stored; every other sensor draws one segment from its last y
	 * to the new one.
	 */
	public void onSensorChanged(int sensor, float[] values) {
		
		synchronized (this) {
			
			if (mBitmap != null) {
				final Canvas canvas = mCanvas;
				final Paint paint = mPaint;
				if (sensor == SensorManager.SENSOR_ORIENTATION) {
					for (int i = 0; i < 3; i++) {
						mOrientationValues[i] = values[i];
					}
				} else {
					
					x=String.valueOf(roundFloat(values[0], 2));
					y=String.valueOf(roundFloat(values[1], 2));
					z=String.valueOf(roundFloat(values[2], 2));
					
					x1=Float.parseFloat(x)*Float.parseFloat(x);
					y1=Float.parseFloat(y)*Float.parseFloat(y);
					z1=Float.parseFloat(z)*Float.parseFloat(z);
					
					// Magnitude of the field vector
					double percent1=(x1+y1+z1);
					// Readings (30, 40, 0) give a magnitude of 50 and graphVal 10, plotted at 200
					// - 33.3 = 166.7 when h is 400.
					int percent = (int) Math.sqrt(percent1);
					
					int graphVal=percent/5;
					
					
					float deltaX = mSpeed;
			
					float newX = mLastX + deltaX;
					
																	
						// Only magnetic readings use the magnetic scale and move mLastX; other
						// sensors draw at the current x with the gravity scale.
						int j = (sensor == SensorManager.SENSOR_MAGNETIC_FIELD) ? 1 : 0;											
						float v = mYOffset+graphVal * mScale[j] ;						
						paint.setColor(Color.RED);
						canvas.drawLine(mLastX, mLastValues[j], newX, v, paint);
						mLastValues[j] = v;	
						
					if (sensor == SensorManager.SENSOR_MAGNETIC_FIELD) {
						mLastX += mSpeed;
					}
					
				}
			
				invalidate();
			}

		}
	}
	
	
	public void onAccuracyChanged(int sensor, int accuracy) {
		
	}
	
	/**
	 * Scales by 10^Rpl, rounds and divides back: 1.236 with 2 places gives 124 / 100 = 1.24.
	 */
	public static float roundFloat(float Rval, int Rpl) {
		  float p = (float)Math.pow(10,Rpl);
		  float tmp = Math.round(Rval * p);
		  return tmp/p;
	}




}
