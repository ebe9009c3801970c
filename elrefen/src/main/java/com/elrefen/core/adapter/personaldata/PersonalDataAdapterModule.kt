package com.elrefen.core.adapter.personaldata

import com.elrefen.personaldata.adapter.SetCurrentUserData

/** Binds what the personal data screens ask of the app. */
open class PersonalDataAdapterModule {
    open fun provideSetCurrentUserDataAdapter(data: SetCurrentUserPersonalData): SetCurrentUserData = data
}
