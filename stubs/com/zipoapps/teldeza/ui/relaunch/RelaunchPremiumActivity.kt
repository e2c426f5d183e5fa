// Stand-in for PremiumHelper's relaunch premium screen (the SDK is not to be had): a plain screen with a close button and an offer button; no offer is loaded, so nothing can be bought and the screen only closes.
package com.zipoapps.teldeza.ui.relaunch

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.activity.ClickActionListener
import app.activity.CutoutInsetsListener
import app.activity.MultiClickListener
import com.zipoapps.teldeza.e_2

class RelaunchPremiumActivity : AppCompatActivity() {
    /** The offer on show (PremiumHelper's `k`); the stand-in loads none. */
    @JvmField
    var k: Offer? = null

    val teldeZa: e_2 get() = e_2.C.a()

    /** Where the offer was opened from, for the SDK's analytics. */
    val source: String get() = intent?.getStringExtra(EXTRA_SOURCE) ?: "relaunch"

    lateinit var buttonClose: ImageView
        private set

    lateinit var buttonPurchase: ImageView
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = ConstraintLayout(this)
        buttonClose = ImageView(this).apply {
            id = View.generateViewId()
            setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }
        buttonPurchase = ImageView(this).apply {
            id = View.generateViewId()
            setImageResource(android.R.drawable.btn_star_big_on)
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }
        root.addView(buttonClose)
        root.addView(buttonPurchase)
        setContentView(root)
        buttonClose.setOnClickListener(MultiClickListener(this, 0))
        buttonPurchase.setOnClickListener(ClickActionListener(this, 0))
        buttonClose.setOnApplyWindowInsetsListener(CutoutInsetsListener(this))
    }

    /** A purchasable offer (its product id under the shrunk name `a`). */
    class Offer(private val sku: String) {
        fun a(): String = sku
    }

    companion object {
        const val EXTRA_SOURCE = "source"
    }
}
