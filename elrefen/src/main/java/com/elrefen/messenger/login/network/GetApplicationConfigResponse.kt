package com.elrefen.messenger.login.network

/** The application config the backend gives a logged account, kept by the messenger session. */
class GetApplicationConfigResponse
