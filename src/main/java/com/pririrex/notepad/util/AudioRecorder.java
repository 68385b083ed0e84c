package com.pririrex.notepad.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.SystemClock;
import android.widget.Chronometer;

import java.io.File;
import java.io.IOException;

/**
 * Records a voice note from the microphone into a file in the app's folder while the given
 * Chronometer counts the time. Only one recording runs at a time.
 */
public class AudioRecorder {

    public interface OnRecordStopped {
        void onRecordStopped(String path);
    }

    private static boolean recording;

    private final Context context;
    private final Chronometer timer;
    private MediaRecorder recorder;
    private String path;

    public AudioRecorder(Context context, Chronometer timer) {
        this.context = context;
        this.timer = timer;
    }

    public static boolean isRecording() {
        return recording;
    }

    public void start() {
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        path = new File(folder, "AUDIO_" + System.currentTimeMillis() + ".m4a").getAbsolutePath();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(path);
        try {
            recorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            recorder.release();
            return;
        }
        recorder.start();
        recording = true;
        timer.setBase(SystemClock.elapsedRealtime());
        timer.start();
    }

    /**
     * Ends the recording and hands the file's path to the callback.
     */
    public void stop(OnRecordStopped callback) {
        recorder.stop();
        recorder.release();
        recording = false;
        timer.stop();
        callback.onRecordStopped(path);
    }
}
