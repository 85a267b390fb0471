package uk.valtavo.ip.activities

import uk.valtavo.ip.vpn.Server

/**
 * Breaks ties in the primary comparator by flag name. compareValues puts a null flag before any
 * non-null one.
 */
class CountriesListActivityThenByFlagComparator(private val primary: Comparator<Server>) : Comparator<Server> {

    override fun compare(o1: Server, o2: Server): Int {
        val order = primary.compare(o1, o2)
        return if (order == 0) {
            compareValues(o1.flag, o2.flag)
        } else order
    }
}
