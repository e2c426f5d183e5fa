// Stands for a library internal (a branch of a merged runnable in app.files) that no job of the app reaches.
package androidx.camera.core

abstract class d_2
