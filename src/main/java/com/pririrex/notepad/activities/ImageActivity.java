/*
 * Shows an image note full screen, using a circular-reveal shared-element transition that is held
 * back until the picture has loaded. getData turns the time extra into the file path stored in the
 * note's first column. That path becomes a file Uri for Glide. Either Glide callback releases the
 * postponed transition, so the animation runs whether or not the image appears.
 */
package com.pririrex.notepad.activities;

import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.transition.Transition;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.app.AppCompatActivity;

import com.pririrex.notepad.constant.Constant;
import com.pririrex.notepad.database.NoteDatabase;
import com.pririrex.notepad.databinding.ActivityImageBinding;
import com.pririrex.notepad.widgets.CircularReveal;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class ImageActivity extends AppCompatActivity {

    private String mImageNotePath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The enter transition uses a decelerating 300 ms reveal, and the exit transition uses the
        // same length with its default interpolator. Both are set on the window before the layout
        // is inflated.
        Transition animation = new CircularReveal();
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(300L);
        getWindow().setSharedElementEnterTransition(animation);
        getWindow().setSharedElementExitTransition(new CircularReveal().setDuration(300L));
        super.onCreate(savedInstanceState);
        ActivityImageBinding binding = ActivityImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The enter animation waits until the listener below calls startPostponedEnterTransition,
        // so the reveal never plays over an empty view.
        postponeEnterTransition();
        getData();
        Uri uri = null;
        try {
            // If no note matched, mImageNotePath is still null, new File(null) throws
            // NullPointerException, and the catch leaves the Uri null for Glide.
            uri = Uri.fromFile(new File(mImageNotePath));
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestListener<Drawable> listener = new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e,
                                        Object model, Target<Drawable> target,
                                        boolean isFirstResource) {
                // Returning false lets Glide handle the failure itself; the postponed transition
                // is started anyway, so the screen does not stay blank.
                startPostponedEnterTransition();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model,
                                           Target<Drawable> target,
                                           DataSource dataSource,
                                           boolean isFirstResource) {
                startPostponedEnterTransition();
                // Returning false lets Glide go on and place the drawable into the image view.
                return false;
            }
        };
        Glide.with(this)
                .load(uri)
                .listener(listener)
                .into(binding.imageView);
    }

    private void getData() {
        String mImageNoteTime = getIntent().getStringExtra(Constant.INTENT_NAME_TIME);
        NoteDatabase mNoteDatabase = new NoteDatabase(this);
        Cursor data = mNoteDatabase.getData(mImageNoteTime);
        // When the cursor is empty the path is left unset, which leads to the null Uri case in
        // onCreate.
        if (data.getCount() != 0) {
            data.moveToFirst();
            mImageNotePath = data.getString(0);
        }
        data.close();
        mNoteDatabase.close();
    }
}
