// Stands for a library internal (a merged runnable's branch) that no job of the app reaches.
package capture

import crop.TargetDraftCrop

abstract class CaptureOutput

class TargetUpdate(val draftCrop: TargetDraftCrop)
