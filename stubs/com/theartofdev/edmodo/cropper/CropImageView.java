/*
 * The library's view crops asynchronously and lets every corner and edge be dragged. This one
 * resizes only from the lower right corner, and crop() calls the listener at once on the calling
 * thread with a bitmap cut straight from the source.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the image-cropper library's view (not served): shows a bitmap fitted to the view
 * with a crop window over it. Dragging inside the window moves it, dragging near its lower right
 * corner resizes it; crop() hands the bitmap's part under the window to the listener.
 */
public class CropImageView extends View {

    /** Receives the cropped bitmap. */
    public interface OnCropCompleteListener {
        void onCropComplete(CropImageView view, Bitmap cropped);
    }

    /** The crop window, in the bitmap's pixels. */
    public final RectF window = new RectF();
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private final Paint paint = new Paint();
    private Bitmap bitmap;
    private OnCropCompleteListener listener;
    private boolean resizing;
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
    }

    /** Shows the bitmap, with the crop window over its middle half. */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        window.set(bitmap.getWidth() / 4f, bitmap.getHeight() / 4f, bitmap.getWidth() * 3 / 4f, bitmap.getHeight() * 3 / 4f);
        invalidate();
    }

    public void setOnCropCompleteListener(OnCropCompleteListener listener) {
        this.listener = listener;
    }

    public void crop() {
        Rect r = new Rect();
        window.round(r);
        listener.onCropComplete(this, Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height()));
    }

    // Scales the bitmap to fit the view, centred; inverse maps touches back to bitmap pixels.
    private void fit() {
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        matrix.invert(inverse);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            fit();
            canvas.drawBitmap(bitmap, matrix, null);
            RectF shown = new RectF();
            matrix.mapRect(shown, window);
            canvas.drawRect(shown, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        fit();
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            resizing = Math.hypot(point[0] - window.right, point[1] - window.bottom) < Math.max(width, height) / 10f;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = point[0] - lastX;
            float dy = point[1] - lastY;
            if (resizing) {
                window.right = Math.max(window.left + 1, Math.min(width, window.right + dx));
                window.bottom = Math.max(window.top + 1, Math.min(height, window.bottom + dy));
            } else {
                window.offset(Math.max(-window.left, Math.min(width - window.right, dx)),
                        Math.max(-window.top, Math.min(height - window.bottom, dy)));
            }
            invalidate();
        }
        lastX = point[0];
        lastY = point[1];
        return true;
    }
}
