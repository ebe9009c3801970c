/*
 * Value holder for a resolved url string, with data-class equality and copy.
 */
package com.elrefen.explore.resolveurl.repository

data class ResolvedUrlData(val url: String)
