/*
 * Turns the date chosen in a date picker dialog into a bitmap of black text, formatted with the
 * given pattern, and adds it to the signature screen.
 */
package app.listeners

import android.app.DatePickerDialog
import android.util.Log
import android.widget.DatePicker
import app.util3.DocumentHelper
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.SignatureActivity
import java.text.SimpleDateFormat
import java.util.Calendar

class SignatureDateSetListener(val activity: SignatureActivity, val dateFormatter: SimpleDateFormat) :
    DatePickerDialog.OnDateSetListener {
    override fun onDateSet(p0: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        var myCalendar = Calendar.getInstance()
        // DatePicker months are zero-based like Calendar's, so monthOfYear goes in unchanged. The
        // time of day stays at the current time, which is shown only if the pattern includes it.
        myCalendar.set(year, monthOfYear, dayOfMonth)
        val bitmap = DocumentHelper.textToBitmap(
            dateFormatter.format(myCalendar.time).toString(), activity.resources.getColor(
                R.color.black
            ), activity.resources.getDimension(R.dimen._120sdp)
        )
        activity.addBitmap(bitmap)
        Log.i("SgntreActvty_Event", "dateFormatter.format(newDate.getTime()) : " + dateFormatter.format(myCalendar.time))
    }
}
