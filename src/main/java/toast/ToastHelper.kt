package toast

import android.content.Context
import android.widget.Toast

/** Short toasts; the one ToastHelper the screens reach (also imported as g0., app.toast., toasts.). */
object ToastHelper {
    @JvmStatic
    fun show(context: Context, message: String?) {
        Toast.makeText(context, message ?: "", Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(context: Context, message: String?) = show(context, message)

    @JvmStatic
    fun showMessage(context: Context, message: String?) = show(context, message)
}
