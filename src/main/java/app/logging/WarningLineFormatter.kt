/*
 * Formats one warning as a list line prefixed with " - ".
 */
package app.logging

import androidx.work.c0_2

object WarningLineFormatter : (Throwable) -> String {
    override fun invoke(error: Throwable): String {
        return " - " + c0_2.e(error)
    }
}
