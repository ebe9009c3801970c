package com.elrefen.liveperson.domain

/** A failure of the live chat. */
sealed interface LivePersonGeneralError

/** The live chat failed. */
object DomainGeneralError : LivePersonGeneralError

/** Why no conversation screen can be shown. */
sealed interface LivePersonFragmentError

/** The conversation screen can't be shown. */
object DomainFragmentError : LivePersonFragmentError

/** There is no conversation screen to show. */
object DomainFragmentNotFound : LivePersonFragmentError
