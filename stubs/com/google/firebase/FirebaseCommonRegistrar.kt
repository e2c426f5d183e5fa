// Stands for a library internal (Firebase's version extractor lambda, app.dispatch.ConfigHandler; Firebase can't be had) that no job reaches.
package com.google.firebase

import android.content.Context

abstract class FirebaseCommonRegistrar {
    companion object {
        @JvmStatic
        fun a(context: Context): String = throw UnsupportedOperationException("library internal")

        @JvmStatic
        fun b(context: Context): String = throw UnsupportedOperationException("library internal")

        @JvmStatic
        fun c(context: Context): String = throw UnsupportedOperationException("library internal")
    }
}
