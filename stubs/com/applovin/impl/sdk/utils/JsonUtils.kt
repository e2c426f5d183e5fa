// Stands for an ad SDK internal (AppLovin's JsonUtils, called by the merged com.applovin.impl.b.a.k_2) that no job reaches.
package com.applovin.impl.sdk.utils

import org.json.JSONArray
import org.json.JSONObject

object JsonUtils {
    @JvmStatic
    fun getJSONArray(json: JSONObject, key: String, defaultValue: JSONArray): JSONArray = throw UnsupportedOperationException("library internal")
}
