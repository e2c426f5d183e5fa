package pdf.fit;

import com.shockwave.pdfium.util.Size;
import com.shockwave.pdfium.util.SizeF;

public final class FitCalculator {

    public final FitMode fitMode;

    public final Size viewSize;

    //Original page size fitted to the view
    public SizeF fitSize;
    //Target page size scaled for the fit mode
    public SizeF scaledSize;
    //scale applied to originalSize after fitting in view
    public float scale;
    //scale applied to targetSize to get scaledSize
    public float zoomRatio;
    public final boolean horizontal;

    public FitCalculator(FitMode fitMode, Size originalSize, Size targetSize, Size viewSize, boolean horizontal) {
        this.fitMode = fitMode;
        this.viewSize = viewSize;
        this.horizontal = horizontal;
        // WIDTH takes the default branch. After HEIGHT, scale stays 0; after WIDTH, zoomRatio
        // stays 0. Only BOTH sets all four results.
        switch (fitMode) {
            case HEIGHT:
                scaledSize = fitWidth(targetSize, viewSize.b);
                // scaledSize.b equals viewSize.b, so for a view b of 1000 and a target b of 500,
                // zoomRatio is 2.
                zoomRatio = scaledSize.b / (float) targetSize.b;

                // The original is scaled by the same factor along b, so an original b of 400
                // becomes 800.
                fitSize = fitWidth(originalSize, originalSize.b * zoomRatio);
                break;

            default:
                // The original is matched to viewSize.a. With a view a of 1080 and an original a
                // of 540, scale is 2, and the target is scaled by that factor too.
                fitSize = fitHeight(originalSize, viewSize.a);
                scale = fitSize.a / (float) originalSize.a;
                scaledSize = fitHeight(targetSize, targetSize.a * scale);
                break;

            case BOTH:

                // First pass: fit the original in the view only to find the factor applied along
                // a.
                SizeF targetSizeInCurrentView = fitWithin(originalSize, viewSize.a, viewSize.b);

                float scale1 = targetSizeInCurrentView.a / (float) originalSize.a;

                // The target is scaled by that factor along a, but capped by the view's b.
                scaledSize = fitWithin(targetSize, targetSize.a * scale1, viewSize.b);

                zoomRatio = scaledSize.b / (float) targetSize.b;

                // The original is refitted with b limited by the target's zoom, then scale is
                // recomputed from the result.
                fitSize = fitWithin(originalSize, viewSize.a, originalSize.b * zoomRatio);
                scale = fitSize.a / (float) originalSize.a;
        }
    }

    /**
     * Fit sizeToFit within size set by maxWidth and maxHeight
     * while preserving the aspect ratio of sizeToFit.
     */
    public static SizeF fitWithin(Size sizeToFit, float maxWidth, float maxHeight) {
        // The second component is derived from the first. For a 200x100 input with limits 300 and
        // 100: 300/2 = 150 exceeds 100, so the result is 200x100. If the cap is not hit, maxWidth
        // is returned without flooring.
        float ratio = sizeToFit.a / (float) sizeToFit.b;
        float newWidth = (float) Math.floor(maxWidth / ratio);
        if (newWidth > maxHeight) {
            newWidth = maxHeight;
            maxWidth = (float) Math.floor(newWidth * ratio);
        }

        return new SizeF(maxWidth, newWidth);
    }

    /**
     * Width for the given height, keeping the aspect ratio of sizeToFit.
     */
    public static SizeF fitWidth(Size sizeToFit, float maxHeight) {
        float ratio = sizeToFit.b / (float) sizeToFit.a;
        // For a 100x200 input with maxHeight 500, the ratio is 2, so the result is 250x500 after
        // flooring.
        float newHeight = (float) Math.floor(maxHeight / ratio);

        return new SizeF(newHeight, maxHeight);
    }

    /**
     * Height for the given width, keeping the aspect ratio of sizeToFit.
     */
    public static SizeF fitHeight(Size sizeToFit, float maxWidth) {
        float ratio = sizeToFit.a / (float) sizeToFit.b;
        // For a 200x100 input with maxWidth 500, the ratio is 2, so the result is 500x250 after
        // flooring.
        float newWidth = (float) Math.floor(maxWidth / ratio);

        return new SizeF(maxWidth, newWidth);
    }
}
