package app.listeners

import document.scanner.scan.pdf.image.text.database.GroupTable
import java.util.Locale

// Orders groups by name, ignoring case, from Z to A.
class GroupNameComparator2 : Comparator<GroupTable> {
    override fun compare(o1: GroupTable, o2: GroupTable): Int {
        // Comparing o2 to o1 gives descending order; Locale.ROOT keeps lowercasing independent of
        // device language.
        return o2.groupName.lowercase(Locale.ROOT).compareTo(o1.groupName.lowercase(Locale.ROOT))
    }
}
