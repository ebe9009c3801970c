package com.elrefen.messenger.global.novum.ioc

/** The graph of one login session, shared by the login screens while it lasts (LoginSession). */
interface LoginComponent {

    interface Builder {
        fun build(): LoginComponent
    }
}
