package app.listeners

import document.scanner.scan.pdf.image.text.database.GroupTable

// Sorts groups by last update, newest first
class GroupDateComparator : Comparator<GroupTable> {
    override fun compare(left: GroupTable, right: GroupTable): Int {

        // Arguments are swapped so the larger dateUpdated sorts first.
        return right.dateUpdated.compareTo(left.dateUpdated)

    }

}
