/*
 * Handles the go-to-page dialog's confirm button. It reads a 1-based page number, moves the
 * viewer's pager there when it is in range, and otherwise shows a toast.
 */
package app.importer

import android.content.DialogInterface
import android.widget.EditText
import android.widget.Toast
import app.util3.AppUtils
import app.util3.DocumentHelper
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.pdfModule.PDFViewActivity

class GotoPageClickListener(
    private val pageInput: EditText,
    private val activity: PDFViewActivity
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val text = pageInput.text.toString()
        var message: String
        if (text.isNotEmpty()) {
            AppUtils.hideKeyboard(activity, pageInput)
            val page = text.toInt()

            if (activity.pdfRenderer!!.getPageCount() >= page && page > 0) {
                // Pager items are 0-based, so typed page 5 selects item 4; with 10 pages, 0 or 11
                // falls through to the error toast.
                activity.pdfviewfpager.setCurrentItem(page - 1)

                activity.pagerAdapter?.notifyDataSetChanged()

                Toast.makeText(activity, " Jumped", Toast.LENGTH_SHORT).show()
            } else {
                message = activity.getString(R.string.goto_page_error)
                DocumentHelper.showToast(activity, message)
            }
        } else {
            // Empty input only prompts for a page, and the keyboard is left open.
            message = activity.getString(R.string.enter_page)
            DocumentHelper.showToast(activity, message)
        }
    }
}
