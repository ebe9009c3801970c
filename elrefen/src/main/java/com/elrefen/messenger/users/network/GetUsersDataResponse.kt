package com.elrefen.messenger.users.network

import com.elrefen.messenger.core.operations.apiResponse.common.UserDTO

/** The answer to User.3.getUsersData: the users' records. */
class GetUsersDataResponse(val users: List<UserDTO> = emptyList())
