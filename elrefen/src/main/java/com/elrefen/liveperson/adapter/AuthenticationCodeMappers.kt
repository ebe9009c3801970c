/*
 * Copies the response's code, customer id and issuer into the domain response, field for field.
 */
package com.elrefen.liveperson.adapter

import com.elrefen.liveperson.data.api.AuthenticationCodeResponseDTO
import com.elrefen.liveperson.sdk.AuthenticationCodeResponse

internal fun AuthenticationCodeResponseDTO.toDomain() = AuthenticationCodeResponse(authenticationCode, customerId, issuer)
