package com.elrefen.personaldata.domain

import com.elrefen.deferred.Promise
import com.elrefen.personaldata.data.PersonalDataRepository

/** The user's personal data. */
open class GetPersonalData(private val repository: PersonalDataRepository) {
    open fun execute(): Promise<PersonalData, Exception, Void> = repository.getPersonalData()
}

/** Saves the changed fields of the personal data, confirmed with the password where one is asked. */
open class SetPersonalData(private val repository: PersonalDataRepository) {
    open fun execute(personalData: PersonalData, password: String?): Promise<PersonalData, Exception, Void> =
        repository.setPersonalData(personalData, password)
}

/** The backend refused fields of a change: field name to its message. */
class ValidationException(val validationErrors: Map<String, String>?) : RuntimeException(validationErrors?.values?.joinToString()) {
    fun getValidationError(field: String): String? = validationErrors?.get(field)
}
