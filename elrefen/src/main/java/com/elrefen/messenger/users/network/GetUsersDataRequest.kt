/*
 * API request for getUsersData whose response is parsed into GetUsersDataResponse.
 */
package com.elrefen.messenger.users.network

import OKL.ApiRequestMarker
import com.elrefen.apiclient.core.requestsender.ApiRequest

class GetUsersDataRequest : ApiRequest<GetUsersDataResponse>(
    "User",
    "3",
    "getUsersData",
    GetUsersDataResponse::class.java
), ApiRequestMarker
