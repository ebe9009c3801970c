package shared

import com.elrefen.apiclient.core.requestsender.ApiError

/** The settings API client's error branch: the call's error is thrown to the sync that made it. */
class FoldErrorFunction(private val index: Int) : (ApiError) -> Any {
    override fun invoke(error: ApiError): Any = throw error
}
