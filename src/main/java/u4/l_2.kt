package u4

import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * Glide's DiskCacheStrategy under its shrunk name. The lists load page files that are rewritten in
 * place under the same path (crop, filter, edit), so their thumbnails are not cached on disk.
 */
object l_2 {
    @JvmField
    val a: DiskCacheStrategy = DiskCacheStrategy.NONE
}
