// Stands for a library internal (an unidentified library event, com.applovin.exoplayer2.a.o_2) that no job reaches.
package events

abstract class Event
