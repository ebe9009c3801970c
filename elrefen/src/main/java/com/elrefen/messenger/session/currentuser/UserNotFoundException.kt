package com.elrefen.messenger.session.currentuser

/** No current user is stored. */
class UserNotFoundException : Exception("No current user stored")
