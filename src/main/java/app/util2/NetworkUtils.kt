/*
 * Answers network questions for the current device through ConnectivityManager and tests whether a
 * host can be reached on port 443 with a plain TCP connect.
 */
package app.util2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import java.net.InetSocketAddress
import java.net.Socket

object NetworkUtils {
    const val DEFAULT_CODE = 0

    private val ipatternv4 = Regex("^(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})$")

    /**
     * Returns "not supported" below Android P. It returns an empty string when there is no active
     * network or no private DNS server name. Otherwise it returns the server name.
     */
    fun getPrivateDnsServer(context: Context): String {
        var privateDnsMode = "not supported"
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P) return privateDnsMode
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetwork
        val netProperties = if (activeNetwork != null) cm.getLinkProperties(activeNetwork) else null
        privateDnsMode = netProperties?.privateDnsServerName ?: ""
        return privateDnsMode
    }

    fun isHostReachable(host: String): Boolean {
        val socket = Socket()
        try {
            // The connect waits at most 1000 ms. Any failure, such as an unresolved host, a
            // refusal or a timeout, returns false, and the socket is closed on both paths.
            socket.connect(InetSocketAddress(host, 443), 1000)
        } catch (e: Exception) {
            return false
        } finally {
            socket.close()
        }
        return true
    }

    fun vpnConnected(context: Context): Boolean {
        val cm =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.getNetworkCapabilities(cm.activeNetwork)
        // This is true only when the active network's capabilities list a VPN transport; null
        // capabilities give false.
        return activeNetwork?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ?: false
    }
}
