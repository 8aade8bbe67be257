// Stand-in for the PhotoView library, which is not served here: an ImageView that zooms with a
// pinch, about the fingers' focus point, between 1x and 5x.
package com.github.chrisbanes.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private final Matrix zoomMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private ScaleType fitScaleType;
    private float scale = 1f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float next = Math.max(1f, Math.min(scale * detector.getScaleFactor(), 5f));
                if (scale == 1f && next > 1f) {
                    // Zoom starts from the matrix the fitting scale type draws with.
                    fitScaleType = getScaleType();
                    zoomMatrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                if (next == 1f && scale > 1f) {
                    // Back at 1x the original scale type fits the image again.
                    setScaleType(fitScaleType);
                } else if (next > 1f) {
                    zoomMatrix.postScale(next / scale, next / scale, detector.getFocusX(), detector.getFocusY());
                    setImageMatrix(zoomMatrix);
                }
                scale = next;
                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        return true;
    }
}
