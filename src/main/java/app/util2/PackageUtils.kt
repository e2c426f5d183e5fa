package app.util2

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import java.security.MessageDigest

/** The installed package [packageName] with the parts [flags] asks for, or null if it isn't installed. */
fun Context.findPackageInfo(packageName: String, flags: Int): PackageInfo? = try {
    packageManager.getPackageInfo(packageName, flags)
} catch (e: PackageManager.NameNotFoundException) {
    null
}

/** The SHA-256 digest of [text] in lower-case hex. */
fun hashString(text: String): String =
    MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
