/*
 * Tests of voice notes on the main screen: recording from the attachment menu, playback from a
 * list row, and the notification shown while recording in the background. Recording state is read
 * from AudioRecorder.isRecording and playback state from AudioPlayer.isPlaying. Both are static,
 * so they can be checked from outside the activity. Playback tests first register a temp file's
 * duration with Robolectric's media shadows and store a note row pointing at it, so the row can
 * show and play it. Playback time is moved forward by idling the main looper.
 */
package com.pririrex.notepad.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pririrex.notepad.NotepadTestBase;
import com.pririrex.notepad.R;
import com.pririrex.notepad.constant.Constant;
import com.pririrex.notepad.database.NoteDatabase;
import com.pririrex.notepad.models.Note;
import com.pririrex.notepad.util.AudioPlayer;
import com.pririrex.notepad.util.AudioRecorder;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

public class VoiceNoteTest extends NotepadTestBase {

    /**
     * Grants the microphone permission, then opens the attachment menu and taps voice note.
     * Without the grant, the tap only asks for permission.
     */
    private static void record(MainActivity main) {
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        main.findViewById(R.id.home_attachment_btn).performClick();
        main.findViewById(R.id.home_voice_note_btn).performClick();
    }

    @Test
    public void recordingAsksForTheMicrophoneFirst() {
        MainActivity main = startMain().get();
        // With no permission granted, the tap requests RECORD_AUDIO under REQUEST_RECORD_AUDIO and
        // does not start recording.
        main.findViewById(R.id.home_voice_note_btn).performClick();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(Constant.REQUEST_RECORD_AUDIO, shadowOf(main).getLastRequestedPermission().requestCode);
        assertFalse(AudioRecorder.isRecording());
    }

    @Test
    public void recordThenStopStoresAVoiceNote() {
        MainActivity main = startMain().get();
        record(main);
        assertTrue(AudioRecorder.isRecording());
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_record_container).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.home_tools_container).getVisibility());
        // A second tap on the voice note button leaves the recording running; only the stop button
        // ends it.
        main.findViewById(R.id.home_voice_note_btn).performClick();
        assertTrue(AudioRecorder.isRecording());

        main.findViewById(R.id.home_stop_record_btn).performClick();
        settle();
        assertFalse(AudioRecorder.isRecording());
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_tools_container).getVisibility());
        Cursor cursor = new NoteDatabase(context()).getAllData();
        assertTrue(cursor.moveToFirst());
        assertEquals(1, cursor.getCount());
        // In a getAllData row, column 4 is the view type (3 for a voice note) and column 1 is the
        // path, which lies under the app's external files directory.
        assertEquals(3, cursor.getInt(4));
        assertTrue(cursor.getString(1).startsWith(main.getExternalFilesDir(null).getPath()));
        cursor.close();
        assertNotNull(row(main, 0).itemView.findViewById(R.id.voice_note_play_btn));
    }

    /**
     * Registers the same duration with both the media player shadow and the metadata retriever
     * shadow, keyed by the file path, so either one reports the length. The 0 in MediaInfo is the
     * preparation delay. The stored row has time 8000, view type 3 and page -1.
     */
    private static String storeVoiceNote(int millis) throws Exception {
        File file = File.createTempFile("voice", ".m4a");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(millis, 0));
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(context(), Uri.parse(file.getAbsolutePath())),
                MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
        new NoteDatabase(context()).addData(new Note(file.getAbsolutePath(), "8000", 0, 3, -1));
        return file.getAbsolutePath();
    }

    /**
     * Returns the drawable resource the button's image was created from, which tells the play icon
     * from the pause icon.
     */
    private static int iconOf(ImageButton button) {
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playFollowsTheNoteAndReturnsAtTheEnd() throws Exception {
        storeVoiceNote(3000);
        MainActivity main = startMain().get();
        View item = row(main, 0).itemView;
        ImageButton play = item.findViewById(R.id.voice_note_play_btn);
        SeekBar seekBar = item.findViewById(R.id.voice_note_seek_bar);
        TextView timer = item.findViewById(R.id.voice_note_duration);
        // Before playback, the label shows the full length: 3000 ms reads as 00:03.
        assertEquals("00:03", timer.getText().toString());

        play.performClick();
        assertTrue(AudioPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause, iconOf(play));
        // After 1500 ms the seek bar has passed 1000 and the label shows elapsed whole seconds:
        // 1500 ms reads as 00:01.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(seekBar.getProgress() >= 1000);
        assertEquals("00:01", timer.getText().toString());

        // Two more seconds bring the total to 3.5 s, past the 3 s end. Playback stops, the icon
        // returns to play, the seek bar returns to 0 and the label shows the full length again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(AudioPlayer.isPlaying());
        assertEquals(R.drawable.ic_play, iconOf(play));
        assertEquals(0, seekBar.getProgress());
        assertEquals("00:03", timer.getText().toString());
    }

    @Test
    public void tappingAgainRecordingOrRemovingStopsPlayback() throws Exception {
        // A one-minute note cannot end by itself while the test runs, so every stop seen here
        // comes from an action.
        storeVoiceNote(60000);
        MainActivity main = startMain().get();
        ImageButton play = row(main, 0).itemView.findViewById(R.id.voice_note_play_btn);
        play.performClick();
        // Starting a recording stops any playback and resets that row's icon.
        record(main);
        assertFalse(AudioPlayer.isPlaying());
        assertEquals(R.drawable.ic_play, iconOf(play));
        main.findViewById(R.id.home_stop_record_btn).performClick();
        settle();

        play.performClick();
        assertTrue(AudioPlayer.isPlaying());
        play.performClick();
        assertFalse(AudioPlayer.isPlaying());
        assertEquals(R.drawable.ic_play, iconOf(play));
        play.performClick();
        // Removing the note while it plays must stop playback and delete the row whose time is
        // 8000.
        row(main, 0).itemView.findViewById(R.id.voice_note_container).performLongClick();
        main.findViewById(R.id.bs_remove_layout).performClick();
        assertFalse(AudioPlayer.isPlaying());
        Cursor cursor = new NoteDatabase(context()).getData("8000");
        assertEquals(0, cursor.getCount());
        cursor.close();
    }

    @Test
    public void leavingWhileRecordingPostsANotificationUntilComingBack() {
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification channel already exists once the main screen has started.
        assertNotNull(manager.getNotificationChannel(Constant.CHANNEL_ID));

        controller.pause();
        // Leaving while not recording posts nothing.
        assertEquals(0, shadowOf(manager).size());
        controller.resume();
        record(main);
        controller.pause();
        // Leaving while recording posts NOTIFICATION_ID with a Voice note title and the mic icon.
        // Tapping it reopens MainActivity.
        android.app.Notification posted = shadowOf(manager).getNotification(Constant.NOTIFICATION_ID);
        assertEquals("Voice note", shadowOf(posted).getContentTitle());
        assertEquals(R.drawable.ic_mic, posted.getSmallIcon().getResId());
        assertEquals(MainActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());

        controller.resume();
        // Coming back cancels the notification.
        assertNull(shadowOf(manager).getNotification(Constant.NOTIFICATION_ID));
        // The recording is stopped before the test ends, so the recorder is left idle.
        main.findViewById(R.id.home_stop_record_btn).performClick();
        settle();
    }
}
