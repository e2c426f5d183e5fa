package b1.e.b.b.i.o

import android.content.Context
import android.util.Pair
import androidx.work.c0_2
import imagefilter.FilterGroup
import org.bytedeco.javacpp.Loader
import org.bytedeco.opencv.opencv_java

/**
 * R8-relocated helpers of the enhance screen: [a] is the list filters (the same list the filters
 * screen shows), [b] loads OpenCV's Java build before the screen's filters use org.opencv.
 */
object l5 {
    @JvmStatic
    fun a(context: Context): ArrayList<Pair<FilterGroup, String>> = c0_2.n(context)

    @JvmStatic
    fun b() {
        Loader.load(opencv_java::class.java)
    }
}
