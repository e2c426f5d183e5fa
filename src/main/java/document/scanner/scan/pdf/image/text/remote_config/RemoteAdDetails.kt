/*
 * Ad settings that Gson fills from the JSON keys named in each annotation; missing keys keep the
 * defaults.
 */
package document.scanner.scan.pdf.image.text.remote_config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
 data class RemoteAdDetails
    (
    @SerializedName("show") val show : Boolean=true,
    @SerializedName("priority") val priority : Int=0,
    @SerializedName("time") val time : Int=13,


)
