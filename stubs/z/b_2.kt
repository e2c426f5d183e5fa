// Stands for a library internal (an unidentified CameraX observer, kind 1 of app.dispatch.DispatchRunnable) that no job reaches.
package z

abstract class b_2
