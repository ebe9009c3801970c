/*
 * Given, middle and family name of one contact; each may be null.
 */
package com.elrefen.nativecontacts.data.storage

data class StructuredNameDO(val firstName: String?,
                        val middleName: String?,
                        val lastName: String?)
