/*
 * Holds the support area as an ordered list of mapped top-level modules.
 */
package com.elrefen.support.area.domain

data class SupportArea(val sections: List<SupportAreaModule>)
