/*
 * Orders GroupTable rows by dateUpdated using its natural compareTo, so sorting puts the oldest
 * first.
 */
package app.listeners

import document.scanner.scan.pdf.image.text.database.GroupTable

class GroupTableDateComparator : Comparator<GroupTable> {
    override fun compare(groupTable: GroupTable, groupTable2: GroupTable): Int {
        return groupTable.dateUpdated.compareTo(groupTable2.dateUpdated)
    }
}
