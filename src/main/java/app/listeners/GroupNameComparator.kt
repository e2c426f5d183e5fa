/*
 * Orders GroupTable rows by group name, ignoring case, by comparing the locale-invariant lowercase
 * forms of both names.
 */
package app.listeners

import document.scanner.scan.pdf.image.text.database.GroupTable
import java.util.Comparator

class GroupNameComparator : Comparator<GroupTable> {
    override fun compare(o1: GroupTable, o2: GroupTable): Int {
        return o1.getGroupName()
            .lowercase()
            .compareTo(o2.getGroupName().lowercase())
    }
}
