package document.scanner.scan.pdf.image.text.activities

import androidx.appcompat.app.AppCompatActivity

/**
 * The page editor, opened from a document's grid with the page under "ITEM_FILE" and its grid
 * position under "ItemPosition" (request 1991). Declared here so the grid can open it; its layout
 * and jobs come with the page-editor issue.
 */
class EditImageActivity : AppCompatActivity()
