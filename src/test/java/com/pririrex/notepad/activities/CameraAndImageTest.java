/*
 * Drives the main screen's camera and image features end to end. It covers the attachment and
 * add-image buttons, the capture result coming back, the note row and image strip that show the
 * stored photo, and the image viewer with its transition and pinch zoom. storeImage writes a small
 * PNG and a matching image note straight into the store, so viewer tests can skip the camera.
 * touch builds single- or multi-pointer events, letting the zoomable view be fed a one-finger drag
 * and a two-finger spread.
 */
package com.pririrex.notepad.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pririrex.notepad.NotepadTestBase;
import com.pririrex.notepad.R;
import com.pririrex.notepad.constant.Constant;
import com.pririrex.notepad.database.NoteDatabase;
import com.pririrex.notepad.models.Note;
import com.pririrex.notepad.widgets.CircularReveal;
import com.pririrex.notepad.widgets.ZoomableImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraAndImageTest extends NotepadTestBase {

    @Test
    public void cameraAsksForItsPermissionFirst() {
        MainActivity main = startMain().get();
        main.findViewById(R.id.home_attachment_btn).performClick();
        main.findViewById(R.id.home_add_image_btn).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        assertEquals(Constant.REQUEST_CAMERA_PERMISSION, request.requestCode);
        // The only activity started asks for the permission; the camera is not.
        assertEquals(Constant.REQUEST_CAMERA_PERMISSION, shadowOf(main).getNextStartedActivityForResult().requestCode);
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    /**
     * Grants CAMERA first, so the button goes straight to the capture intent instead of the
     * permission request. The helper returns that intent for the test to answer.
     */
    private static ShadowActivity.IntentForResult capture(MainActivity main) {
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.home_attachment_btn).performClick();
        main.findViewById(R.id.home_add_image_btn).performClick();
        return shadowOf(main).getNextStartedActivityForResult();
    }

    @Test
    public void aTakenPhotoBecomesAnImageNote() {
        MainActivity main = startMain().get();
        ShadowActivity.IntentForResult started = capture(main);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        Uri output = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output URI carries the app's FileProvider authority, so the photo is written into a
        // file the app hands out itself.
        assertEquals(Constant.FILE_PROVIDER, output.getAuthority());

        // The result intent is null, so the photo can only be located through the EXTRA_OUTPUT URI
        // the app passed to the camera.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
        settle();
        Cursor cursor = new NoteDatabase(context()).getAllData();
        assertTrue(cursor.moveToFirst());
        // Column 1 holds the photo path. Column 4 holds 1, the same value storeImage passes for an
        // image note.
        File photo = new File(cursor.getString(1));
        assertEquals(1, cursor.getInt(4));
        cursor.close();
        // The photo must sit directly in the app's external Pictures directory, not in a
        // subfolder.
        assertEquals(main.getExternalFilesDir(Environment.DIRECTORY_PICTURES), photo.getParentFile());
        assertTrue(photo.exists());
        assertEquals(1, noteList(main).getAdapter().getItemCount());
        // One stored photo appears twice: as a row in the note list and as the single entry in the
        // image strip.
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.home_image_list)).getAdapter().getItemCount());
    }

    @Test
    public void aCancelledCaptureAddsNothing() {
        MainActivity main = startMain().get();
        ShadowActivity.IntentForResult started = capture(main);
        // The assertions below require a cancelled capture to leave neither a note nor a file in
        // Pictures, which is why the directory is listed.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        settle();
        assertEquals(0, noteCount());
        assertEquals(0, noteList(main).getAdapter().getItemCount());
        File[] left = main.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(0, left.length);
    }

    /**
     * Writes a 40 by 30 PNG to a temp file and stores an image note for it at time "7000" with
     * page -1. Returns the file's path.
     */
    private static String storeImage() throws Exception {
        File file = File.createTempFile("note", ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        new NoteDatabase(context()).addData(new Note(file.getAbsolutePath(), "7000", 0, 1, -1));
        return file.getAbsolutePath();
    }

    @Test
    public void tappingAnImageNoteOpensTheViewer() throws Exception {
        storeImage();
        MainActivity main = startMain().get();
        // Clicking a row's image starts ImageActivity with the note's time as the "Time" extra.
        // That extra is all the viewer gets to find the picture.
        row(main, 0).itemView.findViewById(R.id.img).performClick();
        Intent fromList = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), fromList.getComponent().getClassName());
        assertEquals("7000", fromList.getStringExtra("Time"));

        // With the text box empty, the add button shows the image strip instead of adding a note,
        // so the strip's first entry can be tapped too.
        main.findViewById(R.id.home_add_btn).performClick();
        RecyclerView strip = main.findViewById(R.id.home_image_list);
        settle();
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent fromStrip = shadowOf(main).getNextStartedActivity();
        assertEquals("7000", fromStrip.getStringExtra("Time"));

        // The viewer is built from the strip's intent, so the same "7000" time selects its
        // picture.
        ImageActivity viewer = Robolectric.buildActivity(ImageActivity.class, fromStrip).setup().get();
        ZoomableImageView image = viewer.findViewById(R.id.image_view);
        assertEquals("imageNoteView", image.getTransitionName());
        assertTrue(viewer.getWindow().getSharedElementEnterTransition() instanceof CircularReveal);
        // The drawable arrives after setup, so the test waits for it instead of asserting at once.
        await(() -> image.getDrawable() != null);
    }

    @Test
    public void theViewerStartsItsTransitionWhenNoImageLoads() {
        // No note is stored in this test, so time "404" finds no picture and the image load fails.
        Intent intent = new Intent(context(), ImageActivity.class).putExtra("Time", "404");
        ImageActivity viewer = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        settle();
        // Reads the activity's private transition state by reflection. A false mIsEnterPostponed
        // shows the enter transition was not left postponed after the failed load.
        Object transitions = ReflectionHelpers.getField(viewer, "mActivityTransitionState");
        assertFalse(ReflectionHelpers.<Boolean>getField(transitions, "mIsEnterPostponed"));
    }

    /**
     * Builds one MotionEvent from x,y pairs: pointer i gets id i at (xy[2i], xy[2i+1]), and an odd
     * trailing value is ignored. For example (100, 100, 150, 150) gives two finger pointers with
     * ids 0 and 1.
     */
    private static MotionEvent touch(long down, long time, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // The trailing arguments set metaState and buttonState to 0, x and y precision to 1, and
        // deviceId, edgeFlags, source and flags to 0.
        return MotionEvent.obtain(down, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Returns the horizontal scale of the view's image matrix. The cast requires the view to be a
     * ZoomableImageView.
     */
    private static float scaleOf(View view) {
        float[] values = new float[9];
        Matrix matrix = ((ZoomableImageView) view).getImageMatrix();
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Test
    public void pinchZoomsTheImageUpToFourTimes() throws Exception {
        storeImage();
        Intent intent = new Intent(context(), ImageActivity.class).putExtra("Time", "7000");
        ImageActivity viewer = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        ZoomableImageView image = viewer.findViewById(R.id.image_view);
        await(() -> image.getDrawable() != null);
        // fitted is the scale the view chose for the 40x30 picture, and it is the baseline for
        // both checks below.
        float fitted = scaleOf(image);

        long t = SystemClock.uptimeMillis();
        // A one-finger drag of (50, 60) must leave the scale unchanged, as the assertion after it
        // checks.
        image.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, 100, 100));
        image.dispatchTouchEvent(touch(t, t + 10, MotionEvent.ACTION_MOVE, 100, 100));
        image.dispatchTouchEvent(touch(t, t + 20, MotionEvent.ACTION_MOVE, 150, 160));
        assertEquals(fitted, scaleOf(image), 0.001f);
        image.dispatchTouchEvent(touch(t, t + 30, MotionEvent.ACTION_UP, 150, 160));

        t = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, 100, 100));
        // ACTION_POINTER_DOWN with index 1 shifted into the action adds a second finger at (150,
        // 150) while the first stays at (100, 100).
        image.dispatchTouchEvent(touch(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 150, 150));
        // Each move pushes both fingers 10 px further out on each axis. Their distance grows from
        // about 71 px to about 212 px, a threefold spread over five moves.
        for (int i = 1; i <= 5; i++) {
            image.dispatchTouchEvent(touch(t, t + 10 + 20 * i, MotionEvent.ACTION_MOVE, 100 - 10 * i, 100 - 10 * i, 150 + 10 * i, 150 + 10 * i));
        }
        float zoomed = scaleOf(image);
        assertTrue(zoomed > fitted);
        // The bound allows a little float slack above four times the fitted scale, the limit the
        // test's name states.
        assertFalse(zoomed > fitted * 4.001f);
        assertNotNull(image.getDrawable());
    }
}
