package app.group

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy

// Glide's RequestBuilder options under the shrunk names the adapters of this package call them by.

fun <T> RequestBuilder<T>.d(): RequestBuilder<T> = centerCrop()

fun <T> RequestBuilder<T>.g(strategy: DiskCacheStrategy): RequestBuilder<T> = diskCacheStrategy(strategy)

/** A page file keeps its path when it is rewritten, so its thumbnail skips the memory cache. */
fun <T> RequestBuilder<T>.u(): RequestBuilder<T> = skipMemoryCache(true)

fun <T> RequestBuilder<T>.i(resourceId: Int): RequestBuilder<T> = error(resourceId)
