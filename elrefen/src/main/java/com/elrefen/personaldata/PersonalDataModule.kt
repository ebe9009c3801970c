package com.elrefen.personaldata

import com.elrefen.personaldata.data.PersonalDataRepository
import com.elrefen.personaldata.data.SharedPreferencesPersonalDataRepository

/** The app reads and saves personal data through the cached repository. */
open class PersonalDataModule {
    open fun providePersonalDataRepository(repository: SharedPreferencesPersonalDataRepository): PersonalDataRepository = repository
}
