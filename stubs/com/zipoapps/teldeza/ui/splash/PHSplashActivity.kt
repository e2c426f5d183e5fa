// Stand-in for PremiumHelper's splash screen (the SDK is not to be had): the stand-in SDK is ready at once, so the splash ends as soon as it is shown (through the app's ActivityActionRunnable, kind 3, as the SDK posts it).
package com.zipoapps.teldeza.ui.splash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.files.ActivityActionRunnable

class PHSplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.post(ActivityActionRunnable(this, 3))
    }

    /** Ends the splash once the SDK is ready (shrunk name `J`). */
    fun J() {
        finish()
    }
}
