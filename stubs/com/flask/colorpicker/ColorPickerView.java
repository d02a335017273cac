/* Stand-in for the colour-picker library (not served by the registries): only the members the app calls. */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar in the selected colour (the initial one at first) above a row of swatches of evenly spaced
 * hues, one per step of density; touching a swatch selects its colour.
 */
public class ColorPickerView extends View {
    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    private final int[] colors;
    private final OnColorSelectedListener listener;
    private final Paint paint = new Paint();
    private int selectedColor;

    public ColorPickerView(Context context, int density, int initialColor, OnColorSelectedListener listener) {
        super(context);
        colors = new int[density];
        for (int i = 0; i < density; i++) {
            colors[i] = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
        }
        selectedColor = initialColor;
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = getHeight() / 3f;
        float cell = getWidth() / (float) colors.length;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(selectedColor);
        canvas.drawRect(0, 0, getWidth(), top - 8, paint);
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawRect(i * cell, top, (i + 1) * cell, getHeight(), paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        canvas.drawRect(0, 0, getWidth() - 1, top - 8, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Selects on release only, from one row of swatches; the library picks from a colour
        // wheel.
        if (event.getAction() == MotionEvent.ACTION_UP && event.getY() >= getHeight() / 3f && getWidth() > 0) {
            int i = Math.min(colors.length - 1, Math.max(0, (int) (event.getX() * colors.length / getWidth())));
            selectedColor = colors[i];
            invalidate();
            if (listener != null) {
                listener.onColorSelected(selectedColor);
            }
        }
        return true;
    }
}
