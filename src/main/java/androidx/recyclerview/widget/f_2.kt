package androidx.recyclerview.widget

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * The shrunk name under which the shrinker left core-ktx's `bundleOf` (merged into a RecyclerView
 * class): a Bundle holding one [key] and its [value].
 */
object f_2 {
    @JvmStatic
    fun a(key: String, value: Any?): Bundle = bundleOf(key to value)
}
