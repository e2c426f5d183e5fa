/*
 * Handles clicks for several screens by picking a branch from the fixed type code and casting
 * target to the class that branch expects. Types 0 to 4 map to a SearchView, LanguageActivity,
 * MainActivity, ProcessOcrActivity and ChangeGroupNameDialog, and every other value means
 * MoveToFolderDialog. A target that does not match its type fails its cast with ClassCastException
 * when the click arrives.
 */
package com.google.android.material.search

import android.content.Intent
import android.view.View
import android.widget.Toast

import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.LanguageActivity
import document.scanner.scan.pdf.image.text.activities.MainActivity
import document.scanner.scan.pdf.image.text.activities.ProcessOcrActivity
import document.scanner.scan.pdf.image.text.activities.ReadPdfFilesActivity

import app.dialogs.ChangeGroupNameDialog
import app.dialogs.MoveToFolderDialog

import app.listeners.LanguageDoneAction

import app.util3.AppUtils
import app.util3.DetachCleanupListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.analytics.AnalyticsLogger

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class ActionClickListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(it: View?) {
        when (type) {
            0 -> {
                SearchViewLambdas.b(target as SearchView, it)
            }
            1 -> {
                with(target as LanguageActivity) {
                    val tvOkay = binding.tvOkay
                    val action = LanguageDoneAction(this)
                    // Use the view's own coroutine scope when its context provides one, else the main dispatcher
                    val scopeContext: CoroutineContext =
                        (tvOkay.context as? CoroutineScope)?.coroutineContext ?: Dispatchers.Main
                    // The action runs after a 10 ms delay in a new coroutine, not inline in the
                    // click handler, and the returned job is kept so it can be passed on.
                    val job = CoroutineScope(scopeContext).launch {
                        delay(10L)
                        action.invoke()
                    }
                    // The job and tvOkay are handed to a DetachCleanupListener registered for
                    // tvOkay's attach-state changes.
                    tvOkay.addOnAttachStateChangeListener(DetachCleanupListener(job, tvOkay))
                }
            }
            2 -> {
                with(target as MainActivity) {
                    AnalyticsLogger.forCategory("Home_Screen_Events").logEvent("All_pdf_file_click")
                    // A null drawer_layout skips this step, d() is called only when n() returns
                    // true, and the reader screen opens either way.
                    drawer_layout?.let {
                        if (it.n()) it.d()
                    }
                    startActivity(Intent(this, ReadPdfFilesActivity::class.java))
                }

            }
            3 -> {
                with(target as ProcessOcrActivity) {
                    // Cancelling happens only while the activity is not finishing, and any
                    // exception from cancelProcessing is caught and ignored.
                    if (!isFinishing) {
                        try {
                            cancelProcessing()
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            4 -> {
                with(target as ChangeGroupNameDialog) {
                    AppUtils.hideKeyboard(context, tvFolderName)
                    val groupNameValue = tvFolderName.text.toString()
                    appContext
                    val isFolder = Ref.BooleanRef()
                    // Check order: "" shows the empty-name toast, "abc" (3 chars) shows the length
                    // toast, and "abcd" (4 chars) passes; both failing cases return before
                    // anything is saved.
                    if (groupNameValue.length == 0) {
                        if (group != null) {
                            // The folder message is chosen only for a non-null group whose
                            // folderType equals "FOLDER_TYPE_FOLDER"; with a null group isFolder
                            // stays false and the group message is shown.
                            if (group!!.folderType == "FOLDER_TYPE_FOLDER") {
                                isFolder.element = true
                            } else {
                                isFolder.element = false
                            }
                        }
                        Toast.makeText(
                            appContext,
                            if (isFolder.element) {
                                getString(R.string.folder_name_can_not_empty)
                            } else {
                                getString(R.string.group_name_can_not_empty)
                            },
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    } else if (groupNameValue.length < 4) {
                        Toast.makeText(
                            context,
                            "Group name should not be less then 4 characters",
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    if (group != null) {
                        // Saving runs only for a non-null group, on uiScope with the main
                        // dispatcher combined with the dialog's job.
                        uiScope.launch(Dispatchers.Main + job) {
                            saveGroupName(groupNameValue, isFolder.element)
                        }
                    }
                }
            }
            else -> {
                with(target as MoveToFolderDialog) {
                    // The dialog is dismissed first, and documents are reloaded with true only
                    // when hostContext is a MainActivity.
                    dismiss()
                    if (hostContext is MainActivity) {
                        (hostContext as MainActivity).reloadDocuments(true)
                    }
                }
            }
        }
    }
}
