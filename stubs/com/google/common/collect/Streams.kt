// Stands for a library internal (Guava's Streams.concat close action, kind 3 of app.events.TaskRunnable; Guava is not on the class path) that no job reaches.
package com.google.common.collect

import java.util.stream.LongStream

object Streams {
    @JvmStatic
    fun i(streams: Array<LongStream>) {
        for (stream in streams) stream.close()
    }
}
