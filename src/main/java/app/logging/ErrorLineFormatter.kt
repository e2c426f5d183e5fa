/*
 * Formats one error as a list line starting with " - ", putting a ReasonException's reason and ":
 * " before the rest.
 */
package app.logging

import androidx.work.c0_2
import app.errors.ReasonException

object ErrorLineFormatter : (Throwable) -> String {
    override fun invoke(error: Throwable): String {
        return if (error is ReasonException) {
            " - " + error.reason + ": " + c0_2.e(error)
        } else {
            " - " + c0_2.e(error)
        }
    }
}
