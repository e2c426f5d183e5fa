// Stands for a library internal (Firebase datatransport's Transformer, a branch of the merged com.applovin.exoplayer2.g.e.FlagCheck) that no job reaches.
package com.google.android.datatransport

interface Transformer<T, U> {
    fun apply(input: T): U
}
