// Stand-in for TextDrawable (com.amulyakhare.textdrawable), which no registry serves: only the members this app calls.
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A rounded rectangle in one colour with white text centred on it.
 */
public class TextDrawable extends Drawable {

    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private final int width;
    private final int height;
    private final float radius;

    private TextDrawable(Builder builder, String text, int color, float radius) {
        this.text = builder.toUpperCase ? text.toUpperCase() : text;
        this.width = builder.width;
        this.height = builder.height;
        this.radius = radius;
        shapePaint.setColor(color);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        canvas.drawRoundRect(new RectF(r), radius, radius, shapePaint);
        // The text size is always half the shorter side of the bounds (for example 40 for 80 by
        // 120 bounds), since this stub has no fontSize setting, unlike the library's config
        // builder.
        textPaint.setTextSize(Math.min(r.width(), r.height()) / 2f);
        float y = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, r.exactCenterX(), y, textPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        shapePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shapePaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {

        private int width = -1;
        private int height = -1;
        private boolean toUpperCase;

        public Builder beginConfig() {
            return this;
        }

        public Builder toUpperCase() {
            toUpperCase = true;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        public TextDrawable buildRoundRect(String text, int color, int radius) {
            return new TextDrawable(this, text, color, radius);
        }
    }
}
