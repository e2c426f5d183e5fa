// Stands for a library internal (an image-loading resource transcoder copied into app.files.AppHelper by the shrinker) that no job reaches.
package conversion

import loading.LoadOptions
import resources.ResourceHolder

interface ResourceConverter {
    fun convert(input: ResourceHolder, options: LoadOptions): ResourceHolder
}
