/*
 * Holds two static helpers: one reads a JSON array with an empty fallback, the other null-checks
 * three parse arguments.
 */
package com.applovin.impl.b.a

import com.applovin.impl.sdk.utils.JsonUtils
import org.json.JSONArray
import org.json.JSONObject
import parsing.ParseContext
import kotlin.jvm.internal.Intrinsics

object k_2 {
    /**
     * A new empty JSONArray is passed as the default on each call.
     */
    @JvmStatic
    fun a(json: JSONObject, key: String): JSONArray =
        JsonUtils.getJSONArray(json, key, JSONArray())

    // Null-checks three parameters, each reported under the name passed after it.
    @JvmStatic
    fun b(
        value: String?, valueName: String?, json: JSONObject?, jsonName: String?,
        context: ParseContext?, contextName: String?
    ) {
        // Checks run in order, and checkNotNullParameter throws at the first null, so the later
        // checks don't run.
        Intrinsics.checkNotNullParameter(value, valueName)
        Intrinsics.checkNotNullParameter(json, jsonName)
        Intrinsics.checkNotNullParameter(context, contextName)
    }
}
