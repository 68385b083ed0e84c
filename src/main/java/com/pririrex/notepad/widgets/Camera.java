package com.pririrex.notepad.widgets;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResult;
import androidx.core.content.FileProvider;

import com.pririrex.notepad.constant.Constant;
import com.pririrex.notepad.util.BetterActivityResult;

import java.io.File;
import java.io.IOException;

/**
 * Takes a photo with the device's camera app into a new file in the app's pictures folder.
 */
public class Camera {

    public interface OnImageCaptured {
        void onImageCaptured(String path);
    }

    private final Activity activity;
    private final BetterActivityResult<Intent, ActivityResult> activityLauncher;

    public Camera(Activity activity, BetterActivityResult<Intent, ActivityResult> activityLauncher) {
        this.activity = activity;
        this.activityLauncher = activityLauncher;
    }

    /**
     * Hands the photo's path to the callback once the camera app returns RESULT_OK; a cancelled
     * capture removes the empty file and adds nothing.
     */
    public void captureImage(OnImageCaptured callback) {
        File file;
        try {
            file = File.createTempFile("JPEG_" + System.currentTimeMillis() + "_", ".jpg",
                    activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        Uri uri = FileProvider.getUriForFile(activity, Constant.FILE_PROVIDER, file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activityLauncher.launch(intent, result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                callback.onImageCaptured(file.getAbsolutePath());
            } else {
                file.delete();
            }
        });
    }
}
