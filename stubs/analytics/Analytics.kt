// Stands for a library internal (PremiumHelper's analytics source names, the premium-preference branch of com.applovin.exoplayer2.a.k_2) that no job reaches.
package analytics

abstract class Analytics {
    enum class Source { PREFERENCE }
}
