// Stands for PremiumHelper internals: a request code per activity (no job reaches it) and the activity's lifecycle scope (androidx's lifecycleScope).
package app.extensions

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

fun requestCodeFor(activity: Activity): Int = throw UnsupportedOperationException("premium SDK internal")

fun LifecycleOwner.lifecycleScopeOf() = lifecycleScope
