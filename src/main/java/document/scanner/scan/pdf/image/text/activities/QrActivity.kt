package document.scanner.scan.pdf.image.text.activities

import app.listeners.PermissionActivity

/** The QR scanner screen the camera switches to; its own issue gives it its layout and jobs. */
open class QrActivity : PermissionActivity()
