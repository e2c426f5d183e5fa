package app.util2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.helpers.ActivityHelper

/** Opens a web link in the app that handles it; an empty link or no such app does nothing. */
object LinkOpener {
    @JvmStatic
    fun open(context: Context, url: String) {
        if (url.isBlank()) return
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            ActivityHelper.onExternalScreenOpened()
        } catch (e: ActivityNotFoundException) {
        }
    }
}
