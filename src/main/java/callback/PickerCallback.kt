package callback

/** Receives a picker session's result: code 1 with the picked image URIs, 0 with none. */
interface PickerCallback {
    fun onPicked(code: Int, paths: ArrayList<String>)
}
