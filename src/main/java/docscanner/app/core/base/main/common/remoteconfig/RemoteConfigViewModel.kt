/*
 * Reads the remote configuration twice per fetch: once right after init(), then again when
 * fetch-and-activate completes. Each time the one JSON string is parsed with Gson, and the result
 * is stored both in remoteConfigModel and in the LiveData that observers watch.
 */
package docscanner.app.core.base.main.common.remoteconfig

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import docscanner.app.core.base.main.common.ads.AdsManager
import document.scanner.scan.pdf.image.text.remote_config.FirebaseRemoteConfigData
import document.scanner.scan.pdf.image.text.remote_config.RemoteConfigModel

/**
 * The remote configuration of ad placements and the premium screen: set up with the app's
 * defaults, fetched, and published as a [RemoteConfigModel] read from its one JSON key.
 */
class RemoteConfigViewModel(application: Application) : AndroidViewModel(application) {
    val adsManager = AdsManager(application)
    val remoteConfigLiveData = MutableLiveData<RemoteConfigModel?>()
    var remoteConfigModel: RemoteConfigModel? = null
        private set

    fun fetchRemoteConfig(activity: Activity) {
        val remoteConfig = FirebaseRemoteConfigData(getApplication()).init()
        // Published before the network call, so observers get a value at once instead of waiting
        // for the fetch.
        publish(remoteConfig)
        // The complete listener runs on success and on failure alike; after a failed fetch the
        // same values are simply published again.
        remoteConfig.fetchAndActivate().addOnCompleteListener(activity) { publish(remoteConfig) }
    }

    private fun publish(remoteConfig: FirebaseRemoteConfig) {
        val json = remoteConfig.getString(CONFIG_KEY)
        // An empty string gives null, so observers see null rather than a Gson parse error.
        val model = if (json.isEmpty()) null else Gson().fromJson(json, RemoteConfigModel::class.java)
        remoteConfigModel = model
        remoteConfigLiveData.value = model
    }

    companion object {
        const val CONFIG_KEY = "document_scanner_remote_config_updated_v2"
    }
}
