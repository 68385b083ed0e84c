/*
 * Tests of the paint screen, run in Robolectric. Each test builds PaintActivity, sends made-up
 * touch strokes to the drawing view, and clicks the toolbar buttons. It then reads the static
 * lists and fields on PaintPad and PaintActivity that hold the paths, colours and sizes. The save
 * test covers the full round trip: MainActivity starts the painter for a result, the painter
 * writes a JPEG and a note row, and the result is handed back to MainActivity.
 */
package com.pririrex.notepad.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Path;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pririrex.notepad.NotepadTestBase;
import com.pririrex.notepad.R;
import com.pririrex.notepad.database.NoteDatabase;
import com.pririrex.notepad.widgets.PaintPad;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Native graphics mode makes Path and bitmap calls run real native drawing code, so Path.isEmpty
 * and the saved image file reflect what was actually drawn.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintActivityTest extends NotepadTestBase {

    @Before
    public void emptyPad() {
        // The pad's state is static and outlives an activity, so each test starts it anew.
        PaintPad.mPathList.clear();
        PaintPad.mColorList.clear();
        PaintPad.mSizeList.clear();
        // Size and colour go back to the values that eachStrokeKeepsItsColourAndSize expects for
        // its first stroke: 5 and black.
        PaintPad.mPencilSize = PaintActivity.minPencilSize;
        PaintPad.mCurrentBrushColor = Color.BLACK;
        PaintActivity.mPath = new Path();
    }

    /**
     * The paint_pad id names a container, and the drawing view is its first child, so touches must
     * be sent to that child.
     */
    private static View pad(Activity activity) {
        return ((ViewGroup) activity.findViewById(R.id.paint_pad)).getChildAt(0);
    }

    /**
     * Sends one stroke: down at (x, y), a move 40 pixels right and down, then up at the same
     * point, 10 ms apart, all sharing one down time.
     */
    private static void stroke(View pad, float x, float y) {
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x + 40, y + 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x + 40, y + 40, 0));
    }

    @Test
    public void eachStrokeKeepsItsColourAndSize() {
        PaintActivity activity = Robolectric.buildActivity(PaintActivity.class).setup().get();
        View pad = pad(activity);
        stroke(pad, 10, 10);
        stroke(pad, 60, 10);
        // Two strokes with unchanged colour and size still leave one entry, so the list grows per
        // change of settings, not per stroke.
        assertEquals(1, PaintPad.mPathList.size());

        activity.findViewById(R.id.paint_color_red_btn).performClick();
        int red = activity.getColor(R.color.paint_red);
        assertEquals(red, PaintActivity.mPencil.getColor());
        // One pencil click raises the size one step, from 5 to 10, which the second entry must
        // record.
        activity.findViewById(R.id.paint_pencil_btn).performClick();
        stroke(pad, 10, 80);

        assertEquals(2, PaintPad.mPathList.size());
        // The second entry must be a new Path, not the first one reused, or both would draw in the
        // latest colour.
        assertNotSame(PaintPad.mPathList.get(0), PaintPad.mPathList.get(1));
        assertEquals(Color.BLACK, (int) PaintPad.mColorList.get(0));
        assertEquals(red, (int) PaintPad.mColorList.get(1));
        assertEquals(5f, PaintPad.mSizeList.get(0), 0f);
        assertEquals(10f, PaintPad.mSizeList.get(1), 0f);
    }

    @Test
    public void pencilSizeStepsUpToThirtyThenBackToFive() {
        PaintActivity activity = Robolectric.buildActivity(PaintActivity.class).setup().get();
        View pencil = activity.findViewById(R.id.paint_pencil_btn);
        // Each click adds 5 up to 30, and the next click wraps back to 5.
        float[] expected = {10f, 15f, 20f, 25f, 30f, 5f};
        for (float size : expected) {
            pencil.performClick();
            assertEquals(size, PaintPad.mPencilSize, 0f);
        }
        // The toast shown on wrapping back to the smallest size reads 1X.
        assertEquals("1X", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearWipesThePad() {
        PaintActivity activity = Robolectric.buildActivity(PaintActivity.class).setup().get();
        stroke(pad(activity), 10, 10);
        activity.findViewById(R.id.paint_clear_btn).performClick();
        assertTrue(PaintPad.mPathList.isEmpty());
        assertTrue(PaintPad.mColorList.isEmpty());
        assertTrue(PaintPad.mSizeList.isEmpty());
        // Clear also resets the activity's current path, not just the three stored lists.
        assertTrue(PaintActivity.mPath.isEmpty());
    }

    @Test
    public void saveStoresTheDrawingAsAnImageNoteOnTheCurrentPage() {
        MainActivity main = startMain().get();
        main.findViewById(R.id.home_attachment_btn).performClick();
        main.findViewById(R.id.home_paint_btn).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // A freshly started main screen sends -1 as PageID. The default of 0 here would show up if
        // the extra were missing.
        assertEquals(-1, started.intent.getIntExtra("PageID", 0));

        // The painter is built from the intent MainActivity started, so it receives the same
        // PageID.
        PaintActivity paint = Robolectric.buildActivity(PaintActivity.class, started.intent).setup().get();
        stroke(pad(paint), 10, 10);
        paint.findViewById(R.id.paint_save_btn).performClick();
        assertTrue(paint.isFinishing());
        Intent result = shadowOf(paint).getResultIntent();
        // Saving returns the image path in the Note extra and the row's key in the Time extra.
        File image = new File(result.getStringExtra("Note"));
        assertTrue(image.length() > 0);
        assertTrue(image.getName().endsWith(".jpg"));

        Cursor cursor = new NoteDatabase(context()).getData(result.getStringExtra("Time"));
        assertTrue(cursor.moveToFirst());
        // In a getData row, column 0 is the note text (here the image path) and column 3 is the
        // view type, where 1 marks an image note.
        assertEquals(image.getPath(), cursor.getString(0));
        assertEquals(1, cursor.getInt(3));
        cursor.close();

        // The painter's result is passed back to MainActivity by hand, because the two activities
        // were built separately.
        shadowOf(main).receiveResult(started.intent, shadowOf(paint).getResultCode(), result);
        settle();
        assertEquals(1, noteList(main).getAdapter().getItemCount());
        // The new image note must appear both in the note list and in the image strip.
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.home_image_list)).getAdapter().getItemCount());
    }
}
