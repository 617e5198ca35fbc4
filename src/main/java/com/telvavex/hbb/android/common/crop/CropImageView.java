/*
 * Draws the bitmap scaled to fit and centred, darkens everything outside the frame and outlines
 * the frame. onDraw recomputes the fit scale on every draw. onTouchEvent divides finger movement
 * by that scale before moving the frame, and clamps the move so the frame stays on the bitmap.
 * getCroppedImage copies the pixels under the frame.
 */
package com.telvavex.hbb.android.common.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture fitted to the view with a frame over it. Dragging moves the frame inside the
 * picture. The frame is kept in picture pixels, so the crop does not depend on the view's size.
 */
public class CropImageView extends View {

    private Bitmap bitmap;
    private RectF frame = new RectF();
    private Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * View pixels per bitmap pixel. onDraw writes it and onTouchEvent reads it, and it stays 1
     * until the first draw.
     */
    private float scale = 1;
    /**
     * Last touch position in view pixels, updated on every event so that each move is measured
     * from the previous event.
     */
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * The frame starts as the largest centred square.
     */
    public void setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        float side = Math.min(w, h);
        // Example: a 400×300 picture gives side 300 and a frame of (50, 0, 350, 300).
        frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
        invalidate();
    }

    public Bitmap getCroppedImage() {
        // Rounds the frame's edges to whole bitmap pixels.
        return Bitmap.createBitmap(bitmap, Math.round(frame.left), Math.round(frame.top),
                Math.round(frame.width()), Math.round(frame.height()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        // Fit scale example: a 400×300 bitmap in an 800×800 view gives min(2, 2.67) = 2, and the
        // translate then offsets it by (0, 100) to centre it.
        scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        canvas.translate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        // Dims the picture outside the frame.
        canvas.save();
        // The canvas is already scaled, so the frame is clipped in bitmap coordinates and only the
        // area outside it is dimmed.
        canvas.clipRect(frame, Region.Op.DIFFERENCE);
        canvas.drawColor(0x99000000);
        canvas.restore();
        // Undoing the scale keeps the translate but strokes the border at its width in screen
        // pixels, so the frame is mapped to view pixels by hand with scale.
        canvas.scale(1 / scale, 1 / scale);
        canvas.drawRect(frame.left * scale, frame.top * scale, frame.right * scale, frame.bottom * scale, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        // Only a move shifts the frame. Down and up just record the position below, so each new
        // drag starts from where the finger is.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = (event.getX() - lastX) / scale;
            float dy = (event.getY() - lastY) / scale;
            // Clamps the step so the frame stays on the bitmap. Example: with left at 50, dx can
            // be no less than -50.
            dx = Math.max(-frame.left, Math.min(bitmap.getWidth() - frame.right, dx));
            dy = Math.max(-frame.top, Math.min(bitmap.getHeight() - frame.bottom, dy));
            frame.offset(dx, dy);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
