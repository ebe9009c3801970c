/*
 * Reads and edits phone entries in the Android contacts provider through a ContentResolver,
 * looking only at rows whose number is not null. Reading contacts first loads every structured
 * name into a map by contact id, then walks the phone rows, joins each to its name and groups the
 * results by raw number. Phone row ids from the number listing are the keys that number updates
 * select on, so new numbers are written back to the same rows in batched update operations.
 */
package com.elrefen.nativecontacts.data.storage

import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.provider.ContactsContract
import com.elrefen.messenger.util.TimeProvider

class NativeContactsGateway(
        private val contentResolver: ContentResolver,
        private val timeProvider: TimeProvider) {

    fun getAll(): Map<String, List<NativeContactDO>> {
        // Names are loaded first so each phone row can look up its contact by id; a contact
        // without a structured-name row gets null name fields.
        val structuredNameByContactId = getStructuredNames()
        val contacts: MutableMap<String, List<NativeContactDO>> = mutableMapOf()
        // A null cursor skips the loop and yields an empty map; use closes the cursor even if
        // reading throws.
        contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phoneProjection, PHONE_SELECTION, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val contactIdIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)
                val phoneNumberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                val avatarUriIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI)
                val lastUpdatedIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_LAST_UPDATED_TIMESTAMP)

                val contactId = cursor.getString(contactIdIndex)
                val phoneNumber = cursor.getString(phoneNumberIndex)
                val avatarUri = cursor.getString(avatarUriIndex)
                // When the provider has no last-updated value, the current time in milliseconds is
                // used as a string, so the field is never null.
                val lastUpdated: String = cursor.getString(lastUpdatedIndex) ?: timeProvider.systemCurrentTimeMillis.toString()

                // Keys are the number string as stored, so differently formatted numbers stay
                // apart. Two contacts sharing 555-0100 end up as two entries under one key, and
                // one contact with two numbers appears under both keys.
                val existingContacts = contacts[phoneNumber] ?: emptyList()
                val structuredName = structuredNameByContactId[contactId]
                contacts[phoneNumber] = existingContacts + NativeContactDO(contactId, structuredName?.firstName, structuredName?.middleName,
                        structuredName?.lastName, phoneNumber, avatarUri, lastUpdated)
            }
        }

        return contacts
    }

    fun getAllNumbers(): List<NativePhoneNumberDO> {
        val result = mutableListOf<NativePhoneNumberDO>()
        // Yields one entry per phone data row, carrying the row _id that updatePhoneNumbers
        // selects on.
        contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phoneNumberProjection, PHONE_SELECTION, null, null)?.use { cursor ->
            val phoneNumberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
            val idIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID)
            while (cursor.moveToNext()) {
                val phoneNumber = cursor.getString(phoneNumberIndex)
                val id = cursor.getString(idIndex)
                result.add(NativePhoneNumberDO(id, phoneNumber))
            }
        }
        return result
    }

    fun updatePhoneNumbers(phoneNumbers: List<NativePhoneNumberDO>) {
        // Each entry becomes an update of the Data row with that _id that sets only its NUMBER
        // column; an id matching no row changes nothing.
        val operations = phoneNumbers.map { phoneNumber ->
            ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                    .withSelection("_id=?", arrayOf(phoneNumber.id))
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phoneNumber.number)
                    .build()
        }

        // Applied in batches of at most 499 operations
        operations.chunked(499).forEach {
            // applyBatch takes an ArrayList, hence the copy. A batch that throws stops the loop,
            // leaving earlier batches applied and later ones unapplied.
            contentResolver.applyBatch(ContactsContract.AUTHORITY, ArrayList(it))
        }
    }

    /**
     * Maps contact id to name parts taken from structured-name Data rows; when a contact has
     * several such rows, the last one read wins.
     */
    private fun getStructuredNames(): Map<String, StructuredNameDO> {
        val namesByContactId = mutableMapOf<String, StructuredNameDO>()
        contentResolver.query(ContactsContract.Data.CONTENT_URI, nameProjection,
                "${ContactsContract.Data.MIMETYPE} = ?", arrayOf(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE), null)?.use { cursor ->
            val contactIdIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.CONTACT_ID)
            val firstNameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME)
            val middleNameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME)
            val lastNameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME)

            while (cursor.moveToNext()) {
                val contactId = cursor.getString(contactIdIndex)
                val firstName = cursor.getString(firstNameIndex)
                val middleName = cursor.getString(middleNameIndex)
                val lastName = cursor.getString(lastNameIndex)
                namesByContactId[contactId] = StructuredNameDO(firstName, middleName, lastName)
            }
        }

        return namesByContactId
    }

    companion object {
        /**
         * Shared by both phone queries, so rows without a number are never read.
         */
        private const val PHONE_SELECTION = "${ContactsContract.CommonDataKinds.Phone.NUMBER} IS NOT NULL"

        private val phoneProjection = arrayOf(
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.PHOTO_URI,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.CONTACT_LAST_UPDATED_TIMESTAMP
        )

        private val phoneNumberProjection = arrayOf(
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone._ID
        )

        private val nameProjection = arrayOf(
                ContactsContract.CommonDataKinds.StructuredName.CONTACT_ID,
                ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
                ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME,
                ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME
        )
    }
}
