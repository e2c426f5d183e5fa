/*
 * Runs an action that takes a target plus two extra arguments, with each cast chosen by kind. Kind
 * 0 runs exactly one of two runnables, depending on the target's active flag. Kinds other than 0
 * and 1 pass the target and two strings to a static network helper.
 */
package app.tasks

import app.room.QueryInterceptorDatabase
import app.room.QueryInterceptorProgram
import androidx.sqlite.db.SupportSQLiteQuery

class TripleTaskRunnable(
    @JvmField val target: Any,
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Runnable {

    companion object {
        const val TYPE_TOGGLE_STATE = 0
        const val TYPE_QUERY_DATABASE = 1
    }

    override fun run() {
        when (kind) {
            TYPE_TOGGLE_STATE -> {
               val toggleState = target as ToggleState
                val activeAction = first as Runnable
                val inactiveAction = second as Runnable

                // The flag is read when run() executes, not when the runnable is built, so a
                // toggle between posting and running changes which action runs.
                if (toggleState.active) {
                    activeAction.run()
                } else {
                    inactiveAction.run()
                }
            }

            TYPE_QUERY_DATABASE -> {
                val database = target as QueryInterceptorDatabase
                val query = first as SupportSQLiteQuery
                val queryInterceptorProgram = second as QueryInterceptorProgram

                query.sql
                throw NullPointerException()
            }

            else -> {
                com.vungle.ads.internal.network.e_2.a(
                    target as com.vungle.ads.internal.network.e_2,
                    first as String,
                    second as String
                )
            }
        }
    }
}
