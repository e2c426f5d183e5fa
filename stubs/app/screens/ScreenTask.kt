// Stands for a library internal (a merged runnable's screen-task branch) that no job of the app reaches.
package app.screens

abstract class ScreenTask
