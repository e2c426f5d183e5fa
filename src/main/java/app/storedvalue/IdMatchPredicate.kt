package app.storedvalue

import rawjson.JsonRecord

/**
 * Matches a record whose id equals the given id.
 */
class IdMatchPredicate(private val id: String) : (JsonRecord) -> Boolean {

    override fun invoke(storedValue: JsonRecord): Boolean = storedValue.id == id

}
