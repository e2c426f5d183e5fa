/*
 * Chooses between a login panel and an account panel from the last Google sign-in and a stored
 * flag. The sync switch and the date label are then filled from one lazily created sync-settings
 * object, and each control is given its own listener object. Last, a LiveData of the sync work
 * state is observed, so its handler runs on every state change while the screen lives.
 */
package document.scanner.scan.pdf.image.text.activities

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.work.e_2
import app.listeners.DriveSyncSwitchListener
import app.listeners.DriveUploadClickListener
import app.listeners.DriveUploadDialogListener
import app.listeners.IntervalTextUpdater
import app.listeners.SyncModeLabelAction
import app.listeners.SyncStateHandler
import app.listeners.ViewClickDispatcher
import app.listeners.ViewClickDispatcher2
import app.pdf.share.ClickHandler
import com.google.android.material.search.MultiClickListener
import com.google.android.material.search.i_2
import app.prefs.AppPreferences
import app.prefs.SyncWorkState
import com.google.android.gms.auth.api.signin.GoogleSignIn
import document.scanner.scan.pdf.image.text.R
import document.scanner.scan.pdf.image.text.googleDrive.SyncSettings

/**
 * Google Drive sync settings: sign in, the sync switch, when to sync and over which network, sync
 * now with its state and last date, sign out. Started by an Intent (the main screen's drawer and
 * sync strip).
 */
class DriveUploadActivity : AppCompatActivity() {
    lateinit var root_login: View
    lateinit var root_information: View
    lateinit var tv_use_name: TextView
    lateinit var tv_email_display: TextView
    lateinit var tv_email: TextView
    lateinit var tv_syne: TextView
    lateinit var tv_sysn_date: TextView
    lateinit var tv_interval_time: TextView
    lateinit var tv_sys_mode_check: TextView
    lateinit var tv_sysn_in_progress: View
    lateinit var tv_sysn_btn: View
    lateinit var switch_sync: CompoundButton

    /**
     * Created on first use and then kept for the screen's life. Every getter below returns this
     * same instance, and the first use is reading the last sync date in onCreate.
     */
    private val sync: SyncSettings by lazy { e_2.d(this).a(SyncSettings::class, null, null) }

    // The one sync-settings object, under the names the listeners reach it by.
    fun getSyncSettings(): SyncSettings = sync
    fun getSyncManager(): SyncSettings = sync
    fun syncSettings(): SyncSettings = sync
    fun drivePreferences(): SyncSettings = sync
    fun syncViewModel(): SyncSettings = sync
    fun getSyncViewModel(): SyncSettings = sync
    fun getAppSettings(): SyncSettings = sync
    fun getUploadSettings(): SyncSettings = sync
    fun preferencesHelper(): SyncSettings = sync

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drive_upload)
        root_login = findViewById(R.id.root_login)
        root_information = findViewById(R.id.root_information)
        tv_use_name = findViewById(R.id.tv_use_name)
        tv_email_display = findViewById(R.id.tv_email_display)
        tv_email = findViewById(R.id.tv_email)
        tv_syne = findViewById(R.id.tv_syne)
        tv_sysn_date = findViewById(R.id.tv_sysn_date)
        tv_interval_time = findViewById(R.id.tv_interval_time)
        tv_sys_mode_check = findViewById(R.id.tv_sys_mode_check)
        tv_sysn_in_progress = findViewById(R.id.tv_sysn_in_progress)
        tv_sysn_btn = findViewById(R.id.tv_sysn_btn)
        switch_sync = findViewById(R.id.switch_sync)

        val account = GoogleSignIn.getLastSignedInAccount(this)
        // Both conditions must hold: with a signed-in account but the flag false or unset, the
        // login panel still shows.
        val signedIn = account != null && AppPreferences.getInstance(this).prefs.getBoolean("SysnDriveCheck", false)
        // Exactly one of the two panels is visible at any time.
        root_login.visibility = if (signedIn) View.GONE else View.VISIBLE
        root_information.visibility = if (signedIn) View.VISIBLE else View.GONE
        if (signedIn) {
            // The !! cannot throw, because signedIn is true only when account is non-null.
            tv_use_name.text = account!!.displayName
            tv_email_display.text = account.email
        }
        tv_sysn_date.text = sync.getLastSycnDateString()
        switch_sync.isChecked = sync.isSysnAllowed()
        // Called by hand once with the stored value, so the listener's work for the current state
        // also happens at start-up. The listener is attached only after isChecked is set, so that
        // assignment does not fire it a second time.
        DriveSyncSwitchListener(this).onCheckedChanged(switch_sync, switch_sync.isChecked)
        switch_sync.setOnCheckedChangeListener(DriveSyncSwitchListener(this))
        IntervalTextUpdater(this).invoke()
        SyncModeLabelAction(this).invoke()

        findViewById<View>(R.id.iv_back).setOnClickListener(ViewClickDispatcher(this, 0))
        findViewById<View>(R.id.btn_login).setOnClickListener(ClickHandler(this, 1))
        findViewById<View>(R.id.tv_logout).setOnClickListener(i_2(this, 1))
        findViewById<View>(R.id.root_interval).setOnClickListener(MultiClickListener(this, 2))
        findViewById<View>(R.id.root_sync_mode).setOnClickListener(ViewClickDispatcher2(this, 0))
        tv_sysn_btn.setOnClickListener { syncNow() }

        val handler = SyncStateHandler(this)
        // Observed with this screen as lifecycle owner: the handler runs only while the screen is
        // at least started and is removed on destroy. One handler instance serves every update.
        sync.isSynWorking().observe(this, Observer<SyncWorkState> { handler.invoke(it) })
    }

    /** Asks to sync now; yes starts the sync worker. */
    fun syncNow() {
        // The message shows the current account's e-mail, or nothing after the colon when no
        // account is signed in.
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.sysn_now))
            .setMessage("${getString(R.string.account)} :${GoogleSignIn.getLastSignedInAccount(this)?.email ?: ""}")
            .setPositiveButton(R.string.sysn_now, DriveUploadClickListener(this))
            .setNegativeButton(android.R.string.cancel, DriveUploadDialogListener())
            .show()
    }

    companion object {
        /** Read by DriveUploadDialogListener when its dialog is dismissed. */
        @JvmField
        var sharedState: Int = 0
    }
}
