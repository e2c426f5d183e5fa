package app.listeners

import document.scanner.scan.pdf.image.text.database.GroupTable

import java.util.Comparator

/**
 * A [Comparator] for ordering [GroupTable] items by date updated.
 *
 * This comparator sorts [GroupTable] instances in descending order based on
 * their [GroupTable.dateUpdated] field. This means that groups that were
 * more recently updated will appear at the beginning of the list.
 *
 * The comparison is done by comparing the `dateUpdated` field of the [g2] (second)
 * object to the `dateUpdated` field of the `g1` (first) object, effectively
 * reversing the natural order and sorting in descending order.
 *
 * Example use:
 * ```kotlin
 * val groups = listOf(groupA, groupB)
 * val sortedGroups = groups.sortedWith(GroupDateComparator2())
 * ```
 */
class GroupDateComparator2 : Comparator<GroupTable> {

    /**
     * Compares two [GroupTable] objects based on their `dateUpdated` values.
     *
     * @return A negative integer if `g1` should come before `g2`, zero if they are equal, or a positive integer if `g1` should come after `g2`.
     */
    override fun compare(g1: GroupTable, g2: GroupTable): Int {
        // The arguments are swapped so later dates sort first. Equal dates return zero, so a
        // stable sort such as sortedWith keeps their existing relative order.
        return g2.dateUpdated.compareTo(g1.dateUpdated)
    }
}
