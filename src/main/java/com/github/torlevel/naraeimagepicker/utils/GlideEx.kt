/*
 * Loads a Uri into an ImageView with Glide, decoding it as a GIF when the Uri string ends in
 * ".gif" and optionally requesting a scaled thumbnail first.
 */
package com.github.torlevel.naraeimagepicker.utils

import android.net.Uri
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

fun ImageView.loadImage(path: Uri, sizeMultiplier: Float = 0F) {
    getRequestBuilder(path).apply {
        // Zero, the default, skips the thumbnail request.
        if (sizeMultiplier != 0F) {
            thumbnail(sizeMultiplier)
        }

        into(this@loadImage)
    }
}

private fun ImageView.getRequestBuilder(path: Uri): RequestBuilder<*> {
    val extension = path.toString()
    return if (extension.endsWith(".gif")) {
        Glide.with(this)
                .asGif()
                .load(path)
    } else {
        Glide.with(this)
                .load(path)
    }
}
