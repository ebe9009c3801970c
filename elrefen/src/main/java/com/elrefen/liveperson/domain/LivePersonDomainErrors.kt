package com.elrefen.liveperson.domain

/** A failure of the live chat. */
/** A chat failure, with the reference that the error screen shows. */
sealed interface LivePersonError {
    val errorCode: String
}

sealed interface LivePersonGeneralError : LivePersonError

/** The live chat failed. */
object DomainGeneralError : LivePersonGeneralError {
    override val errorCode = "#LP001"
}

/** Why no conversation screen can be shown. */
sealed interface LivePersonFragmentError : LivePersonError

/** The conversation screen can't be shown. */
object DomainFragmentError : LivePersonFragmentError {
    override val errorCode = "#LP002"
}

/** There is no conversation screen to show. */
object DomainFragmentNotFound : LivePersonFragmentError {
    override val errorCode = "#LP003"
}
