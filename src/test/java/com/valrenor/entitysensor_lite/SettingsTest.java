/*
 * Drives the Settings activity under Robolectric and checks its list rows: tapping rows 1 and 3
 * flips stored flags and their checkbox images, and the seek bar in row 5 updates its labels at
 * once but saves "progress" only when tracking stops. The open helper must run first, since it
 * fills the list field that checkbox and tap read.
 */
package com.valrenor.entitysensor_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingsTest extends AppTest {

	ListView list;

	Settings open() {
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		list = settings.getListView();
		return settings;
	}

	int checkbox(int position, int id) {
		// Runs queued main-looper work so the row redraws before its drawable is read.
		shadowOf(Looper.getMainLooper()).idle();
		return imageOf(((ImageView) list.getChildAt(position).findViewById(id)).getDrawable());
	}

	void tap(int position) {
		// The row position is passed as both position and id.
		list.performItemClick(list.getChildAt(position), position, position);
	}

	@Test
	public void rowsToggleScreenAndUnitAndBarSavesSensitivity() {
		TemporaryDataManager store = new TemporaryDataManager(context);
		// Seeding 20 before the activity opens makes row 5 start at "Sensitivity: 20" in the "Low"
		// band.
		store.setInt("progress", 20);
		Settings settings = open();
		assertEquals(R.drawable.checkbox_unchecked, checkbox(1, R.id.chkNotification));
		assertEquals(R.drawable.checkbox_unchecked, checkbox(3, R.id.chkUndo));
		View sensitivity = list.getChildAt(5);
		assertEquals("Sensitivity: 20", text(sensitivity, R.id.SensitivityVal));
		assertEquals("Low", text(sensitivity, R.id.SensitivityMode));

		tap(1);
		assertTrue(store.getBoolean("screen_flag"));
		assertEquals(R.drawable.checkbox_checked, checkbox(1, R.id.chkNotification));
		tap(3);
		assertTrue(store.getBoolean("gauss_flag"));
		assertEquals(R.drawable.checkbox_checked, checkbox(3, R.id.chkUndo));
		tap(1);
		assertFalse(store.getBoolean("screen_flag"));
		assertEquals(R.drawable.checkbox_unchecked, checkbox(1, R.id.chkNotification));

		SeekBar bar = list.getChildAt(5).findViewById(R.id.seekbar);
		bar.setProgress(50);
		assertEquals("Sensitivity: 50", text(list.getChildAt(5), R.id.SensitivityVal));
		assertEquals("Medium", text(list.getChildAt(5), R.id.SensitivityMode));
		// Moving the bar alone leaves the stored value at 20.
		assertEquals(20, store.getInt("progress"));
		// Calling the listener directly ends tracking, which is when 50 gets written.
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		assertEquals(50, store.getInt("progress"));
	}

	@Test
	public void sensitivityBandsAreLowMediumHigh() {
		open();
		View row = list.getChildAt(5);
		SeekBar bar = row.findViewById(R.id.seekbar);
		// The pairs pin the band edges, 32/33 and 65/66, and show that 0 falls in "High", not
		// "Low".
		int[] progress = { 1, 32, 33, 65, 66, 100, 0 };
		String[] bands = { "Low", "Low", "Medium", "Medium", "High", "High", "High" };
		for (int i = 0; i < progress.length; i++) {
			bar.setProgress(progress[i]);
			assertEquals(bands[i], text(row, R.id.SensitivityMode));
		}
	}
}
