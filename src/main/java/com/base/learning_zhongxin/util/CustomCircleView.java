/*
 * A circle with a ring colour, a fill colour and centred text (question numbers).
 */
package com.base.learning_zhongxin.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CustomCircleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int backColor = Color.parseColor("#b5b5b8");
    private int backColor2 = Color.WHITE;
    private int titleColor = Color.parseColor("#999999");
    private String titleText = "";

    public CustomCircleView(Context context) {
        this(context, null);
    }

    public CustomCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** ring colour */
    public void setBackColor(int color) {
        backColor = color;
        invalidate();
    }

    /** fill colour */
    public void setBackColor2(int color) {
        backColor2 = color;
        invalidate();
    }

    public void setTitleColor(int color) {
        titleColor = color;
        invalidate();
    }

    public void setTitleText(String text) {
        titleText = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float stroke = density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        if (radius <= 0) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backColor2);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(backColor);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(titleColor);
        paint.setTextSize(Math.min(radius * 0.8f, 14 * density));
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(titleText, cx, cy - (fm.ascent + fm.descent) / 2, paint);
    }
}
