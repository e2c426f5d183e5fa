// Stands for a library internal (a camera-view preview controller, kind 1 of app.dispatch.UiDispatchRunnable) that no job reaches.
package preview

abstract class PreviewController
