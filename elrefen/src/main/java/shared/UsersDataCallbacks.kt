package shared

import com.elrefen.apiclient.core.requestsender.ApiError
import com.elrefen.deferred.DoneFilter
import com.elrefen.deferred.FailFilter
import com.elrefen.messenger.users.domain.User
import com.elrefen.messenger.users.network.GetUsersDataResponse
import com.elrefen.messenger.users.network.UserApiClientImpl

/** The users' records of a getUsersData answer, as the client's mapper makes them users. */
class UsersDataDoneCallback(private val client: UserApiClientImpl, private val id: Int) : DoneFilter<GetUsersDataResponse, MutableCollection<User>> {
    override fun filterDone(result: GetUsersDataResponse): MutableCollection<User> = result.users.mapTo(ArrayList(), client.userDTOToUserModelMapper::map)
}

/** A failed getUsersData call, as the exception it is. */
class UsersDataFailCallback(private val id: Int) : FailFilter<ApiError, Exception> {
    override fun filterFail(result: ApiError): Exception = result
}
