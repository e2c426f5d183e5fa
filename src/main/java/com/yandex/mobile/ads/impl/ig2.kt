package com.yandex.mobile.ads.impl

import android.widget.Toast
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.GroupActivity
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * The app's own runnable under an ad SDK's package name: kind 1 tells that a document's PDF was
 * saved, and keeps it as the document's last export (for Print).
 */
class ig2(private val activity: GroupActivity, private val file: Ref.ObjectRef<File>, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                activity.exportedPdf = file.element
                Toast.makeText(activity, activity.getString(R.string.group_pdf_saved) + " " + file.element?.name, Toast.LENGTH_SHORT).show()
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
