/*
 * Anchors a popup menu on the tapped view with two entries, rename and delete, both acting on the
 * row's url. Rename builds a name dialog whose confirm and cancel buttons get listeners sharing
 * one dialog holder, while delete hands the url to the list screen's own delete dialog.
 */
package com.yandex.mobile.ads.impl

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.TextView
import app.group.FilesAdapter
import app.listeners.ClickActionListener
import app.listeners.SavePdfClickListener
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.ReadPdfFilesActivity
import document.scanner.scan.pdf.image.text.models.FilesModel
import kotlin.jvm.internal.Ref

/**
 * The app's own click listener under an ad SDK's package name: a PDF row's three dots (kind 1)
 * open the row's menu: rename (a name dialog saved by SavePdfClickListener) or delete (the list's
 * delete dialog).
 */
class oi2(private val holder: FilesAdapter.FileViewHolder, private val model: FilesModel, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // The row's context is taken to be the list screen, which supplies the strings and the
        // delete dialog.
        val activity = holder.rootView.context as ReadPdfFilesActivity
        // A row without a url opens no menu at all.
        val url = model.url ?: return
        val menu = PopupMenu(activity, v)
        // Ids 1 and 2 are what the item listener tells apart; orders 0 and 1 keep rename above
        // delete.
        menu.menu.add(0, 1, 0, activity.getString(R.string.rename))
        menu.menu.add(0, 2, 1, activity.getString(R.string.delete))
        menu.setOnMenuItemClickListener { item ->
            if (item.itemId == 1) {
                // The dialog sits in a Ref.ObjectRef so the save and cancel listeners receive the
                // same holder.
                val dialog = Ref.ObjectRef<Dialog>()
                dialog.element = Dialog(activity)
                dialog.element.setContentView(R.layout.layout_edit_text)
                val name = dialog.element.findViewById<EditText>(R.id.etNumber)
                // "Invoice.pdf" shows as "Invoice"; the match is case-sensitive, so "Invoice.PDF"
                // stays whole.
                name.setText(model.fileName.removeSuffix(".pdf"))
                dialog.element.findViewById<TextView>(R.id.tvEditTitle).text = activity.getString(R.string.rename)
                dialog.element.findViewById<TextView>(R.id.tv_enter_open).setOnClickListener(
                    SavePdfClickListener(name, activity, model.string_uri ?: "", url, dialog)
                )
                dialog.element.findViewById<TextView>(R.id.tv_enter_cancle).setOnClickListener(ClickActionListener(dialog, 2))
                dialog.element.show()
            } else {
                // Any item other than 1, which here can only be delete.
                activity.buildDeleteDialog(url).show()
            }
            // True marks the click as handled.
            true
        }
        menu.show()
    }
}
