package com.elrefen.messenger.login.network

/** The session info came back without a valid user. */
class GetSessionInfoInvalidUserException : GetSessionInfoFailedException("Session info without a valid user")

/** The session info request was answered with an error. */
class GetSessionInfoInvalidDataException : GetSessionInfoFailedException("Session info request failed")

/** The session info request could not reach the server. */
class GetSessionInfoNoConnectionException : GetSessionInfoFailedException("No connection for session info")

/** The bottom navigation tabs could not be refreshed with the session. */
class GetSessionInfoNavBarTabsException : GetSessionInfoFailedException("Bottom navigation tabs not available")
