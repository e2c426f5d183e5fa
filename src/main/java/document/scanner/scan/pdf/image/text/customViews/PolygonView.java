/*
 * A FrameLayout overlay for adjusting a four-corner polygon: four circle handles mark the corners
 * and four more sit on the edges between them. PointDragListener drags one corner handle at a
 * time, and EdgeDragListener makes an edge handle move its two corners together; both only change
 * the handles' x and y. dispatchDraw then reads those positions to draw the border lines and
 * re-centre the edge handles. While a corner is dragged it also paints a 2x magnifier of
 * magnifierBitmap. getPoints and setPoints convert between the handles and a map keyed 0 to 3 for
 * top-left, top-right, bottom-left and bottom-right.
 */
package document.scanner.scan.pdf.image.text.customViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import document.scanner.scan.pdf.image.text.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PolygonView extends FrameLayout {
    /**
     * Half of this view's width and height, refreshed on each corner touch and used to decide
     * which side the magnifier goes on.
     */
    public int centerX = 0;
    public int centerY = 0;
    /**
     * Top-left of the handle last touched, in this view's coordinates; dispatchDraw centres the
     * magnifier on it.
     */
    public PointF currentPoint;
    
    /**
     * True while a corner is being dragged; only PointDragListener sets it, so edge drags never
     * show the magnifier.
     */
    public boolean dragging = false;
    public Paint paintBorder;
    /**
     * Corner handles stand for top-left (pointer1), top-right (pointer2), bottom-left (pointer3)
     * and bottom-right (pointer4), matching keys 0 to 3 of getPoints and setPoints.
     */
    public ImageView pointer1;
    public ImageView pointer2;
    public ImageView pointer3;
    public ImageView pointer4;
    
    /**
     * Edge handles: midPointer1 lies on edge 1-3, midPointer10 on 1-2, midPointer11 on 3-4 and
     * midPointer12 on 2-4; their positions are recomputed on every draw.
     */
    public ImageView midPointer1;
    public ImageView midPointer10;
    public ImageView midPointer11;
    public ImageView midPointer12;
    public Context context;
    /**
     * Magnifier radius in pixels, converted from dp.
     */
    public int radius;
    
    /**
     * Self-reference the inner listeners use to invalidate this view and to read its size.
     */
    public PolygonView polygonView;
    public Paint shaderPaint;
    public Paint textPaint;
    public BitmapShader shader;
    public Matrix imageMatrix;
    public boolean initialized = false;
    /** The image under the polygon, shown enlarged while a corner is dragged (none: no magnifier). */
    public Bitmap magnifierBitmap;

    public void setMagnifierBitmap(Bitmap bitmap) {
        this.magnifierBitmap = bitmap;
        this.initialized = false;
    }
    public int gravity = 68;
    /**
     * When true the magnifier is drawn in the top-right corner of the view instead of the
     * top-left.
     */
    public boolean revertFlag = false;
    
    
    public PolygonView(final Context context, final AttributeSet set) {
        super(context, set);
        new RectF();
        this.context = context;
        this.polygonView = this;

        // The view has not been laid out yet, so getWidth and getHeight are 0 here and every
        // handle starts at the origin; real corners arrive later through setPoints.
        this.pointer1 = this.createPointer(0, 0);
        this.pointer1.setTag("pointer1");
        this.pointer2 = this.createPointer(this.getWidth(), 0);
        this.pointer2.setTag("pointer2");
        this.pointer3 = this.createPointer(0, this.getHeight());
        this.pointer3.setTag("pointer3");
        this.pointer4 = this.createPointer(this.getWidth(), this.getHeight());
        this.pointer4.setTag("pointer4");

        this.midPointer1 = this.createPointer(0, this.getHeight() / 2);
        // setOnTouchListener replaces the PointDragListener that createPointer attached, so each
        // edge handle drives its two corners instead of moving on its own.
        midPointer1.setOnTouchListener(new EdgeDragListener(pointer1, pointer3));
        this.midPointer10 = this.createPointer(0, this.getWidth() / 2);
        midPointer10.setOnTouchListener(new EdgeDragListener(pointer1, pointer2));
        this.midPointer11 = this.createPointer(0, this.getHeight() / 2);
        midPointer11.setOnTouchListener(new EdgeDragListener(pointer3, pointer4));
        this.midPointer12 = this.createPointer(0, this.getHeight() / 2);
        midPointer12.setOnTouchListener(new EdgeDragListener(pointer2, pointer4));
        currentPoint = new PointF();
        // Children added later are drawn above earlier ones, so pointer3 and pointer4 sit over the
        // edge handles while pointer1 and pointer2 sit under them.
        this.addView(pointer1);
        this.addView(pointer2);
        this.addView(midPointer1);
        this.addView(midPointer10);
        this.addView(midPointer11);
        this.addView(midPointer12);
        this.addView(pointer3);
        this.addView(pointer4);

        paintBorder = new Paint();
        paintBorder.setColor(getResources().getColor(android.R.color.holo_blue_bright));
        paintBorder.setStrokeWidth(2);
        paintBorder.setAntiAlias(true);
        polygonView.invalidate();
        
        // Unit 1 is dp, so 50 dp becomes 150 px on a density-3.0 screen.
        this.radius = (int)TypedValue.applyDimension(1, 50.0f, this.getResources().getDisplayMetrics());
    }
    
    @Override
    public void dispatchDraw(final Canvas canvas) {
        // Children are drawn first so the border lines and the magnifier land on top of the
        // handles.
        super.dispatchDraw(canvas);

        // Each line joins two handle centres (position plus half the handle size): the left edge
        // 1-3, the top 1-2, the right 2-4 and the bottom 3-4.
        canvas.drawLine(pointer1.getX()+pointer1.getWidth()/2, pointer1.getY()+pointer1.getHeight()/2, pointer3.getX()+pointer3.getWidth()/2, pointer3.getY()+pointer3.getHeight()/2, paintBorder);
        canvas.drawLine(pointer1.getX()+pointer1.getWidth()/2, pointer1.getY()+pointer1.getHeight()/2, pointer2.getX()+pointer2.getWidth()/2, pointer2.getY()+pointer2.getHeight()/2, paintBorder);
        canvas.drawLine(pointer2.getX()+pointer2.getWidth()/2, pointer2.getY()+pointer2.getHeight()/2, pointer4.getX()+pointer4.getWidth()/2, pointer4.getY()+pointer4.getHeight()/2, paintBorder);

        canvas.drawLine(pointer3.getX()+pointer3.getWidth()/2, pointer3.getY()+pointer3.getHeight()/2, pointer4.getX()+pointer4.getWidth()/2, pointer4.getY()+pointer4.getHeight()/2, paintBorder);

        // p3 - (p3 - p1)/2 equals (p1 + p3)/2, the midpoint of the two corners' top-left
        // positions; with same-sized handles this also centres the edge handle between the corner
        // centres. These moves come after the children were drawn, so they show on the next frame.
        midPointer1.setX(pointer3.getX()-(pointer3.getX() - pointer1.getX())/2);
        midPointer1.setY(pointer3.getY()-(pointer3.getY() - pointer1.getY())/2);

        midPointer12.setX(pointer4.getX()-(pointer4.getX() - pointer2.getX())/2);
        midPointer12.setY(pointer4.getY()-(pointer4.getY() - pointer2.getY())/2);

        midPointer11.setX(pointer4.getX()-(pointer4.getX() - pointer3.getX())/2);
        midPointer11.setY(pointer4.getY()-(pointer4.getY() - pointer3.getY())/2);

        midPointer10.setX(pointer2.getX()-(pointer2.getX() - pointer1.getX())/2);
        midPointer10.setY(pointer2.getY()-(pointer2.getY() - pointer1.getY())/2);

        // shader is null when no magnifierBitmap was set; imageMatrix and shaderPaint are built on
        // the first corner touch, and only that touch sets dragging, so they exist whenever this
        // block runs.
        if (this.dragging && shader != null) {
            canvas.save();
            imageMatrix.reset();
            // Scaling by 2 about currentPoint keeps the bitmap pixel at currentPoint fixed and
            // doubles everything around it. Bitmap pixels are taken as this view's coordinates, so
            // the bitmap must match the view's size for the lens to show what lies under the
            // handle.
            imageMatrix.postScale(2F, 2F, currentPoint.x, currentPoint.y);
            shaderPaint.getShader().setLocalMatrix(imageMatrix);
            // translate to where the circle is plus some extra to account for the finger position 
           
            if (revertFlag) {
                Log.d("FLAG_REVERT", "Inside: "+revertFlag);
                // The circle drawn at currentPoint ends up at (width - radius, radius); e.g. width
                // 1080 and radius 150 put its centre at (930, 150). The shader moves with the
                // canvas, so the magnified content goes along.
                canvas.translate(this.getWidth() - currentPoint.x - radius, -currentPoint.y+radius);
            } else {
                // Here the circle lands at (radius, radius), the top-left corner.
                canvas.translate(-currentPoint.x+radius, -currentPoint.y+radius);
            }
            
            
            canvas.drawCircle(currentPoint.x, currentPoint.y, radius, shaderPaint);
            
            Rect bounds = new Rect();
            // The text baseline is pushed down by half the glyph height so the '+' marks the lens
            // centre.
            textPaint.getTextBounds("+", 0, 1, bounds);
            canvas.drawText("+", currentPoint.x, currentPoint.y + bounds.height() / 2, textPaint);
            canvas.restore();
        }
    }
    
    /**
     * Sorts the four corner positions by quadrant around their average: x and y each below or
     * above it give keys 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right. A point exactly
     * on a centre line gets -1, and two points in one quadrant share a key, the later overwriting
     * the earlier, so the map can hold fewer than four entries. E.g. (0,0), (100,0), (10,100),
     * (0,200) average to (27.5, 75), and the last two both take key 2, leaving three. Callers test
     * size()==4 to tell whether each corner has its own quadrant.
     */
    public Map<Integer, PointF> getPoints() {
        final List<PointF> points = new ArrayList<>();
        points.add(new PointF(this.pointer1.getX(), this.pointer1.getY()));
        points.add(new PointF(this.pointer2.getX(), this.pointer2.getY()));
        points.add(new PointF(this.pointer3.getX(), this.pointer3.getY()));
        points.add(new PointF(this.pointer4.getX(), this.pointer4.getY()));
        final PointF pointF = new PointF();
        final int size = points.size();
        Iterator<PointF> iterator = points.iterator();
        while (iterator.hasNext()) {
            final PointF pointF2 = iterator.next();
            pointF.x += pointF2.x / size;
            pointF.y += pointF2.y / size;
        }
        final HashMap<Integer, PointF> hashMap = new HashMap<Integer, PointF>();
        iterator = points.iterator();
        while (iterator.hasNext()) {
            final PointF pointF3 = iterator.next();
            int n = -1;
            if (pointF3.x < pointF.x && pointF3.y < pointF.y) {
                n = 0;
            }
            else if (pointF3.x > pointF.x && pointF3.y < pointF.y) {
                n = 1;
            }
            else if (pointF3.x < pointF.x && pointF3.y > pointF.y) {
                n = 2;
            }
            else if (pointF3.x > pointF.x && pointF3.y > pointF.y) {
                n = 3;
            }
            hashMap.put(n, pointF3);
        }
        return hashMap;
    }

    /**
     * Needs every key 0 to 3, each giving the top-left position for pointer1 to pointer4 in turn.
     */
    private void setPointsCoordinates(Map<Integer, PointF> integerPointFMap) {
        for(int pos=0;pos<4;pos++) {
            if(pos==0) {
                this.pointer1.setX(integerPointFMap.get(pos).x);
                this.pointer1.setY(integerPointFMap.get(pos).y);
            } else if(pos==1) {
                this.pointer2.setX(integerPointFMap.get(pos).x);
                this.pointer2.setY(integerPointFMap.get(pos).y);
            } else if(pos==2) {
                this.pointer3.setX(integerPointFMap.get(pos).x);
                this.pointer3.setY(integerPointFMap.get(pos).y);
            } else if(pos==3) {
                this.pointer4.setX(integerPointFMap.get(pos).x);
                this.pointer4.setY(integerPointFMap.get(pos).y);
            }
        }    
    }
    
    public void setMFactor(final int n) {
        
    }
    
    public void setRadius(int radius) {
        // Takes the radius in dp; e.g. 40 becomes 80 px at density 2.0.
        this.radius = (int)TypedValue.applyDimension(1, (float)radius, this.getResources().getDisplayMetrics());
        this.setGravity(this.gravity);
    }
    
    public void setPoints(final Map<Integer, PointF> map) {
        // Only a four-entry map is applied; anything else is ignored and the handles stay where
        // they are. Only the count is checked, so the keys still have to be 0 to 3.
        if (map.size() == 4) {
            this.setPointsCoordinates(map);
        }
    }
    
    public void setGravity(final int gravity) {
        this.gravity = gravity;
    }
    
    /**
     * Position is set with setX/setY, and every other method here reads and moves handles through
     * getX/getY and setX/setY as well.
     */
    public final ImageView createPointer(int x, int y) {
        ImageView pointer = new ImageView(context);
        pointer.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        pointer.setImageResource(R.drawable.circle);
        pointer.setX(x);
        pointer.setY(y);
        pointer.setOnTouchListener(new PointDragListener());
        return pointer;
    }
    
    

    @Override
    public void attachViewToParent(final View view, final int n, final ViewGroup.LayoutParams layoutParams) {

        super.attachViewToParent(view, n, layoutParams);
    }

    @Override
    public void invalidateDrawable(final Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            
        }
        super.invalidateDrawable(drawable);
    }
    
    @Override
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        return super.onTouchEvent(motionEvent);
    }

    // Drags a single corner pointer and shows the magnifier while it moves.
    public class PointDragListener implements View.OnTouchListener
    {
        /**
         * Touch point inside the handle at ACTION_DOWN, in the handle's own coordinates.
         */
        public PointF downPoint;
        /**
         * Handle position after the last applied move; each move adds the new offset to it.
         */
        public PointF lastPosition;
        
        PointDragListener() {
            this.downPoint = new PointF();
            this.lastPosition = new PointF();
        }

        @Override
        public boolean onTouch(final View view, final MotionEvent motionEvent) {
            
            // The matrix and paints are created on the first corner touch, and again after the magnifier image changes.
            if(!initialized) {
                initialized = true;
                imageMatrix = new Matrix();
                Bitmap bitmap = magnifierBitmap;
                shader = bitmap == null ? null : new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                shaderPaint = new Paint();
                shaderPaint.setShader(shader);
                textPaint = new Paint();
                textPaint.setARGB(100, 255, 0, 0);
                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setTypeface(Typeface.DEFAULT);
                textPaint.setAntiAlias(true);
                textPaint.setTextSize(60);
            }
            
            // currentPoint is the handle's top-left, not the finger, so the lens shows the area
            // around that corner.
            currentPoint = new PointF(view.getX(), view.getY());
            centerX = getWidth()/2;
            centerY = getHeight()/2;
            
            // Before the action is looked at, the lens side is set from where the handle is. It
            // goes top-right only when the handle lies in the left half and within the top
            // 2*radius, the height the top-left lens occupies. E.g. with radius 150 and width
            // 1080, a handle at (200, 250) sends it there, while one at (200, 300) keeps it
            // top-left.
            if (view.getX() >= centerX && view.getY() >= centerY) {
                revertFlag = false;
            } else if (view.getY() < radius*2 && view.getX() < centerX) {
                revertFlag = true;
            } else if (view.getY() < radius*2 && view.getX() >= centerX) {
                revertFlag = false;
            } else {
                revertFlag = false;
            }

            String tag = "";
            if (view.getTag() != null) {
                tag = view.getTag().toString();    
            }
            
            int action = motionEvent.getAction();
            // Actions 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE. On down, the lens
            // side depends only on the tag: top-right for pointer1, top-left for the others, until
            // the next event recomputes it from the position above.
            if (action == 0) {
                Log.e("ACTION_DOWN", "DOWN");
                dragging = true;
                if(tag.compareTo("pointer1") == 0) {
                    revertFlag = true;
                } else {
                    revertFlag = false;
                }
                this.downPoint.x = motionEvent.getX();
                this.downPoint.y = motionEvent.getY();
                this.lastPosition = new PointF(view.getX(), view.getY());
                polygonView.invalidate();
            }
            else if (action == 1) {
                dragging = false;
                // On release the border turns blue if getPoints finds each corner in its own
                // quadrant, and orange otherwise.
                int selColor = getResources().getColor(android.R.color.holo_orange_light);
                if(getPoints().size()==4) {
                    selColor = getResources().getColor(android.R.color.holo_blue_bright);
                }
                paintBorder.setColor(selColor);
                polygonView.invalidate();
            }
            else if (action == 2) {
                dragging = true;
                // Event coordinates are relative to the handle, which moves with the finger, so
                // this is the finger's drift since the last move from where it grabbed the handle.
                // E.g. grabbed at (20, 20), the finger reads (25, 20) after sliding 5 px right,
                // and the handle goes from x=100 to x=105.
                final PointF pointF = new PointF(motionEvent.getX() - this.downPoint.x, motionEvent.getY() - this.downPoint.y);
                // The step is applied only if the whole handle stays strictly inside the view:
                // left and top above 0, right and bottom below the view's size. Otherwise the
                // handle stays put for this event.
                if (this.lastPosition.x + pointF.x + view.getWidth() < polygonView.getWidth() && this.lastPosition.y + pointF.y + view.getHeight() < polygonView.getHeight() && this.lastPosition.x + pointF.x > 0.0f && this.lastPosition.y + pointF.y > 0.0f) {
                    // Truncating to int keeps handle positions on whole pixels.
                    view.setX((int)(this.lastPosition.x + pointF.x));
                    view.setY((int)(this.lastPosition.y + pointF.y));
                    this.lastPosition = new PointF(view.getX(), view.getY());
                    
                }
                polygonView.invalidate();
            }
            // This overrides the branches above: only ACTION_UP and ACTION_CANCEL switch the lens
            // off, and every other action leaves it on.
            if(action==MotionEvent.ACTION_CANCEL || action==MotionEvent.ACTION_UP) {
                dragging = false;
            } else {
                dragging = true;
            }
            polygonView.invalidate();
            // Returning true consumes the touch so the handle keeps receiving the rest of the
            // gesture.
            return true;
        }
    }
    
    // Drags an edge by moving both of its corner pointers together.
    public class EdgeDragListener implements View.OnTouchListener
    {
        /**
         * Touch point inside the edge handle at ACTION_DOWN, in that handle's coordinates.
         */
        public PointF downPoint;
        /**
         * Edge handle position after the last accepted step.
         */
        public PointF previousPoint;
        /**
         * The two corners this edge handle moves.
         */
        public ImageView firstPointer;
        public ImageView secondPointer;
        
        public EdgeDragListener(ImageView first, ImageView second) {
            this.downPoint = new PointF();
            this.previousPoint = new PointF();
            firstPointer = first;
            secondPointer = second;
        }

        @Override
        public boolean onTouch(final View view, final MotionEvent motionEvent) {
            // currentPoint is updated, but dragging is never set here, so no lens is drawn for
            // edge drags.
            currentPoint = new PointF(view.getX(), view.getY());
            int action = motionEvent.getAction();
            if (action == 0) {
                this.downPoint.x = motionEvent.getX();
                this.downPoint.y = motionEvent.getY();
                this.previousPoint = new PointF(view.getX(), view.getY());
                polygonView.invalidate();
            }
            else if (action == 1) {
                // Same border colour rule as a corner release; the invalidate at the end of
                // onTouch redraws it.
                int selColor = getResources().getColor(android.R.color.holo_orange_light);
                if(getPoints().size()==4) {
                    selColor = getResources().getColor(android.R.color.holo_blue_bright);
                }
                paintBorder.setColor(selColor);
                
            }
            else if (action == 2) {
                final PointF pointF = new PointF(motionEvent.getX() - this.downPoint.x, motionEvent.getY() - this.downPoint.y);
                // An edge wider than tall, such as pointer1 at (0, 0) to pointer2 at (500, 40),
                // moves only vertically, by the finger's y offset; otherwise it moves only
                // horizontally.
                if (Math.abs(firstPointer.getX()-secondPointer.getX()) > Math.abs(firstPointer.getY()-secondPointer.getY())) {
                    // Each corner is checked and moved on its own, using the edge handle's height
                    // for the bottom limit, so near a border one corner can move while the other
                    // stays, tilting the edge.
                    if (secondPointer.getY() + pointF.y + view.getHeight() < polygonView.getHeight() && secondPointer.getY() + pointF.y > 0.0f) {
                        // The edge handle's own position is overwritten on the next draw, when
                        // dispatchDraw puts it back at the midpoint of its two corners.
                        view.setY((int)(this.previousPoint.y + pointF.y));
                        this.previousPoint = new PointF(view.getX(), view.getY());
                        secondPointer.setY((int)(secondPointer.getY() + pointF.y));
                    }
                    if (firstPointer.getY() + pointF.y + view.getHeight() < polygonView.getHeight() && firstPointer.getY() + pointF.y > 0.0f) {
                        view.setY((int)(this.previousPoint.y + pointF.y));
                        this.previousPoint = new PointF(view.getX(), view.getY());
                        firstPointer.setY((int)(firstPointer.getY() + pointF.y));
                    }
                } else {
                    // Same as the vertical case but along x, with the view's width as the right
                    // limit.
                    if (secondPointer.getX() + pointF.x + view.getWidth() < polygonView.getWidth() && secondPointer.getX() + pointF.x > 0.0f) {
                        view.setX((int)(this.previousPoint.x + pointF.x));
                        this.previousPoint = new PointF(view.getX(), view.getY());
                        secondPointer.setX((int)(secondPointer.getX() + pointF.x));
                    }
                    if (firstPointer.getX() + pointF.x + view.getWidth() < polygonView.getWidth() && firstPointer.getX() + pointF.x > 0.0f) {
                        view.setX((int)(this.previousPoint.x + pointF.x));
                        this.previousPoint = new PointF(view.getX(), view.getY());
                        firstPointer.setX((int)(firstPointer.getX() + pointF.x));
                    }
                }
                polygonView.invalidate();
            }
            Log.e("ONDRAW", "Should cal invalidate self");
            polygonView.invalidate();
            return true;
        }
    }
}
