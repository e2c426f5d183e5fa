/*
 * Delivers an activity result on a later run: the request index is turned into a key, and the
 * value is either stored under that key or handed to its callback.
 */
package app.events

class ActivityResultDispatchRunnable(
    val owner: ComponentActivity.ResultRegistry,
    val index: Int,
    val result: f.a_2.a_3
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val o: e.d_2 = owner
        val value = result.a
        val key = o.a[index] as String?
        if (key != null) {
            val callbackAndContract = o.e_4[key] as e.d_2.a_2?
            if (callbackAndContract?.a == null) {
                o.g.remove(key)
                o.f[key] = value
            } else {
                val callback = callbackAndContract.a as e.a_2<Any?>
                // The callback fires only if the key is still in o.d, so a second delivery for the
                // same key is dropped.
                if (o.d.remove(key)) {
                    callback.onActivityResult(value)
                }
            }
        }
    }
}
