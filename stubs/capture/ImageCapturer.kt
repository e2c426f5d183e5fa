// Stands for a library internal (a branch of a merged runnable in app.files) that no job of the app reaches.
package capture

abstract class ImageCapturer {
    abstract class SavedOutput
}
