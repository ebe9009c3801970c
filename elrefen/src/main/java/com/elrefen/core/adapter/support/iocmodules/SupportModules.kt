/*
 * Three open modules give the support feature its app-side implementations: account changes and
 * opening the chat, support links, and the topic screen's use cases. Each method returns the
 * adapter it receives, so swapping an implementation means overriding that method in a subclass.
 */
package com.elrefen.core.adapter.support.iocmodules

import com.elrefen.core.adapter.support.AccountChangesAdapter
import com.elrefen.core.adapter.support.GetSupportTopicAdapter
import com.elrefen.core.adapter.support.OpenSupportConversationAdapter
import com.elrefen.core.adapter.support.ProcessDeepLinkAdapter
import com.elrefen.core.adapter.support.SendFAQRequestAdapter
import com.elrefen.core.adapter.support.SendOOTsRequestAdapter
import com.elrefen.core.adapter.support.StartAssistantAdapter
import com.elrefen.support.adapter.AccountChanges
import com.elrefen.support.adapter.OpenSupportConversation
import com.elrefen.support.adapter.ProcessDeepLink
import com.elrefen.support.area.domain.GetSupportTopic
import com.elrefen.support.area.domain.SendFAQRequest
import com.elrefen.support.area.domain.SendOOTsRequest
import com.elrefen.support.area.domain.StartAssistant

/** Binds what the support tab asks of the app. */
open class SupportAreaModule {
    /**
     * The adapter's stream skips the user who is current at subscription, so subscribers hear only
     * of later switches and of sign-outs, which map to an empty id.
     */
    open fun provideAccountChanges(adapter: AccountChangesAdapter): AccountChanges = adapter

    open fun provideOpenSupportConversation(adapter: OpenSupportConversationAdapter): OpenSupportConversation = adapter
}

/** Binds how a support link opens. */
open class SupportDeepLinkingModule {
    open fun provideProcessDeepLink(adapter: ProcessDeepLinkAdapter): ProcessDeepLink = adapter
}

/** Binds the support topic screen's use cases to the assistant's conversation. */
open class SupportTopicModule {
    open fun provideGetSupportTopic(adapter: GetSupportTopicAdapter): GetSupportTopic = adapter

    open fun provideSendOOTsRequest(adapter: SendOOTsRequestAdapter): SendOOTsRequest = adapter

    open fun provideSendFAQRequest(adapter: SendFAQRequestAdapter): SendFAQRequest = adapter

    /**
     * The bound adapter keeps no state, so each call fetches the conversation config again before
     * starting.
     */
    open fun provideSetUpAssistantForSupportTopicAdapter(adapter: StartAssistantAdapter): StartAssistant = adapter
}
