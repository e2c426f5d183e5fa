package toast

import android.content.Context
import android.widget.Toast

/** Shows a short toast. */
object ToastHelper {
    @JvmStatic
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun show(context: Context, message: String) = showToast(context, message)
}
