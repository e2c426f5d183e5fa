/*
 * Activity adding nothing to BaseActivity beyond its native ad helper.
 */
package document.scanner.scan.pdf.image.text.activities;

public class ImageCropActivity1 extends BaseActivity {
}
