/*
 * Holds a name-to-value map when dataType is 1, or a list of trim segments otherwise, and applies
 * those segments to a path. applyMeasures needs the list form, while snapshot and put2 need the
 * map form; using the wrong form throws ClassCastException.
 */
package graphics.path

import android.graphics.Path
import jsontree.JsonMap
import jsontree.JsonValue
import trim.PathTrimmer

class PathSegmentHolder(dataType: Int) {
    @JvmField
    val container: Any = when (dataType) {
        1 -> LinkedHashMap<String, JsonValue>()
        else -> ArrayList<TrimSegment?>()
    }


    fun applyMeasures(path: Path) {
        var i = (container as List<TrimSegment?>).size
        while (--i >= 0) {
            val segment: TrimSegment? = container[i]
            if (segment != null && !segment.hidden) {
                // Start and end percentages become fractions and the offset is divided by 360, so
                // 25, 75 and 90 give 0.25, 0.75 and 0.25. Segments are applied from last to first.
                PathTrimmer.applyTrim(path, segment.start.currentValue() / 100.0f, segment.end.currentValue() / 100.0f, segment.offset.currentValue() / 360.0f)
            }
        }
    }

    fun snapshot(): JsonMap {
        return JsonMap(container as Map<String, JsonValue>)
    }


    fun put2(key: String, value: JsonValue): JsonValue? = (container as MutableMap<String, JsonValue>).put(key, value)
}
