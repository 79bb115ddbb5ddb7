/*
 * Exercises the file screens: the tab host holding both lists, the EVP list with its inline player
 * and delete menu, the EMF list that opens a replay, and the replay screen itself. Each test
 * writes files under the app folder with chosen modification times, because both lists are
 * expected to sort by that time, newest first. Players are fetched by reflection from each
 * activity's "mp" field so their state can be checked through the ShadowMediaPlayer states. The
 * two folders are spelled "EVP Files" and "EMF files", matching the names the screens use.
 */
package com.valrenor.entitysensor_lite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.app.TabActivity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TabHost;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Applies the shadow to every test in this class, so each Tabactivity built here finds its
 * TabHost.
 */
@Config(shadows = FilesTest.ShadowLayoutTabActivity.class)
public class FilesTest extends AppTest {

	/** Hands Tabactivity the TabHost of its own layout, which stock Robolectric does not. */
	@Implements(TabActivity.class)
	public static class ShadowLayoutTabActivity extends ShadowActivityGroup {
		@Implementation
		protected TabHost getTabHost() {
			return realActivity.findViewById(android.R.id.tabhost);
		}
	}

	/**
	 * Makes parent folders as needed and sets the modification time last, since writing the
	 * content would reset it.
	 */
	File file(String folder, String name, long modified, String content) throws IOException {
		File file = new File(appFolder + "/" + folder, name);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), content.getBytes());
		file.setLastModified(modified);
		return file;
	}

	/**
	 * Reads names from the adapter rather than from the row views, so rows that are not laid out
	 * still count.
	 */
	static String[] names(ListView list) {
		String[] names = new String[list.getAdapter().getCount()];
		for (int i = 0; i < names.length; i++) {
			names[i] = (String) list.getAdapter().getItem(i);
		}
		return names;
	}

	/** A long press on the row, then Delete in its context menu. */
	static void longPressDelete(ListView list, int position) {
		// getChildAt counts visible rows, which matches the adapter position only while the list
		// is at its top.
		list.getChildAt(position).performLongClick();
		// Item 0 of the context menu dialog is Delete; idling runs whatever the delete posted to
		// refresh the list.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void tabsHostEvpAndEmfLists() {
		Tabactivity tabs = Robolectric.buildActivity(Tabactivity.class).setup().get();
		ShadowTabHost host = shadowOf(tabs.getTabHost());
		// The spec tags are "tag1" for EVP and "tag2" for EMF; each tab's content is the intent
		// for its own list activity.
		TabHost.TabSpec evp = host.getSpecByTag("tag1");
		TabHost.TabSpec emf = host.getSpecByTag("tag2");
		assertEquals("EVP Files", shadowOf(evp).getIndicatorLabel());
		assertEquals(MusicDroid.class.getName(), shadowOf(evp).getContentAsIntent().getComponent().getClassName());
		assertEquals("EMF Files", shadowOf(emf).getIndicatorLabel());
		assertEquals(EmfDroid.class.getName(), shadowOf(emf).getContentAsIntent().getComponent().getClassName());
	}

	@Test
	public void evpListPlaysPausesResumesSeeksStopsAndDeletes() throws IOException {
		// Modified at 1,000,000 ms against 2,000,000 ms, this file sorts after the newer one and
		// sits at position 1. The .txt in the EMF folder must not appear in this list.
		File older = file("EVP Files", "1-Jan-2026_10-00(0m-5s).amr", 1_000_000L, "a");
		file("EVP Files", "2-Jan-2026_10-00(0m-9s).amr", 2_000_000L, "b");
		file("EMF files", "notes.txt", 3_000_000L, "c");
		ActivityController<MusicDroid> controller = Robolectric.buildActivity(MusicDroid.class).setup();
		MusicDroid evp = controller.get();
		ListView list = evp.getListView();
		assertArrayEquals(new String[] { "2-Jan-2026_10-00(0m-9s).amr", "1-Jan-2026_10-00(0m-5s).amr" }, names(list));

		View row = list.getChildAt(1);
		ImageView play = row.findViewById(R.id.playIcon);
		View stop = row.findViewById(R.id.stopIcon);
		SeekBar seek = row.findViewById(R.id.seekbar);
		// One player serves every row, so this one object is followed through play, pause, seek
		// and stop.
		ShadowMediaPlayer player = shadowOf((MediaPlayer) ReflectionHelpers.getField(evp, "mp"));
		// The first tap starts the file of the tapped row, shows its stop icon and turns the play
		// icon into pause.
		play.performClick();
		assertEquals(DataSource.toDataSource(older.getPath()), player.getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
		assertEquals(View.VISIBLE, stop.getVisibility());
		assertEquals(R.drawable.button_pause_blue, imageOf(play.getDrawable()));
		play.performClick();
		assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
		assertEquals(R.drawable.button_play_green, imageOf(play.getDrawable()));
		// setProgress alone does not seek; only onStopTrackingTouch does, and the player's
		// position is expected to equal the bar's progress, 60.
		seek.setProgress(60);
		shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(60, player.getCurrentPositionRaw());
		play.performClick();
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
		stop.performClick();
		assertEquals(ShadowMediaPlayer.State.STOPPED, player.getState());
		assertEquals(View.GONE, stop.getVisibility());

		// The list is fetched again because deleting refreshes it.
		longPressDelete(evp.getListView(), 1);
		assertFalse(older.exists());
		assertArrayEquals(new String[] { "2-Jan-2026_10-00(0m-9s).amr" }, names(evp.getListView()));
		// Destroying the activity must release the player, which puts it in the END state.
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, player.getState());
	}

	@Test
	public void emfListOpensReplayOfTappedFileAndDeletes() throws IOException {
		// A file holds every X value, then every Y, every Z and every magnitude, one per line.
		// Here 12 values make 3 samples: X 3, 6, 0; Y 4, 8, 0; Z 0, 0, 0; magnitudes 5, 10, 0.
		file("EMF files", "1-Jan-2026_10-00(0m-3s).txt", 1_000_000L,
				"3.0,\n6.0,\n0.0,\n4.0,\n8.0,\n0.0,\n0.0,\n0.0,\n0.0,\n5.0,\n10.0,\n0.0,\n");
		// One sample (1, 1, 1) with magnitude √3 ≈ 1.73; newer, so it is at position 0.
		File newer = file("EMF files", "2-Jan-2026_10-00(0m-1s).txt", 2_000_000L, "1.0,\n1.0,\n1.0,\n1.73,\n");
		file("EVP Files", "2-Jan-2026_10-00(0m-1s).amr", 3_000_000L, "a");
		ActivityController<EmfDroid> controller = Robolectric.buildActivity(EmfDroid.class).setup();
		EmfDroid emf = controller.get();
		ListView list = emf.getListView();
		assertArrayEquals(new String[] { "2-Jan-2026_10-00(0m-1s).txt", "1-Jan-2026_10-00(0m-3s).txt" }, names(list));

		// Position 1 is the older three-sample file, whose columns arrive as the four string-array
		// extras.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent replay = shadowOf(emf).getNextStartedActivity();
		assertEquals(RecordedResult.class.getName(), replay.getComponent().getClassName());
		assertArrayEquals(new float[] { 3, 6, 0 }, floats(replay.getStringArrayExtra("XVal")), 0f);
		assertArrayEquals(new float[] { 4, 8, 0 }, floats(replay.getStringArrayExtra("YVal")), 0f);
		assertArrayEquals(new float[] { 0, 0, 0 }, floats(replay.getStringArrayExtra("ZVal")), 0f);
		assertArrayEquals(new float[] { 5, 10, 0 }, floats(replay.getStringArrayExtra("ResultVal")), 0f);

		// Deleting position 0 removes the newer file and leaves the older one.
		longPressDelete(list, 0);
		assertFalse(newer.exists());
		assertArrayEquals(new String[] { "1-Jan-2026_10-00(0m-3s).txt" }, names(emf.getListView()));
		// The EMF list also holds a player, which must reach END when the activity is destroyed.
		ShadowMediaPlayer player = shadowOf((MediaPlayer) ReflectionHelpers.getField(emf, "mp"));
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, player.getState());
	}

	@Test
	public void listsMakeTheirFoldersOnFreshStorageAndBearTheirLoss() {
		delete(new File(appFolder));
		ActivityController<MusicDroid> evp = Robolectric.buildActivity(MusicDroid.class).setup();
		assertTrue(new File(appFolder, "EVP Files").isDirectory());
		assertTrue(new File(appFolder, "EMF files").isDirectory());
		delete(new File(appFolder));
		Robolectric.buildActivity(EmfDroid.class).setup();
		assertTrue(new File(appFolder, "EVP Files").isDirectory());
		assertTrue(new File(appFolder, "EMF files").isDirectory());

		delete(new File(appFolder));
		evp.pause().resume();
		assertFalse(evp.get().isFinishing());
	}

	@Test
	public void replayGraphRunsAtAWidthOfItsSampleCountAndStopsWithTheScreen() {
		String[] samples = new String[30];
		Arrays.fill(samples, "1.0");
		Intent intent = new Intent(context, RecordedResult.class).putExtra("XVal", samples)
				.putExtra("YVal", samples).putExtra("ZVal", samples).putExtra("ResultVal", samples);
		ActivityController<RecordedResult> controller = Robolectric.buildActivity(RecordedResult.class, intent).setup();
		View graph = ((ViewGroup) controller.get().findViewById(R.id.tempResult)).getChildAt(0);
		// Forces the graph to one pixel per sample; the new width takes effect as the looper
		// idles.
		graph.setLayoutParams(new LinearLayout.LayoutParams(samples.length, graph.getHeight()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(samples.length, graph.getWidth());
		// GraphViewResult.isCountDownTimer is a static flag, expected to be true while the graph's
		// timer runs and false once the screen is destroyed.
		assertTrue(GraphViewResult.isCountDownTimer);
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(GraphViewResult.isCountDownTimer);
	}

	/**
	 * Parsing lets the arrays be compared as numbers with zero tolerance.
	 */
	static float[] floats(String[] values) {
		float[] floats = new float[values.length];
		for (int i = 0; i < values.length; i++) {
			floats[i] = Float.parseFloat(values[i]);
		}
		return floats;
	}

	@Test
	public void bothListsShowNewestFirst() throws IOException {
		// Files 0, 1 and 2 get times 5, 9 and 7 million ms, so newest first gives 1, 2, 0 in both
		// lists.
		long[] modified = { 5_000_000L, 9_000_000L, 7_000_000L };
		for (int i = 0; i < modified.length; i++) {
			file("EVP Files", i + ".amr", modified[i], "a");
			file("EMF files", i + ".txt", modified[i], "a");
		}
		ListActivity evp = Robolectric.buildActivity(MusicDroid.class).setup().get();
		ListActivity emf = Robolectric.buildActivity(EmfDroid.class).setup().get();
		assertArrayEquals(new String[] { "1.amr", "2.amr", "0.amr" }, names(evp.getListView()));
		assertArrayEquals(new String[] { "1.txt", "2.txt", "0.txt" }, names(emf.getListView()));
	}

	@Test
	public void replayStepsASampleASecondSeeksMutesAndCloses() throws InterruptedException {
		Intent intent = new Intent(context, RecordedResult.class)
				.putExtra("XVal", new String[] { "3.0", "6.0", "0.0", "1.0" })
				.putExtra("YVal", new String[] { "4.0", "8.0", "0.0", "0.0" })
				.putExtra("ZVal", new String[] { "0.0", "0.0", "0.0", "0.0" })
				.putExtra("ResultVal", new String[] { "5.0", "10.0", "0.0", "1.0" });
		ActivityController<RecordedResult> controller = Robolectric.buildActivity(RecordedResult.class, intent).setup();
		RecordedResult replay = controller.get();
		SeekBar seek = replay.findViewById(R.id.resultSeekbar);
		waitFor(() -> "5.0".equals(text(replay, R.id.txtPercentResult)));
		assertEquals("3.0", text(replay, R.id.xValResult));
		assertEquals(R.drawable.ball1, imageOf(replay.findViewById(R.id.imgBallsBarResult).getBackground()));

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitFor(() -> "10.0".equals(text(replay, R.id.txtPercentResult)));
		assertEquals("8.0", text(replay, R.id.yValResult));
		assertEquals(1, seek.getProgress());

		seek.setProgress(3);
		shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
		shadowOf(Looper.getMainLooper()).idle();
		waitFor(() -> "1.0".equals(text(replay, R.id.txtPercentResult)));
		View graph = ((ViewGroup) replay.findViewById(R.id.tempResult)).getChildAt(0);
		// The stored "Line" is the sample index times the integer pixels per sample: a width of
		// 400 gives 400 / 4 = 100, so index 3 stores 300.
		assertEquals(3 * (graph.getWidth() / 4), new TemporaryDataManager(context).getInt("Line"));

		View mute = replay.findViewById(R.id.btnMuteResult);
		MediaPlayer beep = ReflectionHelpers.getField(replay, "mp");
		// After two taps the first beep player must have been released; the field then holds a new
		// player.
		mute.performClick();
		mute.performClick();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(beep).getState());
		beep = ReflectionHelpers.getField(replay, "mp");
		controller.pause();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(beep).getState());
		controller.resume();
		mute.performClick();
		// After the resume, one tap shows the speakeron image.
		assertEquals(R.drawable.speakeron, imageOf(mute.getBackground()));
		assertFalse(replay.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(replay.isFinishing());
		// The player in place at the end must also be released when the screen is destroyed.
		beep = ReflectionHelpers.getField(replay, "mp");
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(beep).getState());
	}
}
