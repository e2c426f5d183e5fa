package background

import java.util.concurrent.Executors

private val executor = Executors.newCachedThreadPool()

/** Runs task on a background thread; its errors are printed and dropped. */
fun <T> T.doAsync(task: T.() -> Unit) {
    executor.execute {
        try {
            task()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
