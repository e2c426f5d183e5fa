// Stands for AppLovin MAX's mediation debugger screen (the SDK is not to be had): a type the premium SDK's callbacks test for; nothing opens it.
package com.applovin.mediation

import android.app.Activity

open class MaxDebuggerActivity : Activity()
