/*
 * Small helpers that wrap an enum's entries in an EnumEntryList, guess whether an okio Buffer
 * holds text by sampling its first code points, and load a Uri into an ImageView with Glide, using
 * a GIF request when the Uri string ends in ".gif".
 */
package androidx.camera.core.impl

import android.net.Uri
import android.widget.ImageView
import app.enums.EnumEntryList
import com.bumptech.glide.Glide
import okio.Buffer
import java.io.EOFException

fun <E : Enum<E>> createEnumEntries(entries: Array<E>): EnumEntryList<E> {
    return EnumEntryList(entries)
}

fun Buffer.isPrintableText(): Boolean {
    return try {
        val sample = Buffer()
        // Only up to 64 bytes are sampled and up to 16 code points checked, so a large buffer
        // costs no more than a short one. An empty buffer returns true. A multibyte sequence cut
        // off at the sample's end throws EOFException, which reports false.
        val byteCount = if (size > 64L) 64L else size
        copyTo(sample, 0, byteCount) // Copy the first 64 bytes or all

        var count = 0
        while (count < 16 && !sample.exhausted()) {
            val codePoint = sample.readUtf8CodePoint()

            // Control characters other than whitespace mean the data is not text
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }

            count++
        }
        true
    } catch (e: EOFException) {
        false
    }
}


fun ImageView.loadImage(uri: Uri, sizeMultiplier: Float = 0f) {
    val uriString = uri.toString()
    var requestBuilder = if (uriString.endsWith(".gif")) {
        Glide.with(this).asGif().load(uri)
    } else {
        Glide.with(this)
            .asDrawable()
            .load(uri)
    }

    // The default of 0 skips the thumbnail. Any other value, such as 0.25f, asks Glide for a
    // thumbnail at that fraction of full size.
    if (sizeMultiplier != 0f) {
        requestBuilder = requestBuilder.thumbnail(sizeMultiplier)
    }
    requestBuilder.into(this)
}
