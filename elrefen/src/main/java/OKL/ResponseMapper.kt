package OKL

import com.elrefen.apiclient.core.requestsender.ApiError
import com.elrefen.deferred.FailFilter
import com.elrefen.messenger.config.exception.ConfigNotAvailableException
import com.elrefen.pendingtasks.network.PendingTasksApiClientException

/**
 * Maps an API client's failure to the error its caller's promise carries, by case:
 * 2: the MVNO session config could not be read from the preferences;
 * 6: the pending tasks' request failed.
 */
@Suppress("UNCHECKED_CAST")
class ResponseMapper<F, O>(private val which: Int) : FailFilter<F, O> {
    override fun filterFail(result: F): O = when (which) {
        2 -> ConfigNotAvailableException()
        6 -> PendingTasksApiClientException((result as? ApiError)?.message)
        else -> throw IllegalArgumentException("ResponseMapper case $which")
    } as O
}
