package document.scanner.scan.pdf.image.text.models

import android.net.Uri

/** One PDF on the device as the PDF list shows it. */
class FilesModel {
    var fileName: String = ""
    /** The modification date, formatted for the row. */
    var modeifyData: String? = null
    /** The size in bytes, as MediaStore gives it. */
    var fileSize: String? = null
    var url: Uri? = null
    /** The file's path (MediaStore's _data). */
    var string_uri: String? = null
}
