// Stands for PremiumHelper's splash screen (a branch of the merged runnable app.files.ActivityActionRunnable); the stand-in SDK never opens it.
package com.zipoapps.teldeza.ui.splash

abstract class PHSplashActivity {
    fun J(): Unit = throw UnsupportedOperationException("PremiumHelper internal")
}
