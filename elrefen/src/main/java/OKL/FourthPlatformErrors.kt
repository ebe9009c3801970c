package OKL

import com.elrefen.fourthplatform.apiclient.response.FourthPlatformApiError

/** The 4th platform could not be reached. */
object ConnectivityApiError : FourthPlatformApiError()

/** The user or the token is not valid (any more). */
object InvalidUserError : FourthPlatformApiError()

/** The response could not be read. */
object InvalidResponseFourthPlatformError : FourthPlatformApiError()
