// Stands for a library internal (CameraX's CameraCaptureCallback under its shrunk name, camera branches of app.dispatch and app.events) that no job reaches.
package androidx.camera.core.impl

abstract class m_2 {
    abstract fun a()
}
