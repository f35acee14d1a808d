/*
 * Replaces a run of text with the same text drawn over a filled, outlined rounded rectangle.
 * getSize reports the text's measured width so layout reserves that space, and draw paints the
 * fill, then the border, then the text.
 */
package com.dortarel.foodybuddy.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RoundedBackgroundSpan extends ReplacementSpan {

    public int cornerRadius = 0;
    public int backgroundColor = 0;
    public int borderColor = 0;
    public int textColor = 0;

    public RoundedBackgroundSpan(int cornerRadius, int backgroundColor, int borderColor, int textColor) {
        super();
        this.cornerRadius = cornerRadius;
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
        this.textColor = textColor;
    }


    private float measureText(Paint paint,
                              CharSequence text,
                              int start,
                              int end) {
        return paint.measureText(text, start, end);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text,
                     int start,
                     int end,
                     float x,
                     int top,
                     int y,
                     int bottom,
                     @NonNull Paint paint) {

        // Spans the full line height from top to bottom and the measured text width; x 10 with
        // 42.4 px of text gives 10 to 52.4.
        RectF rect = new RectF(x, top, x + measureText(paint, text, start,
                end), bottom);



        // Background.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

        // Border.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(borderColor);
        // Uses the same rectangle as the fill, so the border lies on its edge.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

        // Text
        paint.setStyle(Paint.Style.FILL);
        // Style goes back to FILL before the text, because drawText with STROKE would draw only
        // glyph outlines.
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x, y, paint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text,
                       int start,
                       int end,
                       @Nullable Paint.FontMetricsInt fm) {
        // Rounds the width to the nearest pixel, so 42.4 gives 42 and 42.6 gives 43.
        return Math.round(paint.measureText(text, start, end));
    }
}
