// Stands for a library internal (PremiumHelper's contact-support coroutine, the settings click of com.applovin.exoplayer2.a.m_2) that no job reaches.
package settings

import android.content.Context
import kotlin.coroutines.Continuation

class SettingsCoroutine(val context: Context, val completion: Continuation<*>?)
