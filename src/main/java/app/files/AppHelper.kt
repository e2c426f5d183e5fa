/*
 * Holds bitmap and image-file helpers beside a class whose converter hands resources back
 * untouched and whose verifySignature combines a signing-certificate test with an installer test.
 * Image files go to a private folder under filesDir, through getPrivateImageFile and
 * createPrivateImageFile, or to a folder under the cache directory, through createCacheImageFile.
 * Each of these calls creates its folder first when it is absent. The helpers share only the
 * companion constants, so they can be called in any order.
 */
package app.files

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Build
import android.view.View
import kotlinx.coroutines.withContext
import androidx.activity.OnBackPressedDispatcherOwner as BackDispatcherOwner
import app.listeners.PermissionActivity
import app.util2.findPackageInfo
import app.util2.hashString
import conversion.ResourceConverter
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.FiltersModifyActivity
import kotlinx.coroutines.Dispatchers
import java.io.ByteArrayInputStream
import java.io.File
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import loading.LoadOptions
import resources.ResourceHolder

class AppHelper : ResourceConverter {
    /**
     * Returns the same holder it was given, so the options are never read.
     */
    override fun convert(input: ResourceHolder, options: LoadOptions): ResourceHolder {
        return input
    }

    /**
     * Returns true only when both tests pass. A missing package, an empty signer list or a
     * certificate that will not parse makes the first test false, and any exception thrown there
     * is caught as false.
     */
    suspend fun verifySignature(contextWrapper: ContextWrapper): Boolean {
        val result = try {
            // From API 28 the signer comes from signingInfo.apkContentsSigners, and earlier from
            // the deprecated signatures array; in both cases only the first entry is used.
            val signature: Signature? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val packageInfo = contextWrapper.findPackageInfo(APP_HELPER_PACKAGE_NAME, PackageManager.GET_SIGNING_CERTIFICATES)
                packageInfo?.signingInfo?.apkContentsSigners?.takeIf { it.isNotEmpty() }?.get(0)
            } else {
                @Suppress("DEPRECATION")
                val packageInfo = contextWrapper.findPackageInfo(APP_HELPER_PACKAGE_NAME, PackageManager.GET_SIGNATURES)
                packageInfo?.signatures?.takeIf { it.isNotEmpty() }?.get(0)
            }
            signature?.let {
                val certificate = ByteArrayInputStream(it.toByteArray()).use { stream ->
                    (CertificateFactory.getInstance(APP_HELPER_CERT_TYPE)
                        .generateCertificate(stream) as? X509Certificate)
                }
                // Compares a hash of the public key's string form with a constant; a failed cast
                // to X509Certificate yields null and so false.
                certificate != null && hashString(certificate.publicKey.toString()) == EMPTY_STRING
            } ?: false
        } catch (error: Exception) {
            false
        }
        // Runs whatever the certificate check returned
        val installerCheck: Boolean = withContext(Dispatchers.IO) {
            // The installer lookup runs on the IO dispatcher; a null installer name compares
            // unequal to the constant, so it passes this test.
            @Suppress("DEPRECATION")
            contextWrapper.packageManager
                .getInstallerPackageName(contextWrapper.packageName)
                .let { updateInstaller -> updateInstaller != EMPTY_STRING }
        }
        return result && installerCheck
    }

    companion object {
        @JvmField
        val INSTANCE_A = AppHelper()
        @JvmField
        val INSTANCE_B = AppHelper()
        @JvmField
        val INSTANCE_C = AppHelper()

        private const val EMPTY_STRING = ""
        private const val IMAGE_EXTENSION_JPG = "jpg"
        private const val IMAGE_EXTENSION_PNG = "png"
        private const val IMAGE_EXTENSION_GIF = "gif"
        private const val IMAGE_EXTENSION_JPEG = "jpeg"
        private const val APP_HELPER_PACKAGE_NAME = "com.zipoapps.testykal"
        private const val APP_HELPER_CERT_TYPE = ""

        @JvmStatic
        fun rotateBitmap(
            bitmap: Bitmap,
            angle: Float,
        ): Bitmap {
            // Swaps 90 and 270 before rotating, so an angle of 90 turns the matrix by 270 and 270
            // turns it by 90; 180 and other angles pass through unchanged.
            val rotationAngle = if (angle == 90.0f) 270.0f else if (angle == 270.0f) 90.0f else angle
            val width: Int = bitmap.width
            val height: Int = bitmap.height

            val matrix = Matrix().apply { postRotate(rotationAngle) }
            // Draws the full width and height through the matrix with filtering on, so a 100 by 50
            // bitmap turned a quarter comes back 50 by 100.
            return Bitmap.createBitmap(bitmap, EMPTY_STRING.length, EMPTY_STRING.length, width, height, matrix, true)
        }

        @JvmStatic
        fun View.setBackPressedDispatcherOwner(owner: BackDispatcherOwner) {
            // Stores the owner as a view tag under this id, where code reading that tag from the
            // view can find it.
            setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, owner)
        }


        @JvmField
        val imageExtensions = arrayOf(IMAGE_EXTENSION_JPG, IMAGE_EXTENSION_PNG, IMAGE_EXTENSION_GIF, IMAGE_EXTENSION_JPEG)

        @JvmStatic
        fun getPrivateImageFile(context: Context, fileName: String): File {
            val storageDir = File(context.filesDir, "Folder_Private_Edit")
            if (!storageDir.exists()) {
                storageDir.mkdir()
            }

            // The name is lowercased with the default locale before the suffix test, so photo.PNG
            // keeps its name while photo becomes photo.jpg.
            val hasExtension = imageExtensions.any { extension ->
                fileName.lowercase(Locale.getDefault()).endsWith(extension)
            }

            return File(
                storageDir,
                if (hasExtension) fileName else "$fileName.jpg"
            )
        }

        @JvmStatic
        fun Context.createPrivateImageFile(): File {
            val timeStamp: String = SimpleDateFormat(EMPTY_STRING, Locale.ENGLISH).format(Date())
            val fileName = "IMG_${timeStamp}_"
            val storageDir = File(filesDir, "Folder_Private_Edit")
            if (!storageDir.exists()) {
                storageDir.mkdir()
            }
            // createTempFile inserts a unique part between the prefix and .jpg and creates the
            // empty file, so two calls made in the same instant still get distinct files.
            return File.createTempFile(
                fileName,
                ".jpg",
                storageDir
            )
        }

        @JvmStatic
        fun FiltersModifyActivity.buildDocumentName(): String {
            val timeStamp: String = SimpleDateFormat(EMPTY_STRING).format(Calendar.getInstance().time)
            return getString(R.string.doc_scanner) + EMPTY_STRING + timeStamp
        }

        /**
         * Follows the same steps as createPrivateImageFile, but under the cache directory, which
         * the system may clear.
         */
        @JvmStatic
        fun PermissionActivity.createCacheImageFile(): File {
            val timeStamp: String = SimpleDateFormat(EMPTY_STRING, Locale.ENGLISH).format(Date())
            val fileName = "IMG_${timeStamp}_"
            val storageDir = File(cacheDir, "Folder_Main_Edit")
            if (!storageDir.exists()) {
                storageDir.mkdir()
            }
            return File.createTempFile(
                fileName,
                ".jpg",
                storageDir
            )
        }

        @JvmStatic
        fun <K, V : Any> Map<K, V>.getOrThrow(key: K, error: String): V {
            // Values cannot be null here, so a null from get means only an absent key, which
            // throws NoSuchElementException with the given message.
            return get(key) ?: throw NoSuchElementException(error)
        }

    }

}
