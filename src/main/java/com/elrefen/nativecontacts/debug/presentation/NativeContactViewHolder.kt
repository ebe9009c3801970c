/*
 * Shows one native contact in a debug list row: a circular avatar, the name, the raw phone number
 * and the last-updated timestamp in milliseconds.
 */
package com.elrefen.nativecontacts.debug.presentation

import shared.ViewIds
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrefen.common.imageloader.ImageLoader
import com.elrefen.common.imageloader.transformations.CircleTransformation
import com.elrefen.nativecontacts.data.storage.NativeContactDO

class NativeContactViewHolder(
    itemView: View,
    private val imageLoader: ImageLoader
) : RecyclerView.ViewHolder(itemView) {
    fun bind(nativeContact: NativeContactDO) {
        imageLoader
            .load(nativeContact.avatarUri)
            .transform(CircleTransformation())
            .into(itemView.findViewById<ImageView>(ViewIds.avatar))
        // Null name parts are skipped, so first "First" and last "Last" with no middle name give
        // "First Last" with a single space, and all nulls give an empty string.
        itemView.findViewById<TextView>(ViewIds.name).text = listOfNotNull(
            nativeContact.firstName,
            nativeContact.middleName,
            nativeContact.lastName
        ).joinToString(" ")
        itemView.findViewById<TextView>(ViewIds.phoneNumber).text = nativeContact.rawPhoneNumber
        itemView.findViewById<TextView>(ViewIds.lastUpdatedTimestamp).text =
            "${nativeContact.lastUpdatedTimestamp} ms"
    }
}
