package com.pririrex.notepad.util;

import android.app.Activity;

/**
 * Runs doInBackground on a worker thread, then onPostExecute on the activity's main thread.
 */
public abstract class AsyncTask {

    private final Activity activity;

    public AsyncTask(Activity activity) {
        this.activity = activity;
    }

    public abstract void doInBackground();

    public abstract void onPostExecute();

    public void execute() {
        new Thread(() -> {
            doInBackground();
            activity.runOnUiThread(this::onPostExecute);
        }).start();
    }
}
