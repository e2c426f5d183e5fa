/*
 * Runs a task on BackgroundExecutor with a new AnkoAsyncContext as receiver, catching whatever it
 * throws.
 */
package com.github.torlevel.naraeimagepicker.utils

import java.util.concurrent.Future

private val crashLogger: ((Throwable) -> Unit) = {
    it.printStackTrace()
}

fun doAsync(
        exceptionHandler: ((Throwable) -> Unit)? = crashLogger,
        task: AnkoAsyncContext.() -> Unit): Future<Unit> {

    val context = AnkoAsyncContext()
    return BackgroundExecutor.submit {
        try {
            context.task()
        } catch (thr: Throwable) {
            // A null handler drops the error silently.
            exceptionHandler?.invoke(thr)
        }
    }
}
