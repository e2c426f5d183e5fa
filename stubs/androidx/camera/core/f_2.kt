// Stands for a library internal (a merged runnable's branch) that no job of the app reaches.
package androidx.camera.core

abstract class f_2 {
    abstract fun b()
}
