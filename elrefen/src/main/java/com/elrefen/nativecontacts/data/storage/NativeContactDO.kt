/*
 * Holds one contact's name parts, number as stored, avatar URI and last-update timestamp string.
 */
package com.elrefen.nativecontacts.data.storage

data class NativeContactDO(
        val id: String,
        val firstName: String?,
        val middleName: String?,
        val lastName: String?,
        val rawPhoneNumber: String,
        val avatarUri: String?,
        val lastUpdatedTimestamp: String)
