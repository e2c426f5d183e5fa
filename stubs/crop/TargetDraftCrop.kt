// Stands for a library internal (a merged runnable's branch) that no job of the app reaches.
package crop

abstract class TargetDraftCrop
