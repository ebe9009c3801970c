package OKL

import com.elrefen.commons.auth.AccessTokenState

/** No access token: the user logged out, or none has logged in yet. */
object AccessTokenLoggedOut : AccessTokenState()
