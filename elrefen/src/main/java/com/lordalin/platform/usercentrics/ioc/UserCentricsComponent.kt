/*
 * Declares field injection into UserCentrics, which UserCentrics.init runs before anything else.
 */
package com.lordalin.platform.usercentrics.ioc

import com.lordalin.platform.usercentrics.UserCentrics

interface UserCentricsComponent {
    fun inject(client: UserCentrics)
}
