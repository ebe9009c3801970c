package com.elrefen.core.adapter.personaldata

import com.elrefen.messenger.users.interactor.GetUsersData
import com.elrefen.personaldata.adapter.SetCurrentUserData

/** After a personal data change, the user's own data is fetched again so that the app shows the new values. */
class SetCurrentUserPersonalData(private val getUsersData: GetUsersData) : SetCurrentUserData {
    override fun invoke() {
        getUsersData.execute()
    }
}
