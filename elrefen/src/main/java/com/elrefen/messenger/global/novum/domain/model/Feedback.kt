package com.elrefen.messenger.global.novum.domain.model

/** What the backend asks the app to tell the user before the login goes on. */
class Feedback(val title: String?, val message: String?, val buttonTitle: String?)
