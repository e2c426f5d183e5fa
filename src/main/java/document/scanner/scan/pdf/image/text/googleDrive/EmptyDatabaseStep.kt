/*
 * A step whose run does nothing and has no side effects.
 */
package document.scanner.scan.pdf.image.text.googleDrive

class EmptyDatabaseStep {
    fun run() {
        // No-op
    }
}
