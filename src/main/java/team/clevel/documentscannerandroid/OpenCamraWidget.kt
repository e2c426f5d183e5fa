package team.clevel.documentscannerandroid

import document.scanner.scan.pdf.image.text.R

/** Opens the camera to take a photo. */
class OpenCamraWidget : OpenScreenWidget("document.scanner.scan.pdf.image.text.activities.CameViewActivity", R.string.widget_take_photo)
