// Stands for the scanner library's ScannerConstants (the maker's shared module, not served): the hand-off of the page being enhanced.
package scanner.common.constants;

import android.graphics.Bitmap;

public final class ScannerConstants {
    /** The page as it came to the enhance screen; every filter starts from it. */
    public static Bitmap selectedImageBitmap;
    /** The last filtered or adjusted result, the one that is saved. */
    public static Bitmap selectedImageBitmapTemp;

    private ScannerConstants() {
    }
}
