package app.binding2;

import android.view.View;

import kotlin.Unit;

import rxjava.Observable;

public final class ViewBindingKt {
    /**
     * Only forwards to ViewClicks.clicks; the argument is the view observed.
     */
    public static final Observable<Unit> bindView(View clicks) {
        return ViewClicks.clicks(clicks);
    }
}
