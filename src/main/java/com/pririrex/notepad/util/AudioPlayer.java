package com.pririrex.notepad.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pririrex.notepad.R;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * Plays one voice note and keeps its row in step: the button shows pause while playing, the seek
 * bar and the timer follow the playback, and all return at the end. One note plays at a time;
 * tapping the note that is playing stops it.
 */
public class AudioPlayer {

    private static AudioPlayer playing;

    private final File file;
    private final ImageButton playPauseBtn;
    private final SeekBar seekBar;
    private final TextView timer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private CharSequence durationText;

    public AudioPlayer(Context context, File file, ImageButton playPauseBtn, SeekBar seekBar,
                       TextView timer) {
        this.file = file;
        this.playPauseBtn = playPauseBtn;
        this.seekBar = seekBar;
        this.timer = timer;
    }

    public static boolean isPlaying() {
        return playing != null;
    }

    public void start() {
        if (playing != null) {
            boolean sameNote = playing.file.equals(file);
            playing.stopAudio();
            if (sameNote) return;
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(file.getAbsolutePath());
            mediaPlayer.prepare();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            mediaPlayer.release();
            return;
        }
        mediaPlayer.setOnCompletionListener(player -> stopAudio());
        seekBar.setMax(mediaPlayer.getDuration());
        durationText = timer.getText();
        playPauseBtn.setImageResource(R.drawable.ic_pause);
        mediaPlayer.start();
        playing = this;
        handler.post(progress);
    }

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer == null) return;
            int position = mediaPlayer.getCurrentPosition();
            seekBar.setProgress(position);
            int seconds = position / 1000;
            timer.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            handler.postDelayed(this, 100);
        }
    };

    /**
     * Stops and releases the player and puts the row back as it was before playing.
     */
    public void stopAudio() {
        handler.removeCallbacks(progress);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (playing == this) playing = null;
        playPauseBtn.setImageResource(R.drawable.ic_play);
        seekBar.setProgress(0);
        if (durationText != null) timer.setText(durationText);
    }
}
