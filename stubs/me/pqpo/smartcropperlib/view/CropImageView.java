// Stand-in for SmartCropper's CropImageView (the library is not served): an ImageView showing the image with a four-corner polygon the user drags, cropping through SmartCropper.crop.
package me.pqpo.smartcropperlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import me.pqpo.smartcropperlib.SmartCropper;

public class CropImageView extends ImageView {
    private Point[] cropPoints;
    private Bitmap bitmap;
    private int dragged = -1;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shown = new Matrix();

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        linePaint.setColor(Color.rgb(0x1e, 0x88, 0xe5));
        linePaint.setStrokeWidth(4f);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    /** Shows the image and puts the corners where the edge detector finds the document. */
    public void setImageToCrop(Bitmap bmp) {
        setImageBitmap(bmp);
        setCropPoints(bmp == null ? null : SmartCropper.scan(bmp));
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) bitmap = ((BitmapDrawable) drawable).getBitmap();
        super.setImageDrawable(drawable);
    }

    /**
     * Points that are null or not four clear the corners in this stub; SmartCropper's view instead
     * falls back to the whole image's corners.
     */
    public void setCropPoints(Point[] points) {
        if (points == null || points.length != 4) {
            cropPoints = null;
        } else {
            cropPoints = new Point[4];
            for (int i = 0; i < 4; i++) cropPoints[i] = new Point(points[i]);
        }
        invalidate();
    }

    public Point[] getCropPoints() {
        return cropPoints;
    }

    /** Puts the corners on the corners of the whole image. */
    public void setFullImgCrop() {
        if (bitmap == null) return;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        setCropPoints(new Point[]{new Point(0, 0), new Point(w, 0), new Point(w, h), new Point(0, h)});
    }

    /** The quadrilateral cut out and straightened, or null with no image or corners. */
    public Bitmap crop() {
        if (bitmap == null || bitmap.isRecycled() || cropPoints == null) return null;
        return SmartCropper.crop(bitmap, cropPoints);
    }

    private boolean imageToView(Matrix out) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return false;
        out.set(getImageMatrix());
        out.postTranslate(getPaddingLeft(), getPaddingTop());
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropPoints == null || !imageToView(shown)) return;
        float[] p = new float[8];
        for (int i = 0; i < 4; i++) {
            p[2 * i] = cropPoints[i].x;
            p[2 * i + 1] = cropPoints[i].y;
        }
        shown.mapPoints(p);
        Path path = new Path();
        path.moveTo(p[0], p[1]);
        for (int i = 1; i < 4; i++) path.lineTo(p[2 * i], p[2 * i + 1]);
        path.close();
        canvas.drawPath(path, linePaint);
        for (int i = 0; i < 4; i++) canvas.drawCircle(p[2 * i], p[2 * i + 1], 16f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cropPoints == null || !imageToView(shown)) return super.onTouchEvent(event);
        Matrix inverse = new Matrix();
        shown.invert(inverse);
        float[] q = {event.getX(), event.getY()};
        inverse.mapPoints(q);
        switch (event.getActionMasked()) {
            // Only the four corners can be dragged here, with no magnifier, unlike SmartCropper's
            // view, which also moves each edge by its midpoint.
            case MotionEvent.ACTION_DOWN: {
                float best = Float.MAX_VALUE;
                dragged = -1;
                float reach = Math.max(bitmap.getWidth(), bitmap.getHeight()) / 8f;
                for (int i = 0; i < 4; i++) {
                    float d = (float) Math.hypot(cropPoints[i].x - q[0], cropPoints[i].y - q[1]);
                    if (d < best && d < reach) {
                        best = d;
                        dragged = i;
                    }
                }
                return dragged >= 0;
            }
            case MotionEvent.ACTION_MOVE:
                if (dragged < 0) return false;
                cropPoints[dragged].set(Math.max(0, Math.min(bitmap.getWidth(), Math.round(q[0]))),
                        Math.max(0, Math.min(bitmap.getHeight(), Math.round(q[1]))));
                invalidate();
                return true;
            default:
                dragged = -1;
                return true;
        }
    }
}
