package com.elrefen.appupdate.domain

/** No update data is stored, or none offers an update. */
class AppUpdateDataNotFound

/** No app version was stored with the last update request. */
class AppVersionCodeSinceLastNetworkRequestNotFound

/** The update data was never requested. */
class TimeSinceLastNetworkRequestNotFound
