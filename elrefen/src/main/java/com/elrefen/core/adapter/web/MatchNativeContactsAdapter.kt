/*
 * Converts the result of the native-contact matching use case into bridge ContactDTOs for web
 * callers. The use case's promise yields a map from phone number id to matched contacts, and the
 * filter flattens that map on the computation executor. The second lambda turns any failure into
 * NoError, which matches the declared return type.
 */
package com.elrefen.core.adapter.web

import OKL.NoError
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.filter
import com.elrefen.nativecontacts.data.storage.NativeContactDO
import com.elrefen.nativecontacts.domain.usecases.TransformImageUriToResizedBase64PngSync
import com.elrefen.web.adapter.MatchNativeContacts
import com.elrefen.web.bridge.ContactDTO
import telefonica.de.blau.R

class MatchNativeContactsAdapter(
  private val matchNativeContacts: com.elrefen.nativecontacts.domain.usecases.MatchNativeContacts,
  private val avatarTransformer: TransformImageUriToResizedBase64PngSync
 ) : MatchNativeContacts {
  override fun invoke(
    normalizedPhoneNumbers: List<String>
  ): Promise<List<ContactDTO>, NoError, Unit> {
    return matchNativeContacts.invoke(normalizedPhoneNumbers).filter(
      PromiseScheduler.Executor.Computation,
      { matchedContacts: Map<String, List<NativeContactDO>> ->
        matchedContacts.flatMap {
          // A contact listed under two ids yields two DTOs, and an id with an empty list yields
          // none.
          val (phoneNumberId, nativeContacts) = it
          // Avatars are resized and encoded synchronously, one contact at a time, and a contact
          // with no avatarUri gets a null photoPath.
          nativeContacts.map { contact ->
            ContactDTO(
              firstName = contact.firstName,
              middleName = contact.middleName,
              lastName = contact.lastName,
              photoPath = contact.avatarUri?.let { avatarUri ->
                avatarTransformer.invoke(
                  imageUri = avatarUri,
                  width = R.dimen.contact_avatar_max_size,
                  height = R.dimen.contact_avatar_max_size,
                  imageCacheKey = contact.lastUpdatedTimestamp,
                )
              },
              phoneNumberId = phoneNumberId,
            )
          }
        }
      },
      { NoError }
    )
  }
}
