/*
 * Lets the web page ask the user to pick a contact and replies with that contact's name, phone
 * number, e-mail and postal address. handle opens the system picker filtered to phone or e-mail
 * rows. When a result comes back, it runs the provider queries as a disk job and then sends either
 * the contact or an error through webMessageSender on the UI scheduler. Each picked-URI reader
 * takes what it can from the picked row, fills in the other kind of detail with a second query by
 * contact id, and calls getContactAddress for the postal part.
 */
package com.elrefen.web.bridge

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import com.elrefen.commons.concurrent.JobConfig
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.commons.getStringOrNull
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.done
import com.elrefen.deferred.fail
import com.elrefen.web.RequestCode
import com.elrefen.web.WebNavigationResultHandler

class GetContactDataMessageHandler(
  private val webMessageSender: WebMessageSender,
  private val resultHandler: WebNavigationResultHandler,
  private val jobDispatcher: JobDispatcher,
  private val context: Context
) : MessageHandler<GetContactData> {

  /**
   * Reads only the first row of the picked e-mail URI and returns null when the query gives no
   * cursor or no row, which the caller reports as not found. A row without a contact id still
   * yields a response, with phone number and address left null.
   */
  private fun getContactDataFromEmailUri(uri: Uri): GetContactDataResponse? {
    var contactData: GetContactDataResponse? = null
    val cursor = context.contentResolver.query(
        uri,
        arrayOf(
            ContactsContract.CommonDataKinds.Email.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Email.ADDRESS,
            ContactsContract.Data.CONTACT_ID
        ),
        null, null, null
    )
    cursor?.let {
      if (it.moveToFirst()) {
        val contactId = it.getStringOrNull(ContactsContract.Data.CONTACT_ID)
        val displayName = it.getStringOrNull(ContactsContract.CommonDataKinds.Email.DISPLAY_NAME)
        // The picked row only holds the e-mail, so the phone number is looked up by contact id
        val phoneNumber = contactId?.let { id ->
          context.contentResolver.query(
              ContactsContract.Data.CONTENT_URI,
              arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
              "${ContactsContract.Data.CONTACT_ID} =? AND ${ContactsContract.Data.MIMETYPE} =?",
              arrayOf(id, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE),
              null, null
          )?.let { dataCursor ->
            val number = if (dataCursor.moveToFirst()) {
              // No sort order is given, so when the contact has several numbers only the first row
              // the provider returns is used.
              dataCursor.getStringOrNull(ContactsContract.CommonDataKinds.Phone.NUMBER)
            } else {
              null
            }
            dataCursor.close()
            number
          }
        }
        val email = it.getStringOrNull(ContactsContract.CommonDataKinds.Email.ADDRESS)
        val address = contactId?.let { id -> getContactAddress(id) }
        contactData = GetContactDataResponse(displayName, phoneNumber, email, address)
      }
      it.close()
    }
    return contactData
  }

  /**
   * Does the same as the e-mail reader for a picked phone URI: name and number come from the
   * picked row, and e-mail and address come from follow-up queries by contact id. It returns null
   * when there is no cursor or no row.
   */
  private fun getContactDataFromPhoneUri(uri: Uri): GetContactDataResponse? {
    var contactData: GetContactDataResponse? = null
    val cursor = context.contentResolver.query(
        uri,
        arrayOf(
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.Data.CONTACT_ID
        ),
        null, null, null
    )
    cursor?.let {
      if (it.moveToFirst()) {
        val contactId = it.getStringOrNull(ContactsContract.Data.CONTACT_ID)
        val displayName = it.getStringOrNull(ContactsContract.Contacts.DISPLAY_NAME)
        val phoneNumber = it.getStringOrNull(ContactsContract.CommonDataKinds.Phone.NUMBER)
        // The picked row only holds the phone number, so the e-mail is looked up by contact id
        val email = contactId?.let { id ->
          context.contentResolver.query(
              ContactsContract.Data.CONTENT_URI,
              arrayOf(ContactsContract.CommonDataKinds.Email.ADDRESS),
              "${ContactsContract.Data.CONTACT_ID} =? AND ${ContactsContract.Data.MIMETYPE} =?",
              arrayOf(id, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE),
              null, null
          )?.let { dataCursor ->
            val address = if (dataCursor.moveToFirst()) {
              // The same first-row rule applies here, so only one of several e-mail addresses is
              // returned.
              dataCursor.getStringOrNull(ContactsContract.CommonDataKinds.Email.ADDRESS)
            } else {
              null
            }
            dataCursor.close()
            address
          }
        }
        val address = contactId?.let { id -> getContactAddress(id) }
        contactData = GetContactDataResponse(displayName, phoneNumber, email, address)
      }
      it.close()
    }
    return contactData
  }

  /**
   * Returns the first postal-address row stored for the contact, or null when there is none or the
   * query gives no cursor. Each field may be null because a row can hold only some parts. Both
   * picked-URI readers call it with the contact id from the picked row.
   */
  @SuppressLint("Range")
  fun getContactAddress(contactId: String): ContactAddressDTO? {
    var address: ContactAddressDTO? = null
    val cursorProjection = arrayOf(
        ContactsContract.CommonDataKinds.StructuredPostal.STREET,
        ContactsContract.CommonDataKinds.StructuredPostal.CITY,
        ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY,
        ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE
    )
    val cursor = context.contentResolver.query(
        ContactsContract.Data.CONTENT_URI,
        cursorProjection,
        "${ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID} =? AND " +
            "${ContactsContract.CommonDataKinds.StructuredPostal.MIMETYPE} =?",
        arrayOf(contactId, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE),
        null, null
    )
    cursor?.let {
      if (it.moveToFirst()) {
        address = ContactAddressDTO(
            street = it.getStringOrNull(ContactsContract.CommonDataKinds.StructuredPostal.STREET),
            city = it.getStringOrNull(ContactsContract.CommonDataKinds.StructuredPostal.CITY),
            country = it.getStringOrNull(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY),
            postal = it.getStringOrNull(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE)
        )
      }
      it.close()
    }
    return address
  }

  override fun handle(message: Message<GetContactData>) {
    try {
      // A missing payload or filter falls back to PHONE.
      val filter = message.payload?.filter ?: ContactDataFilter.PHONE
      // The MIME type narrows the pick to one data kind, and that filter also decides which reader
      // below parses the returned URI.
      val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI).apply {
        type = when (filter) {
          ContactDataFilter.EMAIL -> ContactsContract.CommonDataKinds.Email.CONTENT_TYPE
          ContactDataFilter.PHONE -> ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
        }
      }

      // The result code is ignored. A pick that returns no data gives a null URI, so the job
      // yields null and the page gets the not-found error.
      resultHandler.startActivityForResult(
          intent,
          RequestCode.GET_CONTACTS_DATA
      ) { (_, data) ->
        val contactDataPromise = jobDispatcher.execute(JobConfig.diskConfig) {
          data?.data?.let { uri ->
            when (filter) {
              ContactDataFilter.PHONE -> getContactDataFromPhoneUri(uri)
              ContactDataFilter.EMAIL -> getContactDataFromEmailUri(uri)
            }
          }
        }

        // A null result means there was no URI or no readable row, while an exception thrown by a
        // query arrives in fail with its message.
        contactDataPromise.done(PromiseScheduler.View.UI) { contactData ->
          if (contactData != null) {
            webMessageSender.sendMessage(message.response(contactData))
          } else {
            webMessageSender.sendMessage(
                message
                    .errorResponse(ErrorType.INTERNAL_ERROR, "Picked contact data not found")
            )
          }
        }.fail(PromiseScheduler.View.UI) {
          webMessageSender.sendMessage(
              message.errorResponse(ErrorType.INTERNAL_ERROR, it.message ?: "Unexpected error")
          )
        }
      }
    } catch (activityNotFoundException: ActivityNotFoundException) {
      // Android raises ActivityNotFoundException when no installed app handles the pick intent,
      // and it is reported here as an internal error.
      webMessageSender.sendMessage(
          message.errorResponse(
              ErrorType.INTERNAL_ERROR,
              activityNotFoundException.message ?: "App to pick contacts not found"
          )
      )
    }
  }
}
