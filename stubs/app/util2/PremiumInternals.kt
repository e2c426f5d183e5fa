// Stands for PremiumHelper internals that no job reaches: its warning log and its wait for an activity to be ready.
package app.util2

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity

fun logWarning(message: String): Unit = throw UnsupportedOperationException("premium SDK internal")

fun onActivityReady(activity: Activity, block: (AppCompatActivity) -> Unit): Unit =
    throw UnsupportedOperationException("premium SDK internal")
