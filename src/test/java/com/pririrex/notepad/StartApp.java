/*
 * Resolves the launcher activity from the package manager's launch intent and builds it through
 * Robolectric's full lifecycle. It then drives the main looper until the note list has an adapter
 * and five more seconds of simulated time have passed. The toolbar text and either the note count
 * or the empty text are printed to standard output. Finally the window's decor view is drawn into
 * a bitmap and written as a PNG, which NATIVE graphics mode makes produce real pixels.
 */
package com.pririrex.notepad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command: launches the app as Android would from its manifest (the
 * Application, then the launcher activity), prints what the main screen shows and saves a picture
 * of it as target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // and the getComponent call below would then throw.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class is loaded by name, so the test starts whichever activity the manifest marks as
        // launcher rather than naming one.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>)
                Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        RecyclerView list = activity.findViewById(R.id.home_note_list);
        // The notes load on a worker thread; the subtitle follows 4 s after the start.
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            // The loop gives up after 100 tries of 20 ms, about 2 s of real time. The sleep lets
            // the worker thread run before the looper is idled to deliver what it posted.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Five seconds of simulated time cover the 4 s delay, so the subtitle printed below is the
        // final one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        Toolbar toolbar = activity.findViewById(R.id.home_toolbar);
        System.out.println("Application: " + activity.getApplication().getClass().getName());
        System.out.println("Screen: " + activity.getClass().getName());
        System.out.println("Title: " + toolbar.getTitle());
        System.out.println("Subtitle: " + toolbar.getSubtitle());
        // Visibility chooses what to print, so an empty store prints its message instead of a
        // count of zero.
        if (list.getVisibility() == View.VISIBLE) {
            System.out.println("Notes listed: " + list.getAdapter().getItemCount());
        } else {
            System.out.println("Empty text: " + ((TextView) activity.findViewById(R.id.home_empty_text)).getText());
        }

        View root = activity.getWindow().getDecorView();
        // setup() has laid out the decor view, so its size is the simulated screen's. A zero width
        // or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // for the stream to open.
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + png.getAbsolutePath());
    }
}
