package team.clevel.documentscannerandroid

import document.scanner.scan.pdf.image.text.R

/** Opens the list of the device's PDF files. */
class OpenPDFFileWidget : OpenScreenWidget("document.scanner.scan.pdf.image.text.activities.ReadPdfFilesActivity", R.string.widget_all_pdf)
