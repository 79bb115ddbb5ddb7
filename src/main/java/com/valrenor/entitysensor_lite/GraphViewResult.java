/*
 * Replays recorded three-axis readings, held as string arrays, as a scrolling line graph drawn on
 * an off-screen bitmap that onDraw copies to the view. onSizeChanged sizes the bitmap and scales,
 * then calls drawGraph, which picks a sample step and starts a one-second CountDownTimer. Each
 * tick parses the next X, Y and Z strings, draws three coloured segments and calls invalidate.
 * onDraw draws the axes and, once the trace reaches the right edge, paints a background drawable
 * over the bitmap and restarts at x 0. drawLine and clearLine mark and unmark a bottom-edge
 * position, sharing it through TemporaryDataManager under the key "Line".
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
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.view.View;

public class GraphViewResult extends View {
    String value;
    private int h1, w1;
    private Paint mPaint = new Paint();
    private Canvas mCanvas = new Canvas();
    private Path mPath = new Path();
    private RectF mRect = new RectF();
    /**
     * Last plotted y for each of six traces, indexed as axis plus 3 times the scale row; the tick
     * fixes the row at 1, so only indices 3 to 5 are read and written here.
     */
    private float mLastValues[] = new float[3 * 2];
    private int mColors[] = new int[3 * 2];
    private float mLastX;
    private float mScale[] = new float[2];
    private float mYOffset;
    private float mMaxX;
    private float mSpeed = 4.00f;
    private float mWidth;
    private float mHeight;
    private TemporaryDataManager tempdataManager;
    private Context con;
    private Bitmap mBitmap;
    String[] X, Y, Z, Result;
    float x1, y1;
    int play = 0;
    int flag;
    static String x;
    static String y;
    static String z;
    /**
     * Samples consumed per tick, copied from drawGraph's local step so the timer callback and
     * drawLine use the same value.
     */
    int finalincVar = 0;

    CountDownTimer countDownTimer;
    static boolean flag1 = true;
    /**
     * Static, so one flag is shared by every instance; a drawing tick sets it and onFinish or
     * CancleTimer clears it.
     */
    static boolean isCountDownTimer = false;

    static MediaPlayer mp;

    public GraphViewResult(Context context, String[] XArray, String[] YArray, String[] ZArray, String[] results) {
        super(context);

        mColors[0] = Color.BLUE;
        mColors[0 + 1] = Color.RED;
        mColors[0 + 2] = Color.BLACK;
        mColors[3 + 0] = Color.GREEN;
        mColors[3 + 1] = Color.MAGENTA;
        mColors[3 + 2] = Color.YELLOW;
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mRect.set(-0.5f, -0.5f, 0.5f, 0.5f);
        mPath.arcTo(mRect, 0, 180);
        con = context;
        tempdataManager = new TemporaryDataManager(con);
        X = XArray;
        Y = YArray;
        Z = ZArray;
        Result = results;
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        //initialize the view

        System.out.println("width of result graph" + w);
        System.out.println("height=" + h);
        h1 = h;
        w1 = w;
        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        mCanvas.setBitmap(mBitmap);
        //make the mean at the centre
        mYOffset = h * 0.5f;

        // Pixels per unit for the two rows: half the height maps to twice standard gravity (row 0)
        // or the earth field maximum (row 1), negated so larger readings plot higher. With h =
        // 400, row 1 is -200 / 60, about -3.33.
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
        // Starting at the right edge makes the next onDraw paint the background and restart the
        // trace at 0.
        mLastX = mMaxX;
        super.onSizeChanged(w, h, oldw, oldh);

        System.out.println("Width............" + w1);
        // The step size depends on w1, so the timer starts only once the size is known. Each size
        // change cancels the timer and starts another.
        drawGraph();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        synchronized (this) {
            if (mBitmap != null) {
                Paint paint = mPaint;
                Paint p = new Paint();

                p.setColor(Color.WHITE);
                // code to draw rulers

                mCanvas.drawLine(0, (h1 - 1), w1, (h1 - 1), p);
                mCanvas.drawLine(0, (h1 - 1), 0, 1, p);

                // Integer division, so it is 0 when X holds more samples than the view is wide and
                // the loop below does not run.
                int lines = (w1 / X.length);

                for (int i = 0; i < lines; i++) {
                    Drawable image1 = getResources().getDrawable(R.drawable.common_full_open_on_phone);
                    image1.setBounds((i + 1), (h1 - 1), (i + 1), 1);
                    image1.draw(mCanvas);
                }
                //the plotting code
                //this is when we have arrived at the end of the screen
                if (mLastX >= mMaxX) {
                    mLastX = 0;
                    Drawable image1 = getResources().getDrawable(R.drawable.common_full_open_on_phone);
                    image1.setBounds(0, 0, w1, h1);
                    image1.draw(mCanvas);
                    paint.setColor(0xffaaaaaa);
                }
                canvas.drawBitmap(mBitmap, 0, 0, null);
            }
        }
    }

    public void drawGraph() {
        long duration = 0;//timer duration in milliseconds
        int incVar = 0;
        System.out.println("width in drawgraph" + w1);

        // Picks how many samples each tick consumes so the trace fits the width. incVar is the
        // smallest n from 1 to 5 with X.length below n times w1, and the timer ticks once a second
        // for X.length / n ticks. With w1 = 480 and 700 samples, incVar is 2 and the duration is
        // 350000 ms. A length equal to a multiple of w1, or 5 times w1 or more, takes the last
        // branch, which follows the same rule.
        if (X.length < w1) {
            incVar = 1;
            duration = ((X.length) * 1000);

            System.out.println("Duration......." + duration);
        } else if ((X.length > w1) && (X.length < (w1 * 2))) {
            incVar = 2;
            duration = ((X.length / 2) * 1000);
            System.out.println("Duration......." + duration);
        } else if ((X.length > (w1 * 2)) && (X.length < (w1 * 3))) {
            incVar = 3;
            duration = ((X.length / 3) * 1000);
            System.out.println("Duration......." + duration);
        } else if ((X.length > (w1 * 3)) && (X.length < (w1 * 4))) {
            incVar = 4;
            duration = ((X.length / 4) * 1000);
            System.out.println("Duration......." + duration);
        } else if ((X.length > (w1 * 4)) && (X.length < (w1 * 5))) {
            incVar = 5;
            duration = ((X.length / 5) * 1000);
            System.out.println("Duration......." + duration);
        } else if (w1 > 0) {
            incVar = X.length / w1 + 1;
            duration = ((X.length / incVar) * 1000);
            System.out.println("Duration......." + duration);
        }

        finalincVar = incVar;

        System.out.println("Length array...." + X.length);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 1000 ms until duration elapses; counter belongs to this timer object, so a
        // timer started after a size change begins again at sample 0, while mLastX and mLastValues
        // carry over.
        countDownTimer = new CountDownTimer(duration, 1000) {

            int counter = 0;

            public void onTick(long millisUntilFinished) {
                synchronized (this) {
                    if (mBitmap != null) {
                        // Whole pixels per tick from integer arithmetic: w1 = 480 with 200 samples
                        // at step 1 gives 480 / 200 = 2; 700 samples at step 2 gives 480 / 350 =
                        // 1. The floor of 1 keeps the trace moving when samples outnumber pixels.
                        mSpeed = (w1 / (X.length / finalincVar));

                        if (mSpeed < 1.00) {
                            mSpeed = 1.0f;
                        }

                        final Canvas canvas = mCanvas;
                        final Paint paint = mPaint;
                        final float newX = mLastX + mSpeed;
                        // Row 1 fixes both the scale (earth field maximum) and the colours: green
                        // for X, magenta for Y, yellow for Z.
                        final int j = 1;
                        for (int i = 0; i < 3; i++) {
                            int k = i + j * 3;
                            //for laying the sample values on the graph
                            final Float temp;
                            float v = 0;
                            if (i == 0) {//this is for x - axis
                                temp = Float.parseFloat(X[counter]);
                                // Readings are divided by 4 before scaling; with h = 400 a value
                                // of 40 lands at 200 + 10 × -3.33, about 167.
                                v = mYOffset + (temp / 4.0f) * mScale[j];
                            } else if (i == 1) {//for y
                                temp = Float.parseFloat(Y[counter]);
                                v = mYOffset + (temp / 4.0f) * mScale[j];
                            } else if (i == 2) {//for z
                                temp = Float.parseFloat(Z[counter]);
                                v = mYOffset + (temp / 4.0f) * mScale[j];
                            }
                            paint.setColor(mColors[k]);
                            // Joins this axis's previous point to the new one; storing v below
                            // makes it the start of the next segment.
                            canvas.drawLine(mLastX, mLastValues[k], newX, v, paint);
                            System.out.println("mlastx: " + mLastX);
                            System.out.println("mlastvalues: " + mLastValues[k]);
                            System.out.println("newx: " + newX);
                            System.out.println("v: " + v);
                            mLastValues[k] = v;
                        }
                        mLastX += mSpeed;

                        // Moves through the arrays by the step, so with step 2 only every second
                        // sample is plotted.
                        counter += finalincVar;

                        System.out.println("Counter" + counter);

                        isCountDownTimer = true;
                    }
                }
                invalidate();
            }

            // Clears the shared flag once the duration has elapsed, so a later CancleTimer call
            // does nothing.
            public void onFinish() {
                isCountDownTimer = false;
            }

        };

        countDownTimer.start();

    }

    public void CancleTimer() {
        if (isCountDownTimer) {
            countDownTimer.cancel();
            isCountDownTimer = false;
        }
    }


    /**
     * Marks sample index i with a white tick 20 pixels tall and two pixels wide on the bottom
     * edge. The index is mapped with the timer's step and pixels per tick: i = 100, step 2 and 1
     * pixel per tick give x 50. That pixel x is saved under "Line", between connectDB and closeDB,
     * for clearLine to read.
     */
    public void drawLine(int i) {
        Canvas canvas = mCanvas;
        Paint p = new Paint();

        p.setColor(Color.WHITE);
        int pixelsPerTick = (w1 / (X.length / finalincVar));
        if (pixelsPerTick < 1) {
            pixelsPerTick = 1;
        }
        i = (i / finalincVar) * pixelsPerTick;
        canvas.drawLine(i, h1, i, h1 - 20, p);
        canvas.drawLine(i + 1, h1, i + 1, h1 - 20, p);
        tempdataManager.connectDB();
        tempdataManager.setInt("Line", i);
        tempdataManager.closeDB();

    }


    /**
     * Redraws the mark at the position drawLine last saved, in dark grey, over the white tick;
     * drawLine must have stored a position first.
     */
    public void clearLine() {
        Canvas can = mCanvas;
        Paint p1 = new Paint();
        p1.setColor(Color.DKGRAY);
        tempdataManager.connectDB();
        int pos = 0;
        pos = tempdataManager.getInt("Line");
        tempdataManager.closeDB();
        can.drawLine(pos, h1, pos, h1 - 20, p1);
        can.drawLine(pos + 1, h1, pos + 1, h1 - 20, p1);
    }

}
