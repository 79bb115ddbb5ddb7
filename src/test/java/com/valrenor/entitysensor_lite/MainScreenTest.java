/*
 * Drives MainScreen, the live meter, against the fake magnetometer and the settings kept in
 * TemporaryDataManager. The tests cover unit switching, the ball bar and beep volume, mute, the
 * missing-sensor dialog, EVP recording with its once-a-second EMF readings, saving the readings
 * when a recording ends or fails, the options menu and the keep-screen-on service. Readings are
 * produced on worker threads, so each check waits for the shown magnitude before asserting.
 */
package com.valrenor.entitysensor_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.widget.LinearLayout;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;

public class MainScreenTest extends AppTest {

	/**
	 * Builds, starts and resumes a MainScreen.
	 */
	MainScreen start() {
		return Robolectric.buildActivity(MainScreen.class).setup().get();
	}

	@Test
	public void liveMeterShowsReadingInMicroTeslaWithBallBarBeepAndTrace() throws InterruptedException {
		ActivityController<MainScreen> controller = Robolectric.buildActivity(MainScreen.class).setup();
		MainScreen main = controller.get();
		// (120, 160, 0) has magnitude √(14400 + 25600) = 200.
		sendReading(120, 160, 0);
		waitFor(() -> "200.0".equals(text(main, R.id.txtPercent)));
		assertEquals("120.0", text(main, R.id.xVal));
		assertEquals("160.0", text(main, R.id.yVal));
		assertEquals("0.0", text(main, R.id.zVal));
		assertEquals("µT (microTesla)", text(main, R.id.unit));
		assertEquals("X µT", text(main, R.id.xLable));
		// A reading of 200 is expected to show ball2 and set the beep volume to 0.2, the same
		// bands that progressBarPicksBallAndVolumeByBand walks through.
		assertEquals(R.drawable.ball2, imageOf(main.findViewById(R.id.imgBallsBar).getBackground()));
		assertTrue(MainScreen.mp.isPlaying());
		assertEquals(0.2f, shadowOf(MainScreen.mp).getLeftVolume(), 0.001f);
		LinearLayout trace = main.findViewById(R.id.temp);
		assertTrue(trace.getChildAt(0) instanceof GraphViewMagnetic);
		// A width above zero shows that the trace view was laid out.
		assertTrue(trace.getChildAt(0).getWidth() > 0);

		MediaPlayer beep = MainScreen.mp;
		controller.pause();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(beep).getState());
		controller.resume();
		assertTrue(MainScreen.mp.isPlaying());
	}

	@Test
	public void milliGaussShowsTenTimesTheReading() throws InterruptedException {
		new TemporaryDataManager(context).setBoolean("gauss_flag", true);
		MainScreen main = start();
		// (1.5, 2, 0) has magnitude 2.5, and in milligauss every value is multiplied by ten: 15,
		// 20 and 25.
		sendReading(1.5f, 2, 0);
		waitFor(() -> "25.0".equals(text(main, R.id.txtPercent)));
		assertEquals("15.0", text(main, R.id.xVal));
		assertEquals("20.0", text(main, R.id.yVal));
		assertEquals("mG (milliGauss)", text(main, R.id.unit));
		assertEquals("Z mG", text(main, R.id.zLable));
	}

	@Test
	public void noMagnetometerShowsDialogWhoseOkClosesTheScreen() {
		// The sensor is removed before the screen starts, so the screen finds no magnetometer.
		shadowOf(sensorManager).removeSensor(magnetometer);
		MainScreen main = start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Magnetic sensor not available", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void muteTogglesStoredValueVolumeAndImage() throws InterruptedException {
		MainScreen main = start();
		View mute = main.findViewById(R.id.btnMute);
		TemporaryDataManager store = new TemporaryDataManager(context);

		// The first tap stores Mute as 1 and silences the beep. A later reading of 50, which
		// unmuted gives volume 0.1, must keep the volume at 0.
		mute.performClick();
		assertEquals(1, store.getInt("Mute"));
		assertEquals(0f, shadowOf(MainScreen.mp).getLeftVolume(), 0f);
		assertEquals(R.drawable.speakeron, imageOf(mute.getBackground()));
		sendReading(30, 40, 0);
		waitFor(() -> "50.0".equals(text(main, R.id.txtPercent)));
		assertEquals(0f, shadowOf(MainScreen.mp).getLeftVolume(), 0f);

		// The second tap stores 0 again and brings back the speaker_mute image.
		mute.performClick();
		assertEquals(0, store.getInt("Mute"));
		assertEquals(R.drawable.speaker_mute, imageOf(mute.getBackground()));
	}

	@Test
	public void recordWritesAudioAndOneReadingASecond() throws Exception {
		MainScreen main = start();
		View record = main.findViewById(R.id.EvpRecord);
		// While recording, the record button shows stop and the mute button shows muteghost.
		record.performClick();
		assertEquals(R.drawable.stop, imageOf(record.getBackground()));
		assertEquals(R.drawable.muteghost, imageOf(main.findViewById(R.id.btnMute).getBackground()));
		// The host's microphone writes no file: stand in for it.
		File audio = new File("/sdcard/" + new TemporaryDataManager(context).getString("recording_file_name") + ".amr");
		assertEquals(new File(appFolder, "EVP Files"), audio.getParentFile());
		Files.write(audio.toPath(), new byte[] { 1, 2, 3 });

		// Only the (1, 2, 2) and (3, 4, 0) readings, more than a second apart, are expected in the
		// file; (5, 5, 5) comes within the same second and is not stored. In column order the file
		// holds X 1, 3; Y 2, 4; Z 2, 0; magnitudes 3, 5.
		sendReading(1, 2, 2);
		waitFor(() -> "3.0".equals(text(main, R.id.txtPercent)));
		sendReading(5, 5, 5);
		Thread.sleep(1100);
		sendReading(3, 4, 0);
		waitFor(() -> "5.0".equals(text(main, R.id.txtPercent)));
		record.performClick();
		assertEquals(R.drawable.start, imageOf(record.getBackground()));

		File[] emf = new File(appFolder, "EMF files").listFiles();
		assertEquals(1, emf.length);
		// The name records the two stored readings as a duration of 0 minutes 2 seconds.
		assertTrue(emf[0].getName(), emf[0].getName().endsWith("(0m-2s).txt"));
		assertEquals("1.0,\n3.0,\n2.0,\n4.0,\n2.0,\n0.0,\n3.0,\n5.0,\n",
				new String(Files.readAllBytes(emf[0].toPath())));
		String[] evp = new File(appFolder, "EVP Files").list();
		assertEquals(1, evp.length);
		// After the stop, the audio file carries its duration in its name.
		assertTrue(evp[0], evp[0].matches(".*\\(0m-\\d+s\\)\\.amr"));
	}

	@Test
	public void closingTheScreenWhileRecordingSavesTheReadings() throws Exception {
		ActivityController<MainScreen> controller = Robolectric.buildActivity(MainScreen.class).setup();
		MainScreen main = controller.get();
		main.findViewById(R.id.EvpRecord).performClick();
		sendReading(3, 4, 0);
		waitFor(() -> "5.0".equals(text(main, R.id.txtPercent)));
		// Destroying the screen during a recording must write the readings to a file and then
		// leave no rows in DataManager's EMF table.
		controller.pause().stop().destroy();
		File[] emf = new File(appFolder, "EMF files").listFiles();
		assertEquals(1, emf.length);
		assertEquals("3.0,\n4.0,\n0.0,\n5.0,\n", new String(Files.readAllBytes(emf[0].toPath())));
		assertEquals(0, new DataManager(context).open().fetchEMFValues().getCount());
	}

	@Test
	public void readingsStayWhenTheirFileCannotBeWritten() throws Exception {
		MainScreen main = start();
		View record = main.findViewById(R.id.EvpRecord);
		record.performClick();
		sendReading(3, 4, 0);
		waitFor(() -> "5.0".equals(text(main, R.id.txtPercent)));
		// The app's folder is removed while recording, so the EMF file can't be made.
		delete(new File(appFolder));
		// With the folder gone, stopping must neither create it again nor drop the reading; it
		// stays in the EMF table.
		record.performClick();
		assertFalse(new File(appFolder).exists());
		assertEquals(1, new DataManager(context).open().fetchEMFValues().getCount());
	}

	@Test
	public void recorderThatCannotStartGivesTheStartIcon() throws Exception {
		// A plain file where the app's folder belongs stops the recorder from starting.
		delete(new File(appFolder));
		// A file at the folder's path makes mkdirs fail in AudioRecorder.start, which then throws
		// "Cannot create".
		new File(appFolder).createNewFile();
		MainScreen main = start();
		View record = main.findViewById(R.id.EvpRecord);
		record.performClick();
		// The failed start leaves the start icon and the mute button enabled.
		assertEquals(R.drawable.start, imageOf(record.getBackground()));
		assertTrue(main.findViewById(R.id.btnMute).isEnabled());
	}

	@Test
	public void recordingStopRenamesAudioWithItsDuration() throws Exception {
		MainScreen main = start();
		// 125 s is 2 m 5 s; 3725 s is 3600 + 120 + 5, that is 1 h 2 m 5 s, and the test expects
		// the spelling given here.
		String[] expected = { "(2m-5s).amr", "(1h-2m-5-s).amr" };
		for (int i = 0; i < expected.length; i++) {
			CommonFunctions functions = new CommonFunctions(main);
			functions.recordingStart();
			String name = new TemporaryDataManager(context).getString("recording_file_name");
			File audio = new File("/sdcard/" + name + ".amr");
			Files.write(audio.toPath(), new byte[] { 1 });
			// Setting startDate into the past stands for a recording of that length without
			// waiting.
			functions.startDate = new Date(System.currentTimeMillis() - (i == 0 ? 125 : 3725) * 1000L);
			assertEquals(R.drawable.start, functions.recordingStop());
			assertFalse(audio.exists());
			assertTrue(new File("/sdcard/" + name + expected[i]).exists());
			// Stopping resets the stored file name to "-".
			assertEquals("-", new TemporaryDataManager(context).getString("recording_file_name"));
		}
	}

	@Test
	public void optionsMenuOpensSettingsGraphAndFiles() {
		MainScreen main = start();
		// Menu items 0, 1 and 2 open these screens in that order.
		Class<?>[] screens = { Settings.class, graph.class, Tabactivity.class };
		for (int item = 0; item < screens.length; item++) {
			assertTrue(shadowOf(main).clickMenuItem(item));
			assertEquals(screens[item].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void keepScreenOnHoldsWakeLockWhileSettingIsSet() {
		ActivityController<MainScreen> controller = Robolectric.buildActivity(MainScreen.class).setup();
		// Robolectric only records the intent of a started service, so the service is built and
		// created here.
		Intent started = shadowOf(controller.get()).getNextStartedService();
		assertEquals(WeaklockService.class.getName(), started.getComponent().getClassName());
		WeaklockService service = Robolectric.buildService(WeaklockService.class, started).create().get();
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		service.onDestroy();
		assertFalse(lock.isHeld());

		// With screen_flag stored as false, a pause and resume must stop the service.
		new TemporaryDataManager(context).setBoolean("screen_flag", false);
		controller.pause().resume();
		assertEquals(WeaklockService.class.getName(),
				shadowOf(controller.get()).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void progressBarPicksBallAndVolumeByBand() {
		CommonFunctions functions = new CommonFunctions(context);
		MediaPlayer player = MediaPlayer.create(context, R.raw.beep3);
		// Each reading is paired, by index, with the ball image and beep volume it must produce.
		int[] readings = { 0, 50, 250, 750, 1000, 1500 };
		int[] images = { R.drawable.balls, R.drawable.ball1, R.drawable.ball3, R.drawable.ball8, R.drawable.ball10, R.drawable.ball10 };
		float[] volumes = { 0f, 0.1f, 0.3f, 0.7f, 0.8f, 1f };
		for (int i = 0; i < readings.length; i++) {
			assertEquals(images[i], functions.progressBar(readings[i], player));
			assertEquals(volumes[i], shadowOf(player).getLeftVolume(), 0.001f);
		}
		new TemporaryDataManager(context).setInt("Mute", 1);
		// With Mute stored as 1, the image still follows the reading: 450 gives ball5.
		assertEquals(R.drawable.ball5, functions.progressBar(450, player));
		assertEquals(1f, shadowOf(player).getLeftVolume(), 0.001f);
	}
}
