// Stands for a library internal (core's OnApplyWindowInsetsListener under its shrunk name, the premium SDK's exit-ad branch of app.dispatch.ActivityCallback) that no job reaches.
package androidx.core.view

import android.view.View

interface g0_2 {
    fun onApplyWindowInsets(v: View, insets: d2_2): d2_2
}
