package com.elrefen.eweb

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone

/**
 * The device's contacts, as the phone's contacts provider serves them to the app: the phone numbers
 * of [numbers] (by their row id), each its own contact without a name; a number the app changes is kept.
 */
class DeviceContacts : ContentProvider() {
    val numbers = linkedMapOf<String, String>()

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val cursor = MatrixCursor(projection)
        if (uri == Phone.CONTENT_URI) numbers.forEach { (id, number) ->
            cursor.addRow(projection!!.map { column ->
                when (column) {
                    Phone._ID, Phone.CONTACT_ID -> id
                    Phone.NUMBER -> number
                    else -> null
                }
            })
        }
        return cursor
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        val id = selectionArgs!!.single()
        if (selection != "_id=?" || id !in numbers) return 0
        numbers[id] = values!!.getAsString(Phone.NUMBER)
        return 1
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
}
