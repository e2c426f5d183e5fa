package document.scanner.scan.pdf.image.text.activities

import app.listeners.PermissionActivity

/**
 * A document's pages, opened from the documents list with its GroupTable under "GROUP_ITEM".
 * Declared here so the list can name it; its layout and jobs come with the document-screen issue.
 */
class GroupActivity : PermissionActivity()
