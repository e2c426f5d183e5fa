/*
 * Keeps one ErrorLog per tag id, created on demand. Each lookup swaps in the spec errors and
 * notifies the log's observers, all while holding a lock on the map.
 */
package app.logging

import app.model.SizeSpecs
import app.tags.DataTag
import java.util.LinkedHashMap

class LogStore {

    val logs = LinkedHashMap<String, ErrorLog>()

    fun getOrCreate(tag: DataTag, specs: SizeSpecs?): ErrorLog {
        synchronized(logs) {
            var log = logs[tag.id]
            if (log == null) {
                log = ErrorLog()
                logs[tag.id] = log
            }
            log.specErrors = specs?.errors ?: ke.w_2.c_5
            log.notifyObservers()
            return log
        }
    }

    /**
     * Unlike getOrCreate, this returns null and changes nothing when no log exists for the tag.
     */
    fun find(tag: DataTag, specs: SizeSpecs?): ErrorLog? {
        synchronized(logs) {
            val log = logs[tag.id]
            if (log != null) {
                log.specErrors = specs?.errors ?: ke.w_2.c_5
                log.notifyObservers()
            }
            return log
        }
    }
}
