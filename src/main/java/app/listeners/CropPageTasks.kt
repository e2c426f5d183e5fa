package app.listeners

import document.scanner.scan.pdf.image.text.activities.CropingModifiedActivity
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.jvm.internal.Ref

/** Next page: the current page's crop goes to [fileRef]'s file, then the next page shows. */
fun CropNextPageTask(
    activity: CropingModifiedActivity,
    fileRef: Ref.ObjectRef<File>
): suspend CoroutineScope.() -> Unit = {
    activity.showProgress(true)
    InitCroppingCoroutine(this, activity, fileRef).initialize()
}

/** Previous page: the current page's crop is kept, then the previous page shows. */
fun CropPreviousPageTask(activity: CropingModifiedActivity): suspend CoroutineScope.() -> Unit = {
    with(CropPageLoader(activity)) { load() }
}

/** Last page: its crop goes to [fileRef]'s file and, with every page cropped, the screen finishes. */
fun CropLastPageTask(
    activity: CropingModifiedActivity,
    errorFlag: Ref.BooleanRef,
    fileRef: Ref.ObjectRef<File>
): suspend CoroutineScope.() -> Unit = {
    activity.showProgress(true)
    with(CropFinishLoader(activity, errorFlag, fileRef)) { load() }
}
