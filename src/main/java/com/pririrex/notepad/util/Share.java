/*
 * Builds ACTION_SEND intents and wraps each one in a chooser titled from a string resource. Text
 * goes in EXTRA_TEXT. Image and voice files become content URIs under the FileProvider authority
 * and go in EXTRA_STREAM, with read access granted to the app the user picks.
 */
package com.pririrex.notepad.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.pririrex.notepad.R;
import com.pririrex.notepad.constant.Constant;

import java.io.File;

/**
 * Sends a note to another app through a chooser: text as text, image and voice notes as their
 * file through the FileProvider.
 */
public class Share {

    private final Context context;

    public Share(Context context) {
        this.context = context;
    }

    public void shareTextFile(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        send(intent);
    }

    public void shareImageFile(String path) {
        shareFile(path, "image/*");
    }

    public void shareAudioFile(String path) {
        shareFile(path, "audio/*");
    }

    private void shareFile(String path, String type) {
        // getUriForFile throws IllegalArgumentException for a path outside the folders the
        // provider is configured to serve.
        Uri uri = FileProvider.getUriForFile(context, Constant.FILE_PROVIDER, new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this grant, the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        send(intent);
    }

    private void send(Intent intent) {
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_via)));
    }
}
