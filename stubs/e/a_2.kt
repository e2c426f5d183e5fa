// Stands for androidx.activity's ActivityResultCallback under its shrunk name (the real interface).
package e

typealias a_2<O> = androidx.activity.result.ActivityResultCallback<O>
