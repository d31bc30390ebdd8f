// Stand-in for the Toggle library's LabeledSwitch (com.github.angads25:toggle, not served): a tap flips the switch and tells the listener.
package com.github.angads25.toggle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.github.angads25.toggle.model.ToggleableView;

public class LabeledSwitch extends ToggleableView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int onColor;

    public LabeledSwitch(Context context) {
        this(context, null);
    }

    /**
     * The attribute set only goes to View; the library's own switch attributes, such as its
     * colours and label texts, are not read here.
     */
    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (48 * density));
        setMinimumHeight((int) (24 * density));
        TypedValue accent = new TypedValue();
        onColor = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
                ? accent.data : Color.DKGRAY;
    }

    @Override
    public boolean performClick() {
        setOn(!on);
        if (onToggledListener != null) {
            onToggledListener.onSwitched(this, on);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    /**
     * Draws only a rounded track and a round knob, with no on or off text, unlike the library's
     * LabeledSwitch, which draws its labels on the track.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float radius = height / 2;
        paint.setColor(isEnabled() ? (on ? onColor : Color.LTGRAY) : Color.GRAY);
        canvas.drawRoundRect(0, 0, width, height, radius, radius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(on ? width - radius : radius, radius, radius * 0.8f, paint);
    }
}
