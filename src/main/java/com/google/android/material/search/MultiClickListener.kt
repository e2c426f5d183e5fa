/*
 * Dispatches clicks for several screens by type code, casting target to the class each branch
 * needs: 0 a SearchView, 1 StartLikeProActivity, 2 DriveUploadActivity, 3 MainActivity, 4
 * OCRActivity and any other value ExportAsDialogue. The drive-upload branch builds a sync-interval
 * dialog, and the export branch writes the top quality only behind a check. A mismatched target
 * fails its cast with ClassCastException.
 */
package com.google.android.material.search

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RadioGroup
import android.widget.TextView

import com.zipoapps.teldeza.ui.startlikepro.StartLikeProActivity

import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.activities.DocumentPreferencesScreenActivity
import document.scanner.scan.pdf.image.text.activities.DriveUploadActivity
import document.scanner.scan.pdf.image.text.activities.MainActivity
import document.scanner.scan.pdf.image.text.activities.OCRActivity

import app.dialogs.ExportAsDialogue

import app.listeners.ClickDispatcher2
import app.listeners.IntervalTextUpdater
import app.listeners.SyncIntervalListener

import app.analytics.AnalyticsLogger

import kotlin.jvm.internal.Ref

class MultiClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(it: View?) {
        when (type)
        {
            0->
            {
                SearchViewLambdas.c(target as SearchView, it)
            }
            1->(target as StartLikeProActivity).H()
            2-> with(target as DriveUploadActivity) {
                // The dialog is untitled, cancelable and full-screen on a transparent background;
                // its content view is set before the findViewById calls below so they find the
                // layout's views.
                var dialog = Dialog(this)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setCancelable(true)
                dialog.setContentView(R.layout.layout_dialog_upload_drive)

                val syncInterval = IntervalTextUpdater(this)
                dialog.window?.setBackgroundDrawableResource(R.color.transparent)
                dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

                dialog.show()

                // SyncIntervalListener receives the activity through this ObjectRef holder,
                // together with the dialog and the IntervalTextUpdater.
                val contextRef = Ref.ObjectRef<Context?>()
                contextRef.element = this

                // The stored interval chooses the preselected button: 0 checks daily, 3 checks
                // two_hour and 5 checks monthly, while any value outside 0 to 5 leaves none
                // checked.
                when (preferencesHelper().settings.dataSysnInterval) {
                    0 -> dialog?.findViewById<RadioGroup>(R.id.ratio_group)!!.check(R.id.daily)
                    1 -> dialog?.findViewById<RadioGroup>(R.id.ratio_group)!!.check(R.id.only_when_i_tap)
                    2 -> dialog?.findViewById<RadioGroup>(R.id.ratio_group)!!.check(R.id.one_h)
                    3 -> dialog?.findViewById<RadioGroup>(R.id.ratio_group)!!.check(R.id.two_hour)
                    4 -> dialog?.findViewById<RadioGroup>(R.id.ratio_group)!!.check(R.id.weekly)
                    5 -> dialog?.findViewById<RadioGroup>(R.id.ratio_group)!!.check(R.id.monthly)
                }

                // The listener is attached after the preselection, so the check calls above never
                // reach it.
                dialog?.findViewById<RadioGroup>(R.id.ratio_group)!!.setOnCheckedChangeListener(
                    SyncIntervalListener(
                        dialog,
                        syncInterval,
                        contextRef
                    )
                )

                dialog?.findViewById<TextView>(R.id.tvCancel)!!.setOnClickListener(ClickDispatcher2(dialog, 1))

            }
            3->
            {
                with(target as MainActivity) {
                    AnalyticsLogger.forCategory("Home_Screen_Events").logEvent("setting_click")
                    drawer_layout?.let {
                        // The analytics event is already logged, d() is called only when n()
                        // returns true, and the preferences screen opens regardless.
                        if (it.n()) it.d()
                    }
                    startActivity(Intent(this, DocumentPreferencesScreenActivity::class.java))
                }
            }

            4->
            {
                with(target as OCRActivity) {
                    // Picking two columns clears is_lines_show and moves the visible tick from the
                    // one-column option to the two-column option.
                    is_lines_show=false
                    oneColumnTick.visibility=View.GONE
                    twoColumnTick.visibility=View.VISIBLE
                }
            }

            else->
            {
                with(target as ExportAsDialogue) {
                    if (com.zipoapps.teldeza.d_2.b()) {
                        // When mode equals modeFromSettings the value 100 is stored as the default
                        // quality; otherwise it is stored only as the export quality.
                        if (mode == modeFromSettings) {

                            settings.preferences.setDefaultQuality(100)
                        } else {

                            settings.preferences.setExportQuality(100)

                        }
                        // Low, medium and high get the transparent background and premium alone
                        // gets small_green_round_s.
                        qualityLow.background = resources.getDrawable(R.drawable.green_rounded_transparent_bg)
                        qualityMedium.background = resources.getDrawable(R.drawable.green_rounded_transparent_bg)
                        qualityHigh.background = resources.getDrawable(R.drawable.green_rounded_transparent_bg)
                        qualityPremium.background = resources.getDrawable(R.drawable.small_green_round_s)
                    } else {
                        // When d_2.b() returns false, no quality is stored and
                        // openPremiumDialogue.open() runs instead.
                        openPremiumDialogue.open()
                    }
                }
            }
        }
    }
}
