// Stand-in for the Toggle library's ToggleableView (com.github.angads25:toggle, not served): a view with an on/off state and a listener for user toggles.
package com.github.angads25.toggle.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class ToggleableView extends View {

    public interface OnToggledListener {
        void onSwitched(ToggleableView toggleableView, boolean isOn);
    }

    protected boolean on;
    protected OnToggledListener onToggledListener;

    public ToggleableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
        invalidate();
    }

    public void setOnToggledListener(OnToggledListener onToggledListener) {
        this.onToggledListener = onToggledListener;
    }
}
