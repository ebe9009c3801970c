package OKL

/** The web session info could not be renewed. */
object RenewWebSessionError

/** The access token could not be renewed. */
object RenewAccessTokenError

/** No customer hash could be had. */
class CustomerHashError

/** Matching the device's contacts does not fail. */
object NoError

/** No new access token could be had for the web page. */
object TokenRequestError
