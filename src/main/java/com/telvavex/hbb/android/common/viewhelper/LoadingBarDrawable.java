package com.telvavex.hbb.android.common.viewhelper;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A thin progress bar along the bottom of its bounds; the level (0..10000) is the progress, as
 * Fresco sets it while an image loads.
 */
public class LoadingBarDrawable extends Drawable {
    private static final int BAR_HEIGHT = 6;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoadingBarDrawable(int color) {
        paint.setColor(color);
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        // nothing to draw once loaded
        if (getLevel() == 0 || getLevel() >= 10000) {
            return;
        }
        Rect bounds = getBounds();
        int width = bounds.width() * getLevel() / 10000;
        canvas.drawRect(bounds.left, bounds.bottom - BAR_HEIGHT, bounds.left + width, bounds.bottom, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
