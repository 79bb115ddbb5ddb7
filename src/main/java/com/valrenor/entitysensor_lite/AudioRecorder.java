package com.valrenor.entitysensor_lite;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone as AMR to "/sdcard" + the path, with a leading "/" and ".amr" added as
 * CommonFunctions.sanitizePath adds them.
 */
public class AudioRecorder {

	private final MediaRecorder recorder = new MediaRecorder();
	private final String path;

	public AudioRecorder(String path) {
		this.path = "/sdcard" + CommonFunctions.sanitizePath(path);
	}

	/**
	 * Creates the file's folder when it is missing. Throws when recording cannot start.
	 */
	public void start() throws IOException {
		File folder = new File(path).getParentFile();
		if (!folder.exists() && !folder.mkdirs()) {
			throw new IOException("Cannot create " + folder);
		}
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setOutputFile(path);
		recorder.prepare();
		recorder.start();
	}

	public void stop() {
		recorder.stop();
		recorder.release();
	}
}
