/*
 * Turns the Settings API answer into the PersonalData model. A non-empty error map is thrown as
 * ValidationException before any field is read, and each absent part stays null in the model.
 * Defaults differ per part: e-mail flags fall back to false and selectable items to an empty map,
 * while nickname, password and birthday flags keep their nulls.
 */
package com.elrefen.personaldata.data.api.mapper

import com.elrefen.personaldata.data.api.operation.PersonalDataResponse
import com.elrefen.personaldata.domain.Birthday
import com.elrefen.personaldata.domain.EmailData
import com.elrefen.personaldata.domain.Nickname
import com.elrefen.personaldata.domain.PasswordData
import com.elrefen.personaldata.domain.PersonalData
import com.elrefen.personaldata.domain.PersonalDataDateFormat
import com.elrefen.personaldata.domain.Selectable
import com.elrefen.personaldata.domain.ValidationException

/** The answer's personal data; an answer with field errors is a ValidationException. */
open class PersonalDataDTOToDomainMapper(private val dateFormat: PersonalDataDateFormat) {

    open fun map(response: PersonalDataResponse): PersonalData {
        // An empty error map counts as no errors: {} passes, while {"email": "taken"} throws.
        response.errors?.takeIf { it.isNotEmpty() }?.let { throw ValidationException(it) }
        // A birthday date the format cannot parse becomes null inside Birthday, so one bad date
        // does not fail the whole answer.
        return PersonalData(
            response.name?.firstName,
            response.name?.lastName,
            response.nickname?.let { Nickname(it.nickName, it.isReadOnly) },
            response.email?.let { EmailData(it.email, it.isReadOnly ?: false, it.isPasswordNeeded ?: false, it.isVerified ?: false) },
            response.password?.let { PasswordData(it.isPasswordNeeded) },
            response.date?.let { Birthday(it.date?.let { date -> runCatching { dateFormat.parse(date) }.getOrNull() }, it.isReadOnly, it.isValid) },
            response.country?.let { Selectable(it.id, it.items ?: emptyMap()) },
            response.language?.let { Selectable(it.id, it.items ?: emptyMap()) }
        )
    }
}
