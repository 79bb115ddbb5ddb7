/*
 * Plots live sensor readings as a scrolling line graph on an off-screen bitmap and, at a throttled
 * rate, shows the latest three values and their magnitude in the text views held by graph. The
 * platform calls onSensorChanged for each reading: orientation values are only stored, other
 * sensors draw three segments, and only magnetic-field readings move the trace right. onDraw
 * copies the bitmap to the screen and clears it with a background drawable once the trace reaches
 * the right edge. TemporaryDataManager supplies the throttle setting and display flag and is
 * opened with connectDB before each read.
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
import android.view.View;

public class GraphViewfull extends View implements SensorListener {
    private int h1, w1;
    public static String x;
    public static String y;
    public static String z;
    private Bitmap  mBitmap;
    private Paint mPaint = new Paint();
    private Canvas  mCanvas = new Canvas();
    private Path    mPath = new Path();
    private RectF   mRect = new RectF();
    private float[] mLastValues = new float[3*2];
    private float[] mOrientationValues = new float[3];
    private float   mLastX;
    private float   mScale[] = new float[2];
    private float   mYOffset;
    private float   mMaxX;
    private float   mSpeed = 2.0f;
    private float   mWidth;
    private float   mHeight;
    private int[] mColors = new int[3*2];
    /**
     * The value -1 means no update yet, so the first reading always passes the throttle.
     */
    private long lastUpdate = -1;
    private float x1, y1,z1;
    private TemporaryDataManager tempdataManager;
    private CommonFunctions commonFunctions;

    public GraphViewfull(Context context) {
        super(context);

        mColors[0] = Color.BLUE;
        mColors[0 + 1] = Color.RED;
        mColors[0 + 2] = Color.BLACK;
        mColors[3 + 0] = Color.GREEN;
        mColors[3 + 1] = Color.MAGENTA;
        mColors[3 + 2] = Color.YELLOW;

        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);//anti alias
        mRect.set(-0.5f, -0.5f, 0.5f, 0.5f);
        mPath.arcTo(mRect, 0, 180);
        tempdataManager = new TemporaryDataManager(context);
        commonFunctions = new CommonFunctions(context);

    }

    @Override

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        //initialize the view
        h1 = h;
        w1 = w;
        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        mCanvas.setBitmap(mBitmap);
        //make the mean at the centre
        mYOffset = h * 0.5f;

        mScale[0] = -(h * 0.5f * 1.0f / (SensorManager.STANDARD_GRAVITY * 2));
        mScale[1] = -(h * 0.5f * 1.0f / (SensorManager.MAGNETIC_FIELD_EARTH_MAX));
        //horizontal scale
        mWidth = w;
        mHeight = h;
        if (mWidth < mHeight) {
            mMaxX = w;
        } else {
            mMaxX = w;
        }
        // Starting at the edge makes the next onDraw paint the background and reset the trace to
        // 0.
        mLastX = mMaxX;

        super.onSizeChanged(w, h, oldw, oldh);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        synchronized (this) {
            if (mBitmap != null) {
                Paint paint = mPaint;
                Paint p = new Paint();

                p.setColor(Color.WHITE);


                mCanvas.drawLine(0, (h1 - 1), w1, (h1 - 1), p);
                mCanvas.drawLine(0, (h1 - 1), 0, 1, p);

                if (mLastX >= mMaxX) {
                    mLastX = 0;
                    Drawable image1 = getResources().getDrawable(R.drawable.fullgraphback);
                    image1.setBounds(0, 0, w1, h1);
                    image1.draw(mCanvas);
                    paint.setColor(0xffaaaaaa);
                }
                canvas.drawBitmap(mBitmap, 0, 0, null);

            }
        }
    }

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
                    float deltaX = mSpeed;
                    float newX = mLastX + deltaX;

                    // Magnetic-field readings use row 1 (earth field scale; green, magenta,
                    // yellow); every other non-orientation sensor uses row 0 (twice gravity; blue,
                    // red, black).
                    int j = (sensor == SensorManager.SENSOR_MAGNETIC_FIELD) ? 1 : 0;

                    for (int i = 0; i < 3; i++) {
                        int k = i + j * 3;

                        // Readings are divided by 6 before scaling; with h = 400 a field value of
                        // 60 gives 200 + 10 × -3.33, about 167.
                        float v = mYOffset
                                + (values[i] / 6.0f)
                                * mScale[j];

                        paint.setColor(mColors[k]);
                        canvas.drawLine(mLastX, mLastValues[k], newX, v, paint);
                        mLastValues[k] = v;
                    }
                    // Only magnetic readings advance x, so row 0 segments from other sensors keep
                    // being drawn over the same span until the next magnetic reading.
                    if (sensor == SensorManager.SENSOR_MAGNETIC_FIELD) {

                        mLastX += mSpeed;


                    }
                }

                invalidate();
            }
        }
        // The throttled display update runs for every sensor, orientation included, using that
        // event's values.
        long curTime = System.currentTimeMillis();
        tempdataManager.connectDB();
        int sensitivityTime;
        if (commonFunctions.getRecordingStatus()) {
            sensitivityTime = 1000;
        } else {
            // Each progress step shortens the interval by 10 ms, so progress 50 gives 500 ms;
            // while recording the interval stays at 1000 ms.
            sensitivityTime = 1000 - (tempdataManager.getInt("progress") * 10);
        }
        if (lastUpdate == -1 || curTime - lastUpdate > sensitivityTime) {
            lastUpdate = curTime;

            x = String.valueOf(roundFloat(values[0], 2));
            y = String.valueOf(roundFloat(values[1], 2));
            z = String.valueOf(roundFloat(values[2], 2));
            x1 = Float.parseFloat(x);
            x1 = x1 * x1;
            y1 = Float.parseFloat(y);
            y1 = y1 * y1;
            z1 = Float.parseFloat(z);
            z1 = z1 * z1;
            // Magnitude is taken from the values already rounded to two places: 3, 4 and 0 give 5.
            double percent1 = x1 + y1 + z1;
            String per1 = String.valueOf(roundFloat((float) Math.sqrt(percent1), 2));
            // Truncated toward zero for the progress bar, while per1 keeps two decimals for
            // display.
            int percent = (int) Math.sqrt(percent1);
            commonFunctions.progressBar(percent, graph.mp);
            setXYZValues(x, y, z, per1, percent);

        }
        // Closed only after setXYZValues, which reads gauss_flag while the connection is still
        // open.
        tempdataManager.closeDB();
    }

    @Override
    public void onAccuracyChanged(int sensor, int accuracy) {
    }

    /**
     * Shows the values scaled by 10 and rounded again when gauss_flag is set, so 4.23 becomes
     * 42.3, or as received otherwise. The else branch reads the static x, y and z, which
     * onSensorChanged set to the same strings it passes in.
     */
    private void setXYZValues(String x1, String y1, String z1, String per1, int percent1) {
        float xval1, yval1, zval1, perval1;

        xval1 = Float.parseFloat(x1);
        x1 = String.valueOf(roundFloat(xval1 * 10, 2));
        yval1 = Float.parseFloat(y1);
        y1 = String.valueOf(roundFloat(yval1 * 10, 2));
        zval1 = Float.parseFloat(z1);
        z1 = String.valueOf(roundFloat(zval1 * 10, 2));
        perval1 = Float.parseFloat(per1);
        String percentage = String.valueOf(roundFloat(perval1 * 10, 2));

        if (tempdataManager.getBoolean("gauss_flag")) {
            graph.xValGraph.setText(x1);
            graph.yValGraph.setText(y1);
            graph.zValGraph.setText(z1);
            graph.result.setText(percentage);
        } else {
            graph.xValGraph.setText(x);
            graph.yValGraph.setText(y);
            graph.zValGraph.setText(z);
            graph.result.setText(per1);
        }

    }

    /**
     * Rounds to Rpl decimal places by scaling up, rounding to the nearest whole number with
     * Math.round and scaling back: 3.14159 with 2 gives 314.159, then 314, then 3.14.
     */
    public static float roundFloat(float Rval, int Rpl) {
        float p = (float) Math.pow(10, Rpl);
        Rval = Rval * p;
        float tmp = Math.round(Rval);
        return tmp / p;
    }


}
