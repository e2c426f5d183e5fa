// Stands for a library internal (an unidentified list getter that com.applovin.exoplayer2.i.o_2 declares) that no job reaches.
package data

abstract class ListHolder {
    interface Getter {
        fun getList(): List<*>
    }
}
