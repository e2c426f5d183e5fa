// Stands for a library internal (camera-view's TextureViewImplementation under its shrunk name, a branch of app.dispatch.ActivityCallback) that no job reaches.
package androidx.camera.view

import java.util.concurrent.atomic.AtomicReference

abstract class e_2 {
    abstract val k: AtomicReference<t0.b_2.a_2<Any?>>
}
