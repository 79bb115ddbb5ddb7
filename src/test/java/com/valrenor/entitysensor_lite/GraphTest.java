/*
 * Checks the full-screen graph: its GraphViewfull view, the three axis values with their
 * magnitude, the unit labels and the beep. The static graph.mp is cleared before each build so the
 * test sees only the player created by that build. One test runs with the default settings; the
 * other stores milligauss and mute before building the screen.
 */
package com.valrenor.entitysensor_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

public class GraphTest extends AppTest {

	@Test
	public void graphTracesThreeAxesAndBeeps() {
		graph.mp = null;
		ActivityController<graph> controller = Robolectric.buildActivity(graph.class).setup();
		graph screen = controller.get();
		assertTrue(((LinearLayout) screen.findViewById(R.id.temp1)).getChildAt(0) instanceof GraphViewfull);
		assertTrue(graph.mp.isPlaying());
		sendReading(12.5f, -3, 4);
		assertEquals("12.5", text(screen, R.id.xValGraph1));
		assertEquals("-3.0", text(screen, R.id.yValGraph1));
		assertEquals("4.0", text(screen, R.id.zValGraph1));
		// √(12.5² + 3² + 4²) = √181.25 ≈ 13.463, shown to two decimals as "13.46".
		assertEquals("13.46", text(screen, R.id.txtPercentGraph));
		assertEquals("µT (microTesla)", text(screen, R.id.graphUnit1));

		MediaPlayer beep = graph.mp;
		// Pausing must release the beep; resuming must start a new one.
		controller.pause();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(beep).getState());
		controller.resume();
		assertTrue(graph.mp.isPlaying());
	}

	@Test
	public void mutedGraphInMilliGaussShowsTenTimesTheReadingSilently() {
		TemporaryDataManager store = new TemporaryDataManager(context);
		store.setBoolean("gauss_flag", true);
		// With Mute stored as 1, no beep player is created at all.
		store.setInt("Mute", 1);
		graph.mp = null;
		graph screen = Robolectric.buildActivity(graph.class).setup().get();
		assertNull(graph.mp);
		sendReading(3, 4, 0);
		// Milligauss values are ten times the microtesla values: 3 becomes 30, and the magnitude 5
		// becomes 50.
		assertEquals("30.0", text(screen, R.id.xValGraph1));
		assertEquals("50.0", text(screen, R.id.txtPercentGraph));
		assertEquals("X mG", text(screen, R.id.xLable1));
	}
}
