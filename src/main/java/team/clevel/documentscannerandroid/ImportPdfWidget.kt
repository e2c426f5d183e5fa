package team.clevel.documentscannerandroid

import document.scanner.scan.pdf.image.text.R

/** Opens the list of the device's PDF files to import one ("open_import_open"). */
class ImportPdfWidget : OpenScreenWidget(
    "document.scanner.scan.pdf.image.text.activities.ReadPdfFilesActivity",
    R.string.widget_import_pdf,
    "open_import_open"
)
