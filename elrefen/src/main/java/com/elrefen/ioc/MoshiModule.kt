/*
 * Builds one Moshi instance from every feature's adapter register and wraps it in MoshiJson. Moshi
 * asks factories in the order they were added and uses the first adapter that is not null, so the
 * order here sets precedence. The null-serialising factory comes first, then the registers in the
 * listed order, and the reflective factory last as the fallback.
 */
package com.elrefen.ioc

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.elrefen.accountwidget.data.api.AccountWidgetAdapterRegister
import com.elrefen.apiclient.core.ApiClientTypeAdapterRegister
import com.elrefen.assistant.data.json.AssistantTypeAdapterRegister
import com.elrefen.explore.ExploreTypeAdapterRegister
import com.elrefen.inappmessages.InAppMessagesTypeAdapterRegister
import com.elrefen.json.MoshiJson
import com.elrefen.json.SerializeNulls
import com.elrefen.loyalty.LoyaltyTypeAdapterRegister
import com.elrefen.medallia.data.network.MedalliaConfigDtoTypeAdapterRegister
import com.elrefen.medallia.data.storage.MedalliaConfigDoTypeAdapterRegister
import com.elrefen.messenger.appevent.AppEventsTypeAdapterRegister
import com.elrefen.messenger.bottomnavbar.data.api.GetTabsRequestTypeAdapterRegister
import com.elrefen.numbering.data.ContactsTypeAdapterRegister
import com.elrefen.palitagem.api.PalitagemTypeAdapterRegister
import com.elrefen.support.json.adapter.SupportTypeAdapterRegister
import com.elrefen.usersettings.domain.UserSettingsTypeAdapterRegister
import com.elrefen.web.bridge.BridgeMessagesTypeAdapterRegister

internal class MoshiModule {

  fun provideMoshiJson(
    supportTypeAdapterRegister: SupportTypeAdapterRegister,
    assistantTypeAdapterRegister: AssistantTypeAdapterRegister,
    inAppMessagesTypeAdapterRegister: InAppMessagesTypeAdapterRegister,
    loyaltyTypeAdapterRegister: LoyaltyTypeAdapterRegister,
    exploreTypeAdapterRegister: ExploreTypeAdapterRegister,
    apiClientTypeAdapterRegister: ApiClientTypeAdapterRegister,
    userSettingsTypeAdapterRegister: UserSettingsTypeAdapterRegister,
    contactsTypeAdapterRegister: ContactsTypeAdapterRegister,
    appEventsTypeAdapterRegister: AppEventsTypeAdapterRegister,
    medalliaConfigDtoTypeAdapterRegister: MedalliaConfigDtoTypeAdapterRegister,
    medalliaConfigDoTypeAdapterRegister: MedalliaConfigDoTypeAdapterRegister,
    bridgeMessagesTypeAdapterRegister: BridgeMessagesTypeAdapterRegister,
    palitagemTypeAdapterRegister: PalitagemTypeAdapterRegister,
    accountWidgetAdapterRegister: AccountWidgetAdapterRegister,
    getTabsRequestTypeAdapterRegister: GetTabsRequestTypeAdapterRegister
  ): MoshiJson {
    // Added before anything else, SerializeNulls.JSON_ADAPTER_FACTORY gets the first chance to
    // supply an adapter for every requested type.
    val moshi = Moshi.Builder().add(SerializeNulls.JSON_ADAPTER_FACTORY).apply {
      // Each register receives this same builder. When two registers handle one type, whatever the
      // earlier one adds here is consulted first.
      supportTypeAdapterRegister.register(this)
      assistantTypeAdapterRegister.register(this)
      inAppMessagesTypeAdapterRegister.register(this)
      loyaltyTypeAdapterRegister.register(this)
      exploreTypeAdapterRegister.register(this)
      apiClientTypeAdapterRegister.register(this)
      userSettingsTypeAdapterRegister.register(this)
      contactsTypeAdapterRegister.register(this)
      appEventsTypeAdapterRegister.register(this)
      medalliaConfigDtoTypeAdapterRegister.register(this)
      medalliaConfigDoTypeAdapterRegister.register(this)
      bridgeMessagesTypeAdapterRegister.register(this)
      palitagemTypeAdapterRegister.register(this)
      accountWidgetAdapterRegister.register(this)
      getTabsRequestTypeAdapterRegister.register(this)
      // The classes whose generated adapters the tree lacks are read by reflection, after every register.
      add(KotlinJsonAdapterFactory())
    }
      .build()
    // The built Moshi cannot gain new factories, so any new adapter has to be registered above,
    // before build.
    return MoshiJson(moshi)
  }
}
