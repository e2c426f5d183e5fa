package app.prefs

import document.scanner.scan.pdf.image.text.database.FilesTable
import java.io.File

/**
 * The pages of the scan in progress, handed from one screen to the next: the image files the
 * camera (or the picker) captured, then the page rows the crop screen made of them.
 */
class ScanSessionHolder private constructor() {
    /** The captured image files, in capture order; null before any capture. */
    var files: MutableList<File>? = null
        @JvmName("assignFiles") set

    /** The cropped pages, in page order. */
    var filesList: ArrayList<FilesTable>? = null

    var sessionFiles: ArrayList<FilesTable>?
        get() = filesList
        set(value) {
            filesList = value
        }

    /** The session's captured files become a copy of [list]; null: no files. */
    fun setFiles(list: List<File>?) {
        synchronized(lock) { files = list?.let { ArrayList(it) } }
    }

    /** The same, under the name the camera and the picker use. */
    fun setCapturedFiles(list: List<File>) = setFiles(list)

    /** The session's files become [list] (the crop screen's one-file re-crop). */
    fun updateAllFiles(list: List<File>) = setCapturedFiles(list)

    /** Adds the files of [list] the session doesn't hold yet, keeping their order. */
    fun addFiles(list: List<File>) {
        synchronized(lock) {
            val held = files ?: ArrayList<File>().also { files = it }
            for (f in list) if (!held.contains(f)) held.add(f)
        }
    }

    /** The cropped pages. */
    fun get(): ArrayList<FilesTable>? = filesList

    object ScanSessionInstance {
        @JvmStatic
        fun getInstance(): ScanSessionHolder = INSTANCE
    }

    companion object {
        @JvmField
        val INSTANCE = ScanSessionHolder()

        @JvmField
        val lock = Any()

        @JvmStatic
        fun getInstance(): ScanSessionHolder = INSTANCE

        fun get(): ScanSessionHolder = INSTANCE
    }
}
