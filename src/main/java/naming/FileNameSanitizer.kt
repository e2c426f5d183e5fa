package naming

/** Turns a file's display name into a document name: the folder part and the extension go (no name: empty). */
object FileNameSanitizer {
    fun sanitize(name: String?): String {
        val base = name.orEmpty().substringAfterLast('/').substringAfterLast('\\')
        val dot = base.lastIndexOf('.')
        return if (dot >= 0) base.substring(0, dot) else base
    }
}
