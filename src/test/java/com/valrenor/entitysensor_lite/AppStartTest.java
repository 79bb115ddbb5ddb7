/*
 * Follows the launch path end to end. The splash screen must show the app name, ignore Back, and
 * finish by itself after starting MainScreen. The intent it started is then used to build
 * MainScreen, which must display a live reading and hold a beep player.
 */
package com.valrenor.entitysensor_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app as Android does: the launcher's SplashScreen, then the MainScreen it opens.
 */
public class AppStartTest extends AppTest {

	@Test
	public void splashOpensMainScreenAfterSixSeconds() throws InterruptedException {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		TextView title = (TextView) ((ViewGroup) shadowOf(splash).getContentView()).getChildAt(0);
		assertEquals(splash.getString(R.string.app_name), title.getText().toString());
		// Back must not end the splash early; only its own delay may finish it.
		splash.onBackPressed();
		assertFalse(splash.isFinishing());

		// waitFor idles the main looper every 10 ms for up to 15 seconds, long enough for the
		// splash delay.
		waitFor(splash::isFinishing);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainScreen.class.getName(), next.getComponent().getClassName());

		MainScreen main = Robolectric.buildActivity(MainScreen.class, next).setup().get();
		// The reading (3, 4, 0) has magnitude √(9 + 16) = 5, shown as "5.0".
		sendReading(3, 4, 0);
		waitFor(() -> "5.0".equals(text(main, R.id.txtPercent)));
		assertNotNull(MainScreen.mp);
	}
}
