/*
 * Network callback that ignores availability and only writes a debug log line when a network is
 * lost.
 */
package app.listeners

import android.net.ConnectivityManager
import android.net.Network
import android.util.Log

class NetworkStateCallback : ConnectivityManager.NetworkCallback() {


    override fun onAvailable(network: Network) {
    }

    override fun onLost(network: Network) {
        Log.d("showuserAdConsent", "check Network callback: -- onLost")
    }
}
