/*
 * Fills a RecyclerView of filter thumbnails, each showing one filter applied to the page in
 * bitMap. Rows whose item has no preview get a bitmap computed by a SmartCropper call chosen by
 * row position, which is then handed to a small Runnable or to Glide directly. Rows that already
 * have a preview are drawn by Glide with the item's filterGroup transformation. selectedPosition
 * decides which row is highlighted, and taps go through FilterClickListener to the FilterCallback.
 * dataList, bitMap and iCallBack are lateinit, so they must be set, for example by the secondary
 * constructor, before the first bind.
 */
package app.group

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import document.scanner.scan.pdf.image.text.R
import filters.FilterItem
import me.pqpo.smartcropperlib.SmartCropper

class FilterAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var dataList: List<FilterItem>
    lateinit var bitMap: Bitmap

    /**
     * Index of the highlighted filter; -1 equals RecyclerView.NO_POSITION and means no selection.
     */
    var selectedPosition = -1


    lateinit var iCallBack: FilterCallback

    /** The list, its listener and the page its previews are drawn from, set at once (the enhance screen). */
    constructor(dataList: List<FilterItem>, iCallBack: FilterCallback, bitMap: Bitmap) : this() {
        this.dataList = dataList
        this.iCallBack = iCallBack
        this.bitMap = bitMap
    }

    /**
     * Implemented by the host; FilterClickListener calls onFilterSelected and then onFilterApplied
     * with the same position.
     */
    interface FilterCallback {
        fun onFilterSelected(itemPosition: Int, item: FilterItem)
        fun onFilterApplied(itemPosition: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_folder_filter, parent, false)
        return FilterViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val filterHolder = holder as FilterViewHolder
        val currentItem = dataList[position]

        // The filter bitmap is computed right here, on the thread doing the bind, before any Glide
        // call; positions above 7 load nothing.
        if (!currentItem.hasPreview && filterHolder.previewImage.context != null) {

            val ctx = filterHolder.previewImage.context

            // The position, not the item, picks the filter, so dataList order must match these
            // cases; for example, position 6 runs blackAndWhite2 and hands the result to
            // BlackAndWhite2PreviewTask.
            when (position) {
                0 -> {
                    // Position 0 shows bitMap itself, unfiltered; runOnUiThread runs the task at
                    // once when already on the UI thread, otherwise it queues it.
                    ctx?.let { (ctx as Activity).runOnUiThread(MagicLogic3PreviewTask(ctx, bitMap, filterHolder.previewImage, this)) }
                }
                1 -> {
                    val magicLogicBitmap = SmartCropper.filterMagicLogic3(bitMap)
                    ctx?.let { (ctx as Activity).runOnUiThread(MagicLogic3PreviewTask(ctx, magicLogicBitmap, filterHolder.previewImage, this)) }

                }
                2 -> {
                    val magicLogic2Bitmap = SmartCropper.filterMagicLogic2(bitMap)
                    ctx?.let {
                        (ctx as Activity).runOnUiThread(
                            MagicLogic3PreviewTask(ctx,magicLogic2Bitmap,filterHolder.previewImage,this))
                    }
                }
                3 -> {
                    val autoEnhanceBitmap = SmartCropper.getMagicLogic(bitMap)
                    // Position 3 calls Glide directly instead of through a task, at the same 128
                    // by 128 size.
                    if (isActivityAlive(ctx)) {
                        val request = Glide.with(ctx)
                            .load(autoEnhanceBitmap).apply(RequestOptions().override(128, 128))
                        request.into(filterHolder.previewImage)
                    }
                }
                4 -> {
                    val polishBitamp = SmartCropper.polishImage3(bitMap)
                    ctx?.let {
                        (ctx as Activity).runOnUiThread(MagicLogic3PreviewTask(ctx,polishBitamp,filterHolder.previewImage,this))

                    }
                }
                5 -> {
                    val greyBitmap = SmartCropper.greyImageLogic(bitMap)
                    ctx?.let { (ctx as Activity).runOnUiThread(GreyImagePreviewTask(ctx, greyBitmap, filterHolder.previewImage, this)) }
                }
                6 -> {
                    val bwBitmap = SmartCropper.blackAndWhite2(bitMap)
                    ctx?.let { (ctx as Activity).runOnUiThread(BlackAndWhite2PreviewTask(ctx, bwBitmap, filterHolder.previewImage, this)) }
                }
                7 -> {
                    val bw3Bitmap = SmartCropper.blackAndWhite3(bitMap)
                    ctx?.let { (ctx as Activity).runOnUiThread(BlackAndWhite3PreviewTask(ctx, bw3Bitmap, filterHolder.previewImage, this)) }
                }
            }

        } else if (filterHolder.previewImage.context != null
            && isActivityAlive(filterHolder.previewImage.context)

        ) {
            // Drawn from the original bitMap at 150 by 150, centre-cropped first and then passed
            // through the item's filterGroup transformation; the request is tied to the
            // application context.
            val request = Glide.with(filterHolder.previewImage.context.applicationContext)
                .asBitmap()
                .override(150, 150)
            val transformations = arrayOf<Transformation<Bitmap>>(
                CenterCrop(),
                xd.FilterTransformation(currentItem.filterGroup, xd.BitmapLoader.NONE)
            )
            request
                .transform(MultiTransformation(*transformations))
                .load(bitMap)
                .into(filterHolder.previewImage)
        }

        filterHolder.filterText.setText(currentItem.title)

        // Until a selection exists, row backgrounds are left as they are; after that, the selected
        // row gets one drawable and every other row the unselected one.
        if (selectedPosition != RecyclerView.NO_POSITION) {
            filterHolder.itemContainer.setBackgroundResource(
                if (position == selectedPosition)
                    R.drawable.main__activity__download__button__default
                else
                    R.drawable.unseletd_back
            )
        }

        // The listener keeps the position from bind time, so rows must be rebound after their
        // items change place.
        filterHolder.itemContainer.setOnClickListener(FilterClickListener(position, this, filterHolder))
    }

    override fun getItemCount(): Int = dataList.size

    // ✅ ViewHolder
    inner class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val previewImage: ImageView = view.findViewById(R.id.autoImagePrev)
        val filterText: TextView = view.findViewById(R.id.filterText)
        val itemContainer: RelativeLayout = view.findViewById(R.id.itemListener)
    }

    companion object {
        @JvmStatic
        fun isActivityAlive(context: Context?): Boolean {
            if (context == null) return false
            if (context is Activity) {
                val activity = context as Activity
                if (activity.isDestroyed || activity.isFinishing) return false
            }
            return true
        }
    }
}
