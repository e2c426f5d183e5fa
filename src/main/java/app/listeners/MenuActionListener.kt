/*
 * Routes button clicks to one of several screens or dialogs, chosen by the integer kind given at
 * construction. listener is cast to a different concrete type for each kind, so kind and listener
 * must be paired correctly or the cast throws. The branches cover cropping navigation,
 * permission-gated menus, export sharing and dismissing dialogs. For export, the dialog's static
 * exportFormat and the type of its hostContext decide whether images or a file are shared.
 */
package app.listeners

import android.app.Dialog
import android.util.Log
import android.view.View
import app.analytics.AnalyticsLogger
import app.dialogs.ExportAsDialog
import app.dialogs.SortDialog
import app.dispatch.ContentCommitHandler
import app.helpers.PermissionHelper
import app.importer.ShareImagesCoroutine
import app.permissiongrants.ImageMenuPermissionCallback
import app.reader.ReaderShareImagesCoroutine
import app.util3.DocumentHelper
import document.scanner.scan.pdf.image.text.PDFReaderScreenActivity
import document.scanner.scan.pdf.image.text.activities.CropingModifiedActivity
import document.scanner.scan.pdf.image.text.activities.GroupActivity
import document.scanner.scan.pdf.image.text.activities.MainActivity
import document.scanner.scan.pdf.image.text.activities.ReadPdfFilesActivity
import document.scanner.scan.pdf.image.text.pdfModule.PDFViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class MenuActionListener(val listener: View.OnCreateContextMenuListener, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Kinds 0 to 4 have dedicated branches, and any other value treats listener as a plain
        // Dialog.
        when (kind) {
            0 -> {
                val activity = listener as CropingModifiedActivity
                AnalyticsLogger.tag("Cropping_Screen_Events").log("move_left_button_clicked")
                // The second test is just currentPosition != 0, so the first page and an empty
                // list do not move.
                if (activity.filesList.size > 0 && !(activity.currentPosition + 1 == 1)) {
                    activity.launch(
                        Dispatchers.Main + activity.contextElement,
                        block = CropPreviousPageTask(activity)
                    )
                }
            }
            1 -> {
                val activity = listener as MainActivity
                // The menu opens immediately when permissions are already held; otherwise
                // ImageMenuPermissionCallback receives the result of the request.
                if (PermissionHelper.hasPermissions(activity, PermissionHelper.requiredPermissions())) {
                    activity.bindAllImagePopupMenu()
                } else {
                    PermissionHelper.requestPermissions(
                        activity,
                        activity.mediaPermissionRequester(),
                        ImageMenuPermissionCallback(activity)
                    )
                }
            }
            2 -> {
                val activity = listener as ReadPdfFilesActivity
                // This branch always issues the permission request, without checking first whether
                // it is already granted.
                PermissionHelper.requestPermissions(activity, activity.mediaPermissionRequest, ContentCommitHandler(activity))
            }
            3 -> {
                val activity = listener as ExportAsDialog
                Log.i("ExportD_test", "OPTION_SELECTION ${ExportAsDialog.exportFormat}")
                // The host types are checked in order: GroupActivity, MainActivity,
                // PDFViewActivity, then PDFReaderScreenActivity. Any other host does nothing and
                // the dialog stays open.
                val e = activity.hostContext
                if (e is GroupActivity) {
                    activity.dismiss()
                    (activity.hostContext as GroupActivity).handleExportOption(ExportAsDialog.exportFormat, false)
                } else {
                    if (e is MainActivity) {
                        activity.dismiss()
                        (activity.hostContext as MainActivity).handleExportOption(ExportAsDialog.exportFormat, false)
                    } else {
                        if (e is PDFViewActivity) {
                            activity.dismiss()
                            val pdf = activity.hostContext as PDFViewActivity
                            // A format equal to the activity's own shareImagesOption shares the
                            // pages as images on an IO coroutine, and any other value shares the
                            // PDF file itself.
                            if (ExportAsDialog.exportFormat == pdf.shareImagesOption) {
                                AnalyticsLogger.logEvent(pdf.analyticsTag, "Share Images is Clicked")
                                pdf.launch(Dispatchers.IO, block = ShareImagesCoroutine(pdf))
                            } else {
                                AnalyticsLogger.logEvent(pdf.analyticsTag, "Share Pdf File is Clicked")
                                val tmpFile = pdf.pdfUri
                                // When pdfUri is null, the dialog is already dismissed but nothing
                                // is shared.
                                if (tmpFile != null) {
                                    val filesUri = ArrayList<File>()
                                    filesUri.add(File(tmpFile.toString()))
                                    DocumentHelper.shareFile(pdf, tmpFile)
                                }
                            }
                        } else {
                            if (e is PDFReaderScreenActivity) {
                                activity.dismiss()
                                val pdf = activity.hostContext as PDFReaderScreenActivity
                                // Here the images path is selected by the literal 101 rather than
                                // by a field on the activity.
                                if (ExportAsDialog.exportFormat == 101) {
                                    pdf.launch(Dispatchers.IO, block = ReaderShareImagesCoroutine(pdf))
                                } else {
                                    // As in the PDFViewActivity branch, a null fileUri closes the
                                    // dialog without sharing.
                                    val tmpFile = pdf.fileUri
                                    if (tmpFile != null) {
                                        val filesUri = ArrayList<File>()
                                        filesUri.add(File(tmpFile.toString()))
                                        DocumentHelper.shareFile(pdf, tmpFile)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            4 -> {
                // The sort dialog has its own kind even though it only dismisses, just like the
                // fallback branch.
                val activity = listener as SortDialog
                activity.dismiss()
            }
            else -> {
                val activity = listener as Dialog
                activity.dismiss()
            }
        }
    }
}
