/*
 * Deletes the currently shown image from the crop screen's file list when the dialog button is
 * pressed. If the list becomes empty, the activity returns RESULT_OK with a delete extra and
 * finishes. Otherwise a coroutine on the main dispatcher, tied to the activity's job, deletes or
 * reloads, depending on whether an item followed the removed one.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import document.scanner.scan.pdf.image.text.activities.CropingModifiedActivity;
import document.scanner.scan.pdf.image.text.database.FilesTable;

import java.util.ArrayList;

public final class CropDeleteListener implements DialogInterface.OnClickListener {
    public final CropingModifiedActivity activity;

    public CropDeleteListener(CropingModifiedActivity cropingModifiedActivity) {
        this.activity = cropingModifiedActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CropingModifiedActivity cropingModifiedActivity = this.activity;
        ArrayList<FilesTable> arrayList = cropingModifiedActivity.filesList;
        int i2;
        int size;
        try {
            // An empty list leaves everything unchanged. Any exception in this block, such as a
            // position outside the list, also returns without further work.
            if (arrayList.size() <= 0) {
                return;
            }
            cropingModifiedActivity.imageDeleted = true;
            // remove(Object) drops the first element equal to the one at currentPosition.
            arrayList.remove(arrayList.get(cropingModifiedActivity.currentPosition));
            cropingModifiedActivity.currentPosition--;
            if (arrayList.size() == 0) {
                Intent intent = new Intent();
                intent.putExtra("Delete_image_from_crop", "0");
                cropingModifiedActivity.setResult(-1, intent);
                cropingModifiedActivity.finish();
                return;
            }
            // i2 is the position from before the decrement. Example: with three files at position
            // 1, size becomes 2 and i2 is 1, so DeleteImageCoroutine runs. From position 2, i2 is
            // 2, which is not below 2, so ReloadImageCoroutine runs.
            i2 = cropingModifiedActivity.currentPosition + 1;
            size = arrayList.size();
        } catch (Exception e) {
            return;
        }
        Job job = cropingModifiedActivity.job;
        try {
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            if (i2 < size) {
                // Adding the activity's job to the context makes the launched coroutine its child,
                // so cancelling that job cancels this work.
                BuildersKt.launch(cropingModifiedActivity, Dispatchers.getMain().plus(job), CoroutineStart.DEFAULT, (scope, cont) -> new DeleteImageCoroutine(cropingModifiedActivity).deleteImage(scope, cont));
            } else {
                BuildersKt.launch(cropingModifiedActivity, Dispatchers.getMain().plus(job), CoroutineStart.DEFAULT, (scope, cont) -> new ReloadImageCoroutine(cropingModifiedActivity, scope).reload(cont));
            }
        } catch (Exception e) {
            // Launch failures are ignored.
        }
    }
}
