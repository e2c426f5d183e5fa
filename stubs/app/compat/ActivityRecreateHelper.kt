// Stands for a library internal that no job reaches: androidx.core's ActivityRecreator (its reflected ActivityThread members, the callbacks that hand the old token on), copied into app.compat.DispatchRunnable kind 0, which the app never creates (API 28 and up recreate plainly there anyway).
package app.compat

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import java.lang.reflect.Field
import java.lang.reflect.Method

object ActivityRecreateHelper {
    val mainHandler = Handler(Looper.getMainLooper())

    private val activityThread: Class<*> by lazy { Class.forName("android.app.ActivityThread") }

    val tokenField: Field by lazy { Activity::class.java.getDeclaredField("mToken").apply { isAccessible = true } }

    val threadField: Field by lazy { Activity::class.java.getDeclaredField("mMainThread").apply { isAccessible = true } }

    /** ActivityThread.requestRelaunchActivity, which API 26 and 27 need. */
    val relaunchMethod: Method by lazy {
        activityThread.getDeclaredMethod(
            "requestRelaunchActivity", android.os.IBinder::class.java, List::class.java, List::class.java,
            Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, android.content.res.Configuration::class.java,
            android.content.res.Configuration::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType
        ).apply { isAccessible = true }
    }

    val stopMethod: Method? by lazy {
        runCatching {
            activityThread.getDeclaredMethod(
                "performStopActivity", android.os.IBinder::class.java, Boolean::class.javaPrimitiveType
            ).apply { isAccessible = true }
        }.getOrNull()
    }

    val stopMethodCompat: Method? by lazy {
        runCatching {
            activityThread.getDeclaredMethod(
                "performStopActivity", android.os.IBinder::class.java, Boolean::class.javaPrimitiveType, String::class.java
            ).apply { isAccessible = true }
        }.getOrNull()
    }

    /** Watches the activity being recreated until the old token is handed on. */
    class RecreateCallbacks(val activity: Activity) : Application.ActivityLifecycleCallbacks {
        var token: Any? = null
        override fun onActivityCreated(a: Activity, b: Bundle?) = Unit
        override fun onActivityStarted(a: Activity) = Unit
        override fun onActivityResumed(a: Activity) = Unit
        override fun onActivityPaused(a: Activity) = Unit
        override fun onActivityStopped(a: Activity) = Unit
        override fun onActivitySaveInstanceState(a: Activity, b: Bundle) = Unit
        override fun onActivityDestroyed(a: Activity) = Unit
    }
}

/** Hands the old activity's token to the callbacks. */
class AssignTokenTask(private val callbacks: ActivityRecreateHelper.RecreateCallbacks, private val token: Any) : Runnable {
    override fun run() {
        callbacks.token = token
    }
}

/** The recreate is over: the callbacks stop listening. */
class UnregisterCallbacksTask(
    private val application: Application,
    private val callbacks: ActivityRecreateHelper.RecreateCallbacks,
) : Runnable {
    override fun run() = application.unregisterActivityLifecycleCallbacks(callbacks)
}
