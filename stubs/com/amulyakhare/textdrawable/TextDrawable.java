// Stand-in for the TextDrawable library (com.amulyakhare.textdrawable, not served): a shape filled with one colour
// and a centred text, with the builder members ImageLoader calls.
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.Shape;

public class TextDrawable extends ShapeDrawable {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private final int fontSize;

    private TextDrawable(Builder builder, String text, int color) {
        super(builder.shape);
        this.text = text;
        this.fontSize = builder.fontSize;
        getPaint().setColor(color);
        textPaint.setColor(builder.textColor);
        textPaint.setTypeface(builder.font);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();
        // Without a set size the text takes half the shape's smaller side.
        textPaint.setTextSize(fontSize > 0 ? fontSize : Math.min(r.width(), r.height()) / 2f);
        float y = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, r.exactCenterX(), y, textPaint);
    }

    public static final class Builder {
        private Shape shape = new RectShape();
        private int textColor = 0xffffffff;
        private int fontSize = -1;
        /**
         * The default font here is Typeface.DEFAULT; the TextDrawable library's builder defaults
         * to sans-serif-light.
         */
        private Typeface font = Typeface.DEFAULT;

        public Builder beginConfig() { return this; }

        public Builder textColor(int color) { textColor = color; return this; }

        public Builder fontSize(int size) { fontSize = size; return this; }

        public Builder useFont(Typeface typeface) { font = typeface; return this; }

        public Builder endConfig() { return this; }

        public Builder round() { shape = new OvalShape(); return this; }

        public TextDrawable build(String text, int color) { return new TextDrawable(this, text, color); }
    }
}
