package com.elrefen.securesession.domain.exception

/** A wrong PIN or biometric; [retriesLeft] tries remain. */
class WrongUnlockerException(val retriesLeft: Int) : Exception("Wrong unlocker, $retriesLeft retries left")

/** The session is locked and must be unlocked before the screen shows. */
class UnlockRequiredException : Exception("Unlock required")
