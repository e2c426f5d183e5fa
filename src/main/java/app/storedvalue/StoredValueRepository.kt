/*
 * Saves one typed, named value as a JSON record in a lazily obtained repository, and rebuilds such
 * JSON into a typed entry. store writes the record under a prefixed id with a body holding an
 * expiry, a type tag and the value. parseStoredValue reads that value field back for a given type
 * and takes the name as a separate argument, not from the JSON.
 */
package app.storedvalue

import inject.ProviderFactory
import app.logging.ErrorLog
import org.json.JSONException
import org.json.JSONObject
import parsing.ColorValue
import parsing.UrlValue
import rawjson.JsonRecord
import storage.JsonRepository
import storage.StorageComponent
import values.StoredEntry

class StoredValueRepository(provider: ProviderFactory<out StorageComponent>) {

    /**
     * provider.get() runs only on the first put, and the same repository is reused for every later
     * store.
     */
    @JvmField
    val lazyService = lazy { provider.get().repository() }

    fun store(storedValue: StoredEntry, expirationTime: Long, errorLog: ErrorLog): Boolean {

        val id = "$STORED_VALUE_PREFIX${storedValue.name()}"

        // Url and color entries are kept as their string form so that parseStoredValue can rebuild
        // them with getString.
        val value: Any? = when (storedValue) {
            is StoredEntry.StringEntry, is StoredEntry.IntegerEntry, is StoredEntry.BooleanEntry, is StoredEntry.NumberEntry -> storedValue.value()
            is StoredEntry.UrlEntry, is StoredEntry.ColorEntry -> storedValue.value().toString()
        }


        val additionalJson = JSONObject()
        // expirationTime is taken as seconds from now and stored as an absolute millisecond time:
        // 60 at a clock of 1,000,000 ms gives 1,060,000.
        additionalJson.put("expiration_time", expirationTime * 1_000L + System.currentTimeMillis())
        val type = when (storedValue) {
            is StoredEntry.StringEntry -> StoredEntry.Type.STRING
            is StoredEntry.IntegerEntry -> StoredEntry.Type.INTEGER
            is StoredEntry.BooleanEntry -> StoredEntry.Type.BOOLEAN
            is StoredEntry.NumberEntry -> StoredEntry.Type.NUMBER
            is StoredEntry.ColorEntry -> StoredEntry.Type.COLOR
            is StoredEntry.UrlEntry -> StoredEntry.Type.URL
        }
        additionalJson.put("type", type.value)
        additionalJson.put("value", value)

        val storeRequest = JsonRepository.PutRequest(
            listOf(
                JsonRecord.Entry(
                    id,
                    additionalJson
                )
            )
        )

        val result = lazyService.value.put(storeRequest)

        // Each error is logged, and the store counts as successful only when the put reported
        // none.
        result.errors.forEach(errorLog::logError)

        return result.errors.isEmpty()
    }


    companion object {

        private const val STORED_VALUE_PREFIX = "stored_value_"

        @JvmStatic
        @Throws(JSONException::class)
        fun parseStoredValue(json: JSONObject, storedValueType: StoredEntry.Type, keyName: String): StoredEntry {
            // A missing or wrongly typed value field throws JSONException. Integers are read as
            // Long, and a URL must pass UrlValue.validate before its entry is built.
            return when(storedValueType) {
                StoredEntry.Type.STRING -> StoredEntry.StringEntry(keyName, json.getString("value"))
                StoredEntry.Type.INTEGER -> StoredEntry.IntegerEntry(keyName, json.getLong("value"))
                StoredEntry.Type.BOOLEAN -> StoredEntry.BooleanEntry(keyName, json.getBoolean("value"))
                StoredEntry.Type.NUMBER -> StoredEntry.NumberEntry(keyName, json.getDouble("value"))
                StoredEntry.Type.COLOR -> StoredEntry.ColorEntry(keyName, ColorValue.parse(json.getString("value")))
                StoredEntry.Type.URL -> {
                    val urlString = json.getString("value")
                    UrlValue.validate(urlString)

                    StoredEntry.UrlEntry(keyName, urlString)
                }
            }
        }
    }

}
