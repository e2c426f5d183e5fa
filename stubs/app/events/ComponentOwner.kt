// Stands for a library internal (the owner of androidx.activity's back-dispatcher and fully-drawn callbacks in app.events) that no job reaches.
package app.events

interface ComponentOwner {
    fun layoutManager()
    fun stopTrackService()
    fun updateEnabledCallbacks()
}
