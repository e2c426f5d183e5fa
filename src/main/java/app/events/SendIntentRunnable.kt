/*
 * Reports a failed intent-sender launch back as a result: the exception rides as an extra on an
 * intent-sender-request intent, passed to o.a with the request code and 0, the value of
 * Activity.RESULT_CANCELED.
 */
package app.events

import android.content.Intent
import android.content.IntentSender

class SendIntentRunnable(
    val owner: ComponentActivity.ResultRegistry,
    val requestCode: Int,
    val exception: IntentSender.SendIntentException
) : Runnable {
    override fun run() {
        val o = owner
        val requestCode = requestCode
        val e = exception
        val fillInIntent =
            Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", e)
        o.a(requestCode, 0, fillInIntent)
    }
}
