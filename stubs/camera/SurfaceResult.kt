// Stands for a library internal (CameraX's SurfaceRequest.Result; a library branch of app.runnables.EventRunnable) that no job reaches: the result code and the surface it was about.
package camera

import android.view.Surface

class SurfaceResult(val resultCode: Int, val surface: Surface)
