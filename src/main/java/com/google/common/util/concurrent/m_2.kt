package com.google.common.util.concurrent

import app.listeners.PermissionActivity
import app.util3.DocumentHelper
import java.io.File

/**
 * The app's own merged runnable under a library package name: kind 2 shares the PDF files of
 * [files] from [activity] (after a document's PDF export for sharing).
 */
class m_2(private val kind: Int, private val files: Any, private val activity: Any) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                @Suppress("UNCHECKED_CAST")
                DocumentHelper.sharePdfFiles(activity as PermissionActivity, files as List<File?>)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
