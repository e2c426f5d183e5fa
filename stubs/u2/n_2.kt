// Stands for a library internal (Room's InvalidationTracker observer removal, kind 1 of app.events.TaskRunnable) that no job reaches.
package u2

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * Declares only abstract members, so it carries none of Room's invalidation tracker state or
 * logic.
 */
abstract class n_2 {
    abstract val b: Tracker
    abstract val e: Any

    abstract class Tracker {
        abstract val a: Database
        abstract val i: TableCounter
        abstract val j: ObserverMap
        abstract fun d(database: SupportSQLiteDatabase)
    }

    abstract class Database {
        abstract val a: SupportSQLiteDatabase?
        abstract fun g(): SupportSQLiteOpenHelper
    }

    abstract class TableCounter {
        abstract fun c(vararg tableIds: Int): Boolean
    }

    abstract class ObserverMap {
        abstract fun c(observer: Any): Wrapper?
    }

    abstract class Wrapper {
        abstract val b: IntArray
    }
}
