// Stands for a library internal (a CameraX observable's notify task under its shrunk name, kind 1 of app.dispatch.DispatchRunnable) that no job reaches.
package androidx.camera.core.impl

abstract class h1_2 {
    abstract class a_2 {
        abstract fun a(consumer: z.b_2)
    }
}
