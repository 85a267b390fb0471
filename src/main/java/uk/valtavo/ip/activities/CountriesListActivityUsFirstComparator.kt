/*
 * Sorts servers by whether their flag names the us.png image and places servers with a null flag
 * last.
 */
package uk.valtavo.ip.activities

import uk.valtavo.ip.vpn.Server

class CountriesListActivityUsFirstComparator : Comparator<Server> {

    // Servers whose flag contains "us.png" come first
    override fun compare(o1: Server, o2: Server): Int {
        // Passing o2 before o1 reverses the natural Boolean order so true precedes false;
        // compareValues ranks null lowest, so null flags sort after false.
        return compareValues(
            o2.flag?.contains("us.png", ignoreCase = true),
            o1.flag?.contains("us.png", ignoreCase = true)
        )
    }
}
