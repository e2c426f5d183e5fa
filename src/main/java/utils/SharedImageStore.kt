package utils

/** The one shared image store of the reader: its lock is held while another screen uses the page image. */
class SharedImageStore {
    val lock = Any()

    companion object {
        @JvmStatic
        var instance: SharedImageStore? = null
    }
}
