package document.scanner.scan.pdf.image.text.photopicker.module

import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore.Images.Media
import androidx.fragment.app.FragmentActivity
import androidx.loader.app.LoaderManager
import document.scanner.scan.pdf.image.text.photopicker.item.FileItem
import document.scanner.scan.pdf.image.text.photopicker.item.FolderItem
import document.scanner.scan.pdf.image.text.photopicker.item.PickerSettingItem
import kotlinx.coroutines.CoroutineExceptionHandler
import photopicker.fragment.ModifiedTimeSorterA
import java.util.Collections

/**
 * The device's images for one picker session: every image (list) and the images of each folder
 * (PICTURE_MAP, bucket name to images), filled by CursorLoaderCallbacks, and the session's settings.
 */
object PickerSet {
    val list: ArrayList<FileItem> = ArrayList()
    val PICTURE_MAP: HashMap<String, ArrayList<FileItem>> = HashMap()
    val cursorUri: Uri = Media.EXTERNAL_CONTENT_URI

    // Errors of the loading coroutines end the load; the lists keep what was read.
    val handler = CoroutineExceptionHandler { _, e -> e.printStackTrace() }

    @get:JvmName("settingItem")
    @set:JvmName("settingItem")
    var settingItem: PickerSettingItem = PickerSettingItem()
    fun getSettingItem(): PickerSettingItem = settingItem
    fun setSettingItem(item: PickerSettingItem) {
        settingItem = item
    }

    // Set by NaraePickerActivity from its strings when a session starts.
    @get:JvmName("limitMessage")
    @set:JvmName("limitMessage")
    var limitMessage: String = ""
    fun getLimitMessage(): String = limitMessage

    @get:JvmName("folderList")
    val folderList: ArrayList<FolderItem>
        get() = ArrayList(PICTURE_MAP.entries.filter(NonEmptyEntryFilter)
            .map(EntryToFirstPairMapper).map(PairToFolderItemMapper))
    fun getFolderList(): ArrayList<FolderItem> = folderList

    fun loadImageFirst(activity: FragmentActivity, onDone: () -> Unit) {
        LoaderManager.getInstance(activity).initLoader(2, null, CursorLoaderCallbacks(activity, onDone))
    }

    fun doWhile(cursor: Cursor, action: () -> Unit) {
        while (cursor.moveToNext()) action()
    }

    fun addPictureMap(key: String, value: ArrayList<FileItem>) {
        PICTURE_MAP[key] = value
    }

    fun isEmptyList() = list.isEmpty()

    fun clearPickerSet() {
        list.clear()
        PICTURE_MAP.clear()
    }

    /** Every image, newest first. */
    fun getImageList(): ArrayList<FileItem> = newestFirst(list)

    /** The images of the folder named, newest first; none for an unknown name. */
    fun getImageList(bucket: String): ArrayList<FileItem> = newestFirst(PICTURE_MAP[bucket] ?: ArrayList())

    private fun newestFirst(items: List<FileItem>): ArrayList<FileItem> {
        val sorted = ArrayList(items)
        Collections.sort(sorted, Collections.reverseOrder(ModifiedTimeSorterA<FileItem>()))
        return sorted
    }
}
