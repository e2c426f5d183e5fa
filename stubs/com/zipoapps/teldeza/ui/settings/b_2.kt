// Stands for PremiumHelper's settings fragment (a branch of app.files.CallbackAdapter); the stand-in SDK never shows it.
package com.zipoapps.teldeza.ui.settings

abstract class b_2
