package com.elrefen.fourthplatform.apiclient.response

/**
 * Why a 4th-platform request failed: no connection, an invalid user or token, an unreadable
 * response, or an error the platform reported ([FourthPlatformApiDataError]).
 */
abstract class FourthPlatformApiError
