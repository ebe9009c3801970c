/*
 * Exposes one shared list of four string values, read by HDMobileInit.
 */
package com.evtavo.hdmobile

class Consts {

    companion object {
        val coverageOverride: ArrayList<String> = arrayListOf(
            "True",
            "False",
            "True",
            "True"
        )
    }

}
