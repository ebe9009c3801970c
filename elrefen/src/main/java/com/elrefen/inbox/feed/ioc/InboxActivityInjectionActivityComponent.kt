package com.elrefen.inbox.feed.ioc

import com.elrefen.inbox.feed.ui.view.InboxActivity
import com.elrefen.inbox.feed.ui.view.InboxFragment
import com.elrefen.ioc.ActivityModule
import com.elrefen.ioc.Injector

/** What the app's graph offers the inbox screen; its injector also gives the inbox fragment's. */
interface InboxActivityInjectionActivityComponent {
    fun getInboxActivityInjectionActivityComponent(activityModule: ActivityModule): InboxActivityComponent

    interface InboxActivityComponent : Injector<InboxActivity>, InboxFragment.InjectionComponentProvider
}
