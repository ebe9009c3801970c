/*
 * Builds a SetPersonalDataRequest from the fields of a PersonalData that are marked as changed,
 * then clears those marks. The request gets one group name, picked by fixed priority. Its settings
 * get one key/value pair for every changed field that has a value, keyed by the companion
 * constants. Since resetChanges runs at the end, each change is sent once; a second call with no
 * new edits yields group "" and empty settings.
 */
package com.elrefen.personaldata.data.api.mapper

import com.annimon.stream.Optional
import com.elrefen.personaldata.data.api.operation.SetPersonalDataRequest
import com.elrefen.personaldata.domain.PersonalData
import com.elrefen.personaldata.domain.PersonalDataDateFormat

open class PersonalDataDomainToDTOMapper(
    private val uniqueDeviceId: String,
    private val dateFormat: PersonalDataDateFormat
) {

    open fun map(personalData: PersonalData, oldPassword: String?): SetPersonalDataRequest {
        val oldPasswordOpt = Optional.ofNullable(oldPassword)
        val apiRequest = SetPersonalDataRequest(installationId = uniqueDeviceId)

        // addSetting casts settings to MutableMap, so this fresh HashMap must be set before any
        // addSetting call; the default emptyMap() is read-only and put would fail.
        apiRequest.settings = HashMap()
        // The first matching branch wins: with email and first name both changed the group is
        // "email", while settings still holds both "email" and "firstName".
        apiRequest.group = when {
            personalData.hasChanged(PersonalData.EMAIL_CHANGED) -> EMAIL_GROUP
            personalData.hasChanged(PersonalData.PASSWORD_CHANGED) -> PASSWORD_GROUP
            personalData.hasChanged(PersonalData.FIRST_NAME_CHANGED) ||
                personalData.hasChanged(PersonalData.LAST_NAME_CHANGED) -> NAME_GROUP
            personalData.hasChanged(PersonalData.BIRTHDAY_CHANGED) -> BIRTHDAY_GROUP
            personalData.hasChanged(PersonalData.COUNTRY_CHANGED) -> COUNTRY_GROUP
            personalData.hasChanged(PersonalData.LANGUAGE_CHANGED) -> LANGUAGE_GROUP
            else -> ""
        }
        if (personalData.hasChanged(PersonalData.EMAIL_CHANGED)) {
            personalData.emailData?.let { emailData ->
                emailData.email?.let { apiRequest.addSetting(EMAIL_KEY, it) }
            }
            // The old password goes under "password" beside the new email only when the caller
            // passed one in.
            if (oldPasswordOpt.isPresent) {
                oldPassword?.let { apiRequest.addSetting(PASSWORD_KEY, it) }
            }
        }
        // Without an old password a password change adds nothing to settings, though the group can
        // still be "password".
        if (personalData.hasChanged(PersonalData.PASSWORD_CHANGED) && oldPasswordOpt.isPresent) {
            oldPassword?.let { apiRequest.addSetting(OLD_PASSWORD_KEY, it) }
            personalData.password?.let { passwordData ->
                apiRequest.addSetting(NEW_PASSWORD_KEY, passwordData.password.orElse(null) ?: "")
            }
        }
        if (personalData.hasChanged(PersonalData.FIRST_NAME_CHANGED)) {
            personalData.firstName?.let { apiRequest.addSetting(FIRST_NAME_KEY, it) }
        }
        if (personalData.hasChanged(PersonalData.LAST_NAME_CHANGED)) {
            personalData.lastName?.let { apiRequest.addSetting(LAST_NAME_KEY, it) }
        }
        if (personalData.hasChanged(PersonalData.BIRTHDAY_CHANGED)) {
            personalData.birthday?.let { birthdayData ->
                birthdayData.date?.let { birthdayDate ->
                    apiRequest.addSetting(BIRTHDAY_KEY, dateFormat.format(birthdayDate))
                }
            }
        }
        if (personalData.hasChanged(PersonalData.COUNTRY_CHANGED)) {
            personalData.country?.let { countryData ->
                countryData.id?.let { countryId ->
                    apiRequest.addSetting(COUNTRY_ID_KEY, countryId)
                }
            }
        }
        if (personalData.hasChanged(PersonalData.LANGUAGE_CHANGED)) {
            personalData.language?.let { languageData ->
                languageData.id?.let { languageId ->
                    apiRequest.addSetting(LANGUAGE_ID_KEY, languageId)
                }
            }
        }
        // This clears the change marks on the caller's own PersonalData, so mapping modifies its
        // input.
        personalData.resetChanges()
        return apiRequest
    }

    /**
     * This works only while settings holds a mutable map, which map sets up at its start.
     */
    private fun SetPersonalDataRequest.addSetting(key: String, setting: String) {
        (settings as MutableMap).put(key, setting)
    }

    companion object {
        private const val EMAIL_GROUP = "email"
        private const val PASSWORD_GROUP = "password"
        private const val NAME_GROUP = "name"
        private const val BIRTHDAY_GROUP = "birthday"
        private const val COUNTRY_GROUP = "country"
        private const val LANGUAGE_GROUP = "language"

        private const val FIRST_NAME_KEY = "firstName"
        private const val LAST_NAME_KEY = "lastName"
        private const val BIRTHDAY_KEY = "birthday"
        private const val EMAIL_KEY = "email"
        private const val PASSWORD_KEY = "password"
        private const val OLD_PASSWORD_KEY = "old"
        private const val NEW_PASSWORD_KEY = "new"
        private const val COUNTRY_ID_KEY = "id"
        private const val LANGUAGE_ID_KEY = "id"
    }
}
