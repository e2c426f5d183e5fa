package document.scanner.scan.pdf.image.text.activities

import androidx.appcompat.app.AppCompatActivity

/**
 * The OCR screen, opened from the page editor with the page file under "OCR_Activity_New".
 * Declared here so the editor can open it; its layout and jobs come with the OCR issue.
 */
class OCRActivity : AppCompatActivity()
