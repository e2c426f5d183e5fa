/*
 * Glide runs transform on each load. The disk cache key, equals and hashCode all come from the
 * filter's name, so two transformations whose filters share a name, or that both have no filter,
 * share cached results.
 */
package xd

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import imagefilter.FilterGroup
import java.security.MessageDigest

/**
 * Glide transformation applying a list filter (a [FilterGroup]) to the loaded bitmap; the result
 * also goes to [callback].
 */
class FilterTransformation(private val filter: FilterGroup?, private val callback: BitmapLoader.Callback) :
    BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // The filter gets only this mutable ARGB_8888 copy and never the source Glide passed in;
        // with no filter, the copy itself is returned.
        val copy = toTransform.copy(Bitmap.Config.ARGB_8888, true)
        val result = filter?.processFilter(copy) ?: copy
        callback.onBitmap(result)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(("xd.FilterTransformation" + filter?.name).toByteArray(CHARSET))
    }

    override fun equals(other: Any?) = other is FilterTransformation && other.filter?.name == filter?.name

    override fun hashCode() = ("xd.FilterTransformation" + filter?.name).hashCode()
}
