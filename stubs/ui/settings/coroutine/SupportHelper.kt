// Stands for a library internal (PremiumHelper's lifecycle-scope accessor, the settings click of com.applovin.exoplayer2.a.m_2): hands on to the real lifecycleScope.
package ui.settings.coroutine

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

object SupportHelper {
    fun lifecycleScope(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope
}
