/*
 * Builds one sticker: a RelativeLayout that inflates a clip-art image, a border and delete,
 * rotate, scale and move buttons. The sticker's position and size live in its
 * RelativeLayout.LayoutParams margins and width and height. The touch listeners in this package
 * read and write the public fields as scratch state for whichever gesture is running, and each
 * gesture's ACTION_DOWN resets what its ACTION_MOVE reads. Selecting a sticker hides the controls
 * of the stickers listed by SignatureActivity and shows this one's, and frozen blocks every edit
 * except selection.
 */
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.files.SeekThumbRunnable;

import com.google.android.material.search.k_2;

import document.scanner.scan.pdf.image.text.R;
import document.scanner.scan.pdf.image.text.activities.SignatureActivity;

import java.util.List;

public final class StickerView extends RelativeLayout {
    /**
     * Initial tag of the clip-art image; setColor later replaces it with the chosen colour.
     */
    public static final int DEFAULT_STATE = 0;

    public final Context context;
    /**
     * Taken from the context, so the constructor throws ClassCastException unless the context
     * implements OnDeleteListener.
     */
    public final StickerView.OnDeleteListener deleteListener;
    public final ImageButton deleteButton;
    public final ImageButton rotateButton;
    public final ImageButton scaleButton;
    public final ImageButton moveButton;
    public final ImageView borderImage;
    public final ImageView clipArtImage;
    public final Bitmap bitmapClip;
    /**
     * Not final because the rotate and scale listeners refresh it from getLayoutParams().
     */
    public RelativeLayout.LayoutParams layoutParams;
    /**
     * Always this object; the listeners reach the view through it.
     */
    public final StickerView self;
    public float rotation;
    /**
     * Shared by gestures with different meanings: the finger-to-margin offset for dragging, the
     * start vector from the centre for rotation, the raw start point for scaling.
     */
    public int baseX;
    public int baseY;
    public int baseWidth;
    public int baseHeight;
    public int pivotX;
    public int pivotY;
    public RelativeLayout parentLayout;
    public int startLeftMargin;
    public int startTopMargin;
    /**
     * Start at zero, and ScaleTouchListener updates the image scale factors only when these are
     * non-zero.
     */
    public int widthDivisor;
    public int heightDivisor;
    public float imageScaleFactorX;
    public float imageScaleFactorY;
    /**
     * When true, touch listeners still select the sticker but skip moving, rotating and scaling,
     * and delete clicks are ignored.
     */
    public boolean frozen;

    public interface OnDeleteListener {
        void onDelete(int position);
    }

    public final String logTag = "ClipArt_test";

    public StickerView(Context context, Bitmap image, int stickerCode) {
        super(context);
        this.frozen = false;
        this.context = context;
        this.bitmapClip = image;
        this.deleteListener = (StickerView.OnDeleteListener)context;
        this.self = this;
        this.baseX = 0;
        this.baseY = 0;
        this.pivotX = 0;
        this.pivotY = 0;
        this.widthDivisor = 0;
        this.heightDivisor = 0;
        this.imageScaleFactorX = 0.0F;
        this.imageScaleFactorY = 0.0F;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the inflated children directly to this view, so findViewById below finds them.
        inflater.inflate(R.layout.clipart, this, true);
        View del = this.findViewById(R.id.del);
        this.deleteButton = (ImageButton)del;
        View rotate = this.findViewById(R.id.rotate);
        this.rotateButton = (ImageButton)rotate;
        View scale = this.findViewById(R.id.sacle);
        this.scaleButton = (ImageButton)scale;
        View image_out = this.findViewById(R.id.image);
        this.borderImage = (ImageView)image_out;
        View move_image = this.findViewById(R.id.moveImage);
        this.moveButton = (ImageButton)move_image;
        // Every sticker starts 250 by 250 pixels with zero margins.
        this.layoutParams = new RelativeLayout.LayoutParams(250, 250);
        RelativeLayout.LayoutParams params = this.layoutParams;
        this.setLayoutParams(params);
        View clipart_out = this.findViewById(R.id.clipart);
        this.clipArtImage = (ImageView)clipart_out;
        ((ImageView)this.clipArtImage).setImageBitmap(image);
        ((ImageView)this.clipArtImage).post((Runnable)(new SeekThumbRunnable(this, 3)));
        ((ImageView)this.clipArtImage).post((Runnable)(new k_2(this, 2)));
        ((ImageView)this.clipArtImage).setTag(DEFAULT_STATE);
        // Background touches drag the sticker; touches on the image use ClipArtTouchListener,
        // which adds the ACTION_UP post.
        this.setOnTouchListener((OnTouchListener)(new StickerView.DragTouchListener(this)));
        ((ImageButton)this.scaleButton).setOnTouchListener((OnTouchListener)(new ScaleTouchListener(this)));
        ((ImageButton)this.rotateButton).setOnTouchListener((OnTouchListener)(new RotateTouchListener(this)));
        // stickerCode becomes the position reported to the delete listener.
        this.deleteButton.setOnClickListener((OnClickListener)(new DeleteClickListener(this, stickerCode)));
        ((ImageButton)this.moveButton).setOnTouchListener((OnTouchListener)(new ImageMoveTouchListener(this)));
        ((ImageView)this.clipArtImage).setOnTouchListener((OnTouchListener)(new ClipArtTouchListener(this)));
        this.setOnClickListener(new NoOpClickListener());
        ((ImageView)this.borderImage).setVisibility(VISIBLE);
        // A new sticker starts with all controls visible.
        this.deleteButton.setVisibility(VISIBLE);
        ((ImageButton)this.rotateButton).setVisibility(VISIBLE);
        ((ImageButton)this.moveButton).setVisibility(VISIBLE);
        ((ImageButton)this.scaleButton).setVisibility(VISIBLE);
    }

    /**
     * GONE takes the border and buttons out of layout, not just out of view.
     */
    public final void hideControls() {
        ((ImageView)this.borderImage).setVisibility(GONE);
        this.deleteButton.setVisibility(GONE);
        ((ImageButton)this.rotateButton).setVisibility(GONE);
        ((ImageButton)this.moveButton).setVisibility(GONE);
        ((ImageButton)this.scaleButton).setVisibility(GONE);
    }

    public final void select() {
        Context ctx = this.context;
        // Other stickers are hidden only when the context is SignatureActivity; elsewhere this
        // sticker's controls are just shown.
        if (ctx instanceof SignatureActivity) {
            List<StickerView> clipArts = SignatureActivity.clipArts;
            List<StickerView> stickers = SignatureActivity.Companion.getClipArts();
            if (stickers.size() > 0) {
                for (int i = 0; i < stickers.size(); ++i) {
                    StickerView sticker = stickers.get(i);
                    // The loop covers every sticker in the list, so this one's controls are shown
                    // again below.
                    sticker.hideControls();
                }
            }
        }

        ((ImageButton)this.deleteButton).setVisibility(VISIBLE);
        this.rotateButton.setVisibility(VISIBLE);
        ((ImageButton)this.scaleButton).setVisibility(VISIBLE);
        ((ImageView)this.borderImage).setVisibility(VISIBLE);
        this.moveButton.setVisibility(VISIBLE);
    }

    public ImageView getImageView() {
        return this.clipArtImage;
    }

    public ImageView getMainStickerImageView() {
        return this.clipArtImage;
    }

    /**
     * The matrix makes each output channel 0.33 of the input red, green and blue sum plus the
     * chosen colour's channel, and keeps alpha. A black pixel becomes exactly the chosen colour,
     * while a white one reaches about 252 plus the offset and is clamped to 255.
     */
    public void setColor(int color) {
        ((ImageView)this.clipArtImage).getDrawable().setColorFilter((ColorFilter)null);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(new float[]{0.33F, 0.33F, 0.33F, 0.0F, (float)Color.red(color),
                0.33F, 0.33F, 0.33F, 0.0F, (float)Color.green(color),
                0.33F, 0.33F, 0.33F, 0.0F, (float)Color.blue(color),
                0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
        ((ImageView)this.clipArtImage).getDrawable().setColorFilter(filter);
        ((ImageView)this.clipArtImage).setTag(color);
        // The colour is kept in the image tag, then the long-click listener is fired.
        this.self.performLongClick();
    }

    public int getBasew() {
        return this.baseWidth;
    }

    public void setBasew(int baseWidth) {
        this.baseWidth = baseWidth;
    }

    public int getBaseh() {
        return this.baseHeight;
    }

    public void setBaseh(int baseHeight) {
        this.baseHeight = baseHeight;
    }

    public int getPivx() {
        return this.pivotX;
    }

    public void setPivx(int pivotX) {
        this.pivotX = pivotX;
    }

    public int getPivy() {
        return this.pivotY;
    }

    public void setPivy(int pivotY) {
        this.pivotY = pivotY;
    }

    public int getBasex() {
        return this.baseX;
    }

    public void setBasex(int baseX) {
        this.baseX = baseX;
    }

    public int getBasey() {
        return this.baseY;
    }

    public void setBasey(int baseY) {
        this.baseY = baseY;
    }

    public Bitmap getBitmapClip() {
        return this.bitmapClip;
    }

    public float getOpacity() {
        // The image view's alpha, from 0 to 1.
        return this.clipArtImage.getAlpha();
    }

    public float getImageScaleFactorX() {
        return this.imageScaleFactorX;
    }

    public float getImageScaleFactorY() {
        return this.imageScaleFactorY;
    }

    public void setFreeze(boolean frozen) {
        this.frozen = frozen;
    }

    /**
     * Drags the whole sticker from touches on its background with the same steps as
     * ClipArtTouchListener, but it logs the raw coordinates on each move and posts nothing on
     * ACTION_UP.
     */
    public static final class DragTouchListener implements View.OnTouchListener {
        public final StickerView sticker;
        public final GestureDetector gestureDetector;

        public DragTouchListener(StickerView sticker) {
            this.sticker = sticker;
            this.gestureDetector = new GestureDetector(
                    sticker.context,
                    new StickerView.DragTouchListener.DragGestureListener()
            );
        }

        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            StickerView stickerView = this.sticker;
            stickerView.select();
            if (stickerView.frozen) {
                return true;
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                   stickerView.self.invalidate();
                    this.gestureDetector.onTouchEvent(event);
                   stickerView.self.bringToFront();
                   stickerView.self.performClick();
                   // Offset of the finger from the current left and top margins, applied again on
                   // each move.
                   stickerView.baseX = (int) (event.getRawX() - stickerView.layoutParams.leftMargin);
                   stickerView.baseY = (int) (event.getRawY() - stickerView.layoutParams.topMargin);
                    break;
                case MotionEvent.ACTION_MOVE:
                    int i = (int) event.getRawX();
                    int j = (int) event.getRawY();
                    String xLog = "i : " + i;
                    Log.i(stickerView.logTag, xLog);
                    String yLog = "j : " + j;
                    Log.i(stickerView.logTag, yLog);
                   stickerView.parentLayout = (RelativeLayout) stickerView.getParent();
                    // A margin is accepted only if more than a third of the sticker stays in the
                    // parent, with each axis tested on its own.
                    if (i - stickerView.baseX > -(2 * stickerView.self.getWidth() / 3) &&
                            i - stickerView.baseX < stickerView.parentLayout.getWidth() - stickerView.self.getWidth() / 3) {
                       stickerView.layoutParams.leftMargin = i - stickerView.baseX;
                    }
                    if (j - stickerView.baseY > -(2 * stickerView.self.getHeight() / 3) &&
                            j - stickerView.baseY < stickerView.parentLayout.getHeight() - stickerView.self.getHeight() / 3) {
                        stickerView.layoutParams.topMargin = j - stickerView.baseY;
                    }
                    // Large negative right and bottom margins keep the parent from shrinking the
                    // sticker near its far edges.
                    stickerView.layoutParams.rightMargin = -9999999;
                    stickerView.layoutParams.bottomMargin = -9999999;
                   stickerView.self.setLayoutParams(stickerView.layoutParams);
                    break;
            }
            return true;
        }

        /**
         * onTouch passes this detector only down events, and onDoubleTap returns false.
         */
        public static final class DragGestureListener extends GestureDetector.SimpleOnGestureListener {
            @Override
            public final boolean onDoubleTap(MotionEvent e) {
                return false;
            }
        }
    }
}
