// Stands for a library internal (camera-camera2's characteristics getter, a branch of app.dispatch.ContentCommitHandler) that no job reaches.
package characteristics

import android.hardware.camera2.CameraCharacteristics

interface CharacteristicsProvider {
    fun get(key: CameraCharacteristics.Key<*>): Any?
}
