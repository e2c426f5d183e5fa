// Stands for a library internal (androidx.activity's ActivityResultContract.SynchronousResult under its shrunk name) that no job reaches.
package f

abstract class a_2 {
    abstract class a_3 {
        abstract val a: Any?
    }
}
