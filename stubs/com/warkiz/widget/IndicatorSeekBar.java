// Stand-in for IndicatorSeekBar (com.warkiz.widget, not served): a whole-number SeekBar from min to max with optional labels under its ticks.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int basePaddingBottom;
    private OnSeekChangeListener onSeekChangeListener;
    private int tickCount;
    private String[] tickTexts;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        // The AttributeSet reaches only SeekBar, so isb_ attributes in layout XML, such as tick
        // count and tick texts, are ignored; the library reads them.
        super(context, attrs);
        basePaddingBottom = getPaddingBottom();
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (onSeekChangeListener != null) {
                    onSeekChangeListener.onSeeking(new SeekParams(IndicatorSeekBar.this, progress, fromUser));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (onSeekChangeListener != null) {
                    onSeekChangeListener.onStartTrackingTouch(IndicatorSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (onSeekChangeListener != null) {
                    onSeekChangeListener.onStopTrackingTouch(IndicatorSeekBar.this);
                }
            }
        });
    }

    public OnSeekChangeListener getOnSeekChangeListener() {
        return onSeekChangeListener;
    }

    public void setOnSeekChangeListener(OnSeekChangeListener onSeekChangeListener) {
        this.onSeekChangeListener = onSeekChangeListener;
    }

    public int getTickCount() {
        return tickCount;
    }

    public void setTickCount(int tickCount) {
        this.tickCount = tickCount;
        invalidate();
    }

    public void setProgress(float progress) {
        // This rounds to a whole number, while the library keeps float progress when
        // isb_progress_value_float is set.
        setProgress(Math.round(progress));
    }

    /** Labels shown under the ticks, one a tick, left to right. */
    public void customTickTexts(String[] texts) {
        tickTexts = texts;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(),
                basePaddingBottom + (int) Math.ceil(metrics.descent - metrics.ascent));
        requestLayout();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tickTexts == null) {
            return;
        }
        int count = tickCount > 1 ? tickCount : tickTexts.length;
        float trackWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float y = getHeight() - basePaddingBottom - textPaint.getFontMetrics().descent;
        for (int i = 0; i < Math.min(count, tickTexts.length); i++) {
            float x = getPaddingLeft() + (count > 1 ? trackWidth * i / (count - 1) : trackWidth / 2);
            canvas.drawText(tickTexts[i], x, y, textPaint);
        }
    }
}
