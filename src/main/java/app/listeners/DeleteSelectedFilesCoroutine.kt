/*
 * Runs the batch group deletion on the IO dispatcher and waits for it, then launches the result
 * toast on the main dispatcher. The BooleanRef created here is the only way the toast learns
 * whether anything was deleted.
 */
package app.listeners

import document.scanner.scan.pdf.image.text.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref.BooleanRef

class DeleteSelectedFilesCoroutine(val activity: MainActivity) {
    suspend fun invoke(scope: CoroutineScope){
        val isDeleted= BooleanRef()
        val d=scope.async(Dispatchers.IO + activity.exceptionHandler){
            DeleteGroupsCoroutine(activity,isDeleted).invoke(this)
        }
        d.await()
        scope.launch (Dispatchers.Main + activity.exceptionHandler){
            DeleteResultToastCoroutine(activity,isDeleted).invoke()
        }
        activity.onDeleteCompleted()
    }
}
