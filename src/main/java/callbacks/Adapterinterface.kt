package callbacks

import android.app.Activity

/** The screen that hosts a list adapter, reached by the adapter's row listeners. */
interface Adapterinterface {
    val newActiity: Activity
}
