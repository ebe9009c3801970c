package OKL

import com.lordalin.platform.commons.base.Either

/**
 * The session API client's checks of an answer to its session-info call, one per [check]:
 * 0 retries the call while it finds no connection; 1 and 2 fold the answer into whether it is
 * usable (an error is not, a session info is); 3 and 4 fold it into whether it is a connection
 * error.
 */
class SessionInfoCheck(private val check: Int) : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean = when (check) {
        0 -> value is Either.Left<*, *> && value.value is ConnectionErrors
        1 -> false
        2 -> true
        3 -> value is ConnectionErrors
        else -> false
    }
}
