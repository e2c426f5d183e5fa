package document.scanner.scan.pdf.image.text.googleDrive

import android.content.Context
import app.prefs.AppPreferences
import app.prefs.SyncWorkState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The Drive sync's settings and state, a Koin single: when to sync ([dataSysnInterval]: 0 daily,
 * 1 only on tap, 2 every hour, 3 every two hours, 4 weekly, 5 monthly), over which network
 * ([connectionDataState]: 0 Wi-Fi, 1 mobile, 2 either), whether sync is allowed, the last sync
 * date, and the live sync state. The screens reach this one object under several names
 * (syncData, settings, prefs, preferences, driveAccount).
 */
class SyncSettings(private val context: Context) {
    private val state = SyncStateLiveData()

    private val store get() = AppPreferences.getInstance(context).prefs

    val syncData: SyncSettings get() = this
    val settings: SyncSettings get() = this
    val prefs: SyncSettings get() = this
    val preferences: SyncSettings get() = this
    val driveAccount: SyncSettings get() = this

    var connectionDataState: Int
        get() = store.getInt(KEY_NETWORK, 2)
        set(value) = store.edit().putInt(KEY_NETWORK, value).apply()

    var dataSysnInterval: Int
        get() = store.getInt(KEY_INTERVAL, 1)
        set(value) = store.edit().putInt(KEY_INTERVAL, value).apply()

    var isSysnAllowd: Boolean
        get() = store.getBoolean(KEY_ALLOWED, false)
        set(value) = store.edit().putBoolean(KEY_ALLOWED, value).apply()

    fun networkMode(): Int = connectionDataState

    fun uploadNetworkType(): Int = connectionDataState

    fun isSysnAllowed(): Boolean = isSysnAllowd

    fun setFlag(allowed: Boolean) {
        isSysnAllowd = allowed
    }

    fun isSynWorking(): SyncStateLiveData = state

    fun setState(value: SyncWorkState) = state.j(value)

    fun setWorkState(value: SyncWorkState) = state.j(value)

    fun getLastSycnDateString(): String? = store.getString(KEY_LAST_SYNC, "")

    /** Records the end of a sync, now. */
    fun setLastSycnDate(time: Long) {
        val text = SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault()).format(Date(time))
        store.edit().putString(KEY_LAST_SYNC, text).apply()
    }

    /** Forgets the account's sync: not allowed, no last date. */
    fun logout() {
        store.edit().remove(KEY_ALLOWED).remove(KEY_LAST_SYNC).apply()
    }

    companion object {
        const val KEY_NETWORK = "SysnDriveNetwork"
        const val KEY_INTERVAL = "SysnDriveInterval"
        const val KEY_ALLOWED = "SysnDriveAllowed"
        const val KEY_LAST_SYNC = "SysnDriveLastDate"
    }
}
