// Stands for a library internal (an unidentified list provider that com.applovin.exoplayer2.i.o_2 declares) that no job reaches.
package sources

abstract class ListSource {
    interface Provider
}
