// Stands for a library internal (CameraX's consumer of a SurfaceRequest result; a library branch of app.runnables.EventRunnable) that no job reaches.
package callbacks

import camera.SurfaceResult

interface SurfaceConsumer {
    fun accept(result: SurfaceResult)
}
