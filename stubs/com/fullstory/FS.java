// Stand-in for FullStory's FS API (com.fullstory, not served): session capture is off here, so exclude does nothing.
package com.fullstory;

import android.view.View;

public final class FS {

    private FS() {
    }

    /** Would keep the view out of session capture; nothing is captured here. */
    public static void exclude(View view) {
    }
}
