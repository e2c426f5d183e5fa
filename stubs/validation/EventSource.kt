// Stands for a library internal (an unidentified library event source, com.applovin.exoplayer2.a.o_2) that no job reaches.
package validation

abstract class EventSource {
    interface Listener {
        fun onEvent(event: events.Event)
    }
}
