/*
 * Describes the getPendingTasks API call, whose reply is typed as GetPendingTasksResponse.
 */
package com.elrefen.pendingtasks.network

import OKL.ApiRequestMarker

import com.elrefen.apiclient.core.requestsender.ApiRequest

class GetPendingTasksRequest : ApiRequest<GetPendingTasksResponse>("PendingTasks", "3",
    "getPendingTasks", GetPendingTasksResponse::class.java), ApiRequestMarker
