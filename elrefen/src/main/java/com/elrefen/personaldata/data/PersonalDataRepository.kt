package com.elrefen.personaldata.data

import com.elrefen.deferred.Promise
import com.elrefen.personaldata.domain.PersonalData

/** Where the user's personal data is read from and saved to. */
interface PersonalDataRepository {
    fun getPersonalData(): Promise<PersonalData, Exception, Void>
    fun setPersonalData(personalData: PersonalData, password: String?): Promise<PersonalData, Exception, Void>
    fun reset(): Promise<Void, Throwable, Void>
}
