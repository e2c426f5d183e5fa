// Stands for a library internal (camera-camera2's CameraCharacteristicsCompat, a branch of app.dispatch.ContentCommitHandler) that no job reaches.
package camera2

import android.hardware.camera2.CameraCharacteristics

abstract class CharacteristicsCompat {
    abstract fun get(key: CameraCharacteristics.Key<*>): Any?
}
