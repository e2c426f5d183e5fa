/*
 * Orders pairs of objects for sorting, with the code c fixed at construction choosing the
 * comparison: 0 and 1 cast both sides and return what another helper gives, and any other value
 * compares GroupTable entries by date.
 */
package com.applovin.exoplayer2.g.f

import com.yandex.mobile.ads.impl.mj
import com.yandex.mobile.ads.impl.pk0
import document.scanner.scan.pdf.image.text.database.GroupTable

// Shared comparator; c selects which kind of objects are compared.
class e_2(@JvmField val c: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (c) {
        0 -> c_2.a_2.b(a as c_2.a_2, b as c_2.a_2)
        1 -> pk0.b(a as mj, b as mj)
        else -> {
            val first = a as GroupTable
            val second = b as GroupTable
            // Ascending: the entry with the smaller dateUpdated sorts first, and a mismatched
            // argument type makes the casts above throw.
            first.dateUpdated.compareTo(second.dateUpdated)
        }
    }
}
