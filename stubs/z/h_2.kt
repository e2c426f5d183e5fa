// Stands for a library internal (CameraX's SurfaceRequest.Result under its shrunk name, kind 2 of app.dispatch.DispatchRunnable) that no job reaches.
package z

import android.view.Surface

class h_2(val code: Int, val surface: Surface)
