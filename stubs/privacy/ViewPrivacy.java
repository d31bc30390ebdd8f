// Stand-in for the session-recording SDK's view privacy API (package privacy, not served): no session is recorded here, so exclude does nothing.
package privacy;

import android.view.View;

public final class ViewPrivacy {

    private ViewPrivacy() {
    }

    /** Would keep the view out of the recorded session; nothing is recorded here. */
    public static void exclude(View view) {
    }
}
