package drive

import android.app.Activity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Tasks

/** The Google account the Drive sync works for. */
object DriveAccountHelper {
    /** The signed-in account; when there is none, signs in and returns the new one (null on failure). */
    @JvmStatic
    fun getAccount(activity: Activity): GoogleSignInAccount? {
        GoogleSignIn.getLastSignedInAccount(activity)?.let { return it }
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestProfile().build()
        val task = GoogleSignIn.getClient(activity, options).silentSignIn()
        if (task.isComplete) return if (task.isSuccessful) task.result else null
        return try { Tasks.await(task) } catch (e: Exception) { null }
    }
}
