// Stands for a PremiumHelper internal that no job reaches: its delete-account screen, which the stand-in SDK never opens.
package com.zipoapps.teldeza.ui.settings.delete_account

import androidx.appcompat.app.AppCompatActivity

open class PhDeleteAccountActivity : AppCompatActivity()
