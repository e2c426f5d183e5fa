package document.scanner.scan.pdf.image.text.activities

import app.listeners.PermissionActivity

/**
 * The filters screen, which the crop screen opens with the cropped pages of the scan session
 * (ScanSessionHolder); its own issue gives it its layout and jobs.
 */
open class FiltersModifyActivity : PermissionActivity()
