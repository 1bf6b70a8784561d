/*
 * Keeps all zoom in one image matrix. fitImage resets that matrix to the fitted transform whenever
 * a bitmap is set or the size changes, and pinches post extra scaling on top of it. Every touch
 * goes to the scale detector.
 */
package com.evnolia.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView with pinch zoom. The image starts fitted to the view, and the zoom stays between
 * that fitted size and maxZoom times it.
 */
public class ScaleImageView extends ImageView {
    Matrix matrix = new Matrix();
    float zoom = 1f;
    /**
     * The default of 1 allows no zoom past the fit until setMaxZoom is called.
     */
    float maxZoom = 1f;
    ScaleGestureDetector scaleDetector;

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type is what makes setImageMatrix take effect.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps zoom to the range 1 to maxZoom. For example, at zoom 3 with maxZoom 4 and
                // a detector factor of 2, newZoom is min(4, 6) = 4, and the matrix is scaled by
                // 4/3.
                float newZoom = Math.max(1f, Math.min(maxZoom, zoom * detector.getScaleFactor()));
                float factor = newZoom / zoom;
                zoom = newZoom;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Width and height are 0 before layout, and fitImage then returns early, so a bitmap set
        // before layout is fitted here.
        fitImage();
    }

    private void fitImage() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Restarting at 1 makes the clamp count from the new fit; any earlier zoom is discarded.
        zoom = 1f;
        // CENTER keeps the aspect ratio by using the smaller of the two ratios: a 120 by 160
        // picture in a 480 by 800 view scales by min(4, 5) = 4 and is centred.
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        return true;
    }
}
