/*
 * Failure kinds for loading a message: generic or connection error.
 */
package com.elrefen.inappmessages.domain.model

enum class GetMessageError {
    GENERIC_ERROR,
    CONNECTION_ERROR
}
