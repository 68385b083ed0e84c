package com.pririrex.notepad.util;

/*
Stand-in: this build has no ad network, so setBannerAd is where a banner would be placed and it
shows nothing. The rest is the plain Application the manifest starts.
*/

import android.app.Application;
import android.widget.LinearLayout;

public class App extends Application {

    /**
     * Would load an ad banner into the container; with no ad network here the container stays
     * empty.
     */
    public void setBannerAd(LinearLayout adContainer) {
    }
}
