package team.clevel.documentscannerandroid

import document.scanner.scan.pdf.image.text.R

/** Opens the text recognition screen. */
class OpenOCRScreenWidget : OpenScreenWidget("document.scanner.scan.pdf.image.text.activities.OCRActivity", R.string.widget_ocr)
