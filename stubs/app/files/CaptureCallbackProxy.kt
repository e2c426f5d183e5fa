// Stands for a library internal (a branch of a merged runnable in app.files) that no job of the app reaches.
package app.files

abstract class CaptureCallbackProxy {
    abstract val tracker: Any?
}
