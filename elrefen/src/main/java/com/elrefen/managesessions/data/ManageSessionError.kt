/*
 * Closed set of the two failures that session operations can report.
 */
package com.elrefen.managesessions.data

sealed class ManageSessionError {
    object NetworkError : ManageSessionError()
    object UnexpectedError : ManageSessionError()
}
