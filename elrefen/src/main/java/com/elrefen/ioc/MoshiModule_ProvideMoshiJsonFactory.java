/*
 * Dagger factory that builds a MoshiJson from MoshiModule and fifteen type-adapter registers. The
 * factory holds one Provider per register. get() resolves all fifteen and passes them, with the
 * module, to the static provideMoshiJson, which calls MoshiModule.provideMoshiJson and rejects a
 * null result. create() and the constructor take the same arguments in the same order, and that
 * order must match the module method's parameter list, because every step passes the values by
 * position. Nothing here caches the result, so each get() calls the module method again.
 */
package com.elrefen.ioc;

import dagger.internal.Factory;

import com.elrefen.accountwidget.data.api.AccountWidgetAdapterRegister;
import com.elrefen.apiclient.core.ApiClientTypeAdapterRegister;
import com.elrefen.assistant.data.json.AssistantTypeAdapterRegister;
import com.elrefen.explore.ExploreTypeAdapterRegister;
import com.elrefen.inappmessages.InAppMessagesTypeAdapterRegister;
import com.elrefen.json.MoshiJson;
import com.elrefen.loyalty.LoyaltyTypeAdapterRegister;
import com.elrefen.medallia.data.network.MedalliaConfigDtoTypeAdapterRegister;
import com.elrefen.medallia.data.storage.MedalliaConfigDoTypeAdapterRegister;
import com.elrefen.messenger.appevent.AppEventsTypeAdapterRegister;
import com.elrefen.messenger.bottomnavbar.data.api.GetTabsRequestTypeAdapterRegister;
import com.elrefen.numbering.data.ContactsTypeAdapterRegister;
import com.elrefen.palitagem.api.PalitagemTypeAdapterRegister;
import com.elrefen.support.json.adapter.SupportTypeAdapterRegister;
import com.elrefen.usersettings.domain.UserSettingsTypeAdapterRegister;
import com.elrefen.web.bridge.BridgeMessagesTypeAdapterRegister;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MoshiModule_ProvideMoshiJsonFactory implements Factory<MoshiJson> {
  /**
   * Module whose provideMoshiJson method builds the result. It is passed in, not created here, and
   * the same instance serves every get() call.
   */
  public final MoshiModule module;

  /**
   * This provider and the fourteen below are asked for their values only inside get(), never at
   * construction. Each get() call asks every one of them again.
   */
  public final Provider<SupportTypeAdapterRegister> supportTypeAdapterRegisterProvider;

  public final Provider<AssistantTypeAdapterRegister> assistantTypeAdapterRegisterProvider;

  public final Provider<InAppMessagesTypeAdapterRegister> inAppMessagesTypeAdapterRegisterProvider;

  public final Provider<LoyaltyTypeAdapterRegister> loyaltyTypeAdapterRegisterProvider;

  public final Provider<ExploreTypeAdapterRegister> exploreTypeAdapterRegisterProvider;

  public final Provider<ApiClientTypeAdapterRegister> apiClientTypeAdapterRegisterProvider;

  public final Provider<UserSettingsTypeAdapterRegister> userSettingsTypeAdapterRegisterProvider;

  public final Provider<ContactsTypeAdapterRegister> contactsTypeAdapterRegisterProvider;

  public final Provider<AppEventsTypeAdapterRegister> appEventsTypeAdapterRegisterProvider;

  /**
   * This field and the next hold two different register types whose names end in Dto and Do.
   * Because their types differ, putting one where the other belongs fails to compile instead of
   * mixing them up silently.
   */
  public final Provider<MedalliaConfigDtoTypeAdapterRegister> medalliaConfigDtoTypeAdapterRegisterProvider;

  public final Provider<MedalliaConfigDoTypeAdapterRegister> medalliaConfigDoTypeAdapterRegisterProvider;

  public final Provider<BridgeMessagesTypeAdapterRegister> bridgeMessagesTypeAdapterRegisterProvider;

  public final Provider<PalitagemTypeAdapterRegister> palitagemTypeAdapterRegisterProvider;

  public final Provider<AccountWidgetAdapterRegister> accountWidgetAdapterRegisterProvider;

  public final Provider<GetTabsRequestTypeAdapterRegister> getTabsRequestTypeAdapterRegisterProvider;

  /**
   * Only stores the module and the fifteen providers, and no provider is called. Every parameter
   * has a distinct type, so two arguments passed in the wrong order fail to compile.
   */
  public MoshiModule_ProvideMoshiJsonFactory(MoshiModule module,
      Provider<SupportTypeAdapterRegister> supportTypeAdapterRegisterProvider,
      Provider<AssistantTypeAdapterRegister> assistantTypeAdapterRegisterProvider,
      Provider<InAppMessagesTypeAdapterRegister> inAppMessagesTypeAdapterRegisterProvider,
      Provider<LoyaltyTypeAdapterRegister> loyaltyTypeAdapterRegisterProvider,
      Provider<ExploreTypeAdapterRegister> exploreTypeAdapterRegisterProvider,
      Provider<ApiClientTypeAdapterRegister> apiClientTypeAdapterRegisterProvider,
      Provider<UserSettingsTypeAdapterRegister> userSettingsTypeAdapterRegisterProvider,
      Provider<ContactsTypeAdapterRegister> contactsTypeAdapterRegisterProvider,
      Provider<AppEventsTypeAdapterRegister> appEventsTypeAdapterRegisterProvider,
      Provider<MedalliaConfigDtoTypeAdapterRegister> medalliaConfigDtoTypeAdapterRegisterProvider,
      Provider<MedalliaConfigDoTypeAdapterRegister> medalliaConfigDoTypeAdapterRegisterProvider,
      Provider<BridgeMessagesTypeAdapterRegister> bridgeMessagesTypeAdapterRegisterProvider,
      Provider<PalitagemTypeAdapterRegister> palitagemTypeAdapterRegisterProvider,
      Provider<AccountWidgetAdapterRegister> accountWidgetAdapterRegisterProvider,
      Provider<GetTabsRequestTypeAdapterRegister> getTabsRequestTypeAdapterRegisterProvider) {
    // The fields are public and final, so other code can read them, but none can be reassigned
    // after this constructor.
    this.module = module;
    this.supportTypeAdapterRegisterProvider = supportTypeAdapterRegisterProvider;
    this.assistantTypeAdapterRegisterProvider = assistantTypeAdapterRegisterProvider;
    this.inAppMessagesTypeAdapterRegisterProvider = inAppMessagesTypeAdapterRegisterProvider;
    this.loyaltyTypeAdapterRegisterProvider = loyaltyTypeAdapterRegisterProvider;
    this.exploreTypeAdapterRegisterProvider = exploreTypeAdapterRegisterProvider;
    this.apiClientTypeAdapterRegisterProvider = apiClientTypeAdapterRegisterProvider;
    this.userSettingsTypeAdapterRegisterProvider = userSettingsTypeAdapterRegisterProvider;
    this.contactsTypeAdapterRegisterProvider = contactsTypeAdapterRegisterProvider;
    this.appEventsTypeAdapterRegisterProvider = appEventsTypeAdapterRegisterProvider;
    this.medalliaConfigDtoTypeAdapterRegisterProvider = medalliaConfigDtoTypeAdapterRegisterProvider;
    this.medalliaConfigDoTypeAdapterRegisterProvider = medalliaConfigDoTypeAdapterRegisterProvider;
    this.bridgeMessagesTypeAdapterRegisterProvider = bridgeMessagesTypeAdapterRegisterProvider;
    this.palitagemTypeAdapterRegisterProvider = palitagemTypeAdapterRegisterProvider;
    this.accountWidgetAdapterRegisterProvider = accountWidgetAdapterRegisterProvider;
    this.getTabsRequestTypeAdapterRegisterProvider = getTabsRequestTypeAdapterRegisterProvider;
  }

  @Override
  public MoshiJson get() {
    // Providers are resolved left to right in parameter order, from the support register through
    // to the GetTabsRequest register. If one provider throws, those after it are never asked. The
    // module is used as stored, not through a provider.
    return provideMoshiJson(module, supportTypeAdapterRegisterProvider.get(), assistantTypeAdapterRegisterProvider.get(), inAppMessagesTypeAdapterRegisterProvider.get(), loyaltyTypeAdapterRegisterProvider.get(), exploreTypeAdapterRegisterProvider.get(), apiClientTypeAdapterRegisterProvider.get(), userSettingsTypeAdapterRegisterProvider.get(), contactsTypeAdapterRegisterProvider.get(), appEventsTypeAdapterRegisterProvider.get(), medalliaConfigDtoTypeAdapterRegisterProvider.get(), medalliaConfigDoTypeAdapterRegisterProvider.get(), bridgeMessagesTypeAdapterRegisterProvider.get(), palitagemTypeAdapterRegisterProvider.get(), accountWidgetAdapterRegisterProvider.get(), getTabsRequestTypeAdapterRegisterProvider.get());
  }

  /**
   * Static entry point equal to the constructor: it takes the same sixteen arguments in the same
   * order and adds no checks. A null provider therefore surfaces only when get() dereferences it.
   */
  public static MoshiModule_ProvideMoshiJsonFactory create(MoshiModule module,
      Provider<SupportTypeAdapterRegister> supportTypeAdapterRegisterProvider,
      Provider<AssistantTypeAdapterRegister> assistantTypeAdapterRegisterProvider,
      Provider<InAppMessagesTypeAdapterRegister> inAppMessagesTypeAdapterRegisterProvider,
      Provider<LoyaltyTypeAdapterRegister> loyaltyTypeAdapterRegisterProvider,
      Provider<ExploreTypeAdapterRegister> exploreTypeAdapterRegisterProvider,
      Provider<ApiClientTypeAdapterRegister> apiClientTypeAdapterRegisterProvider,
      Provider<UserSettingsTypeAdapterRegister> userSettingsTypeAdapterRegisterProvider,
      Provider<ContactsTypeAdapterRegister> contactsTypeAdapterRegisterProvider,
      Provider<AppEventsTypeAdapterRegister> appEventsTypeAdapterRegisterProvider,
      Provider<MedalliaConfigDtoTypeAdapterRegister> medalliaConfigDtoTypeAdapterRegisterProvider,
      Provider<MedalliaConfigDoTypeAdapterRegister> medalliaConfigDoTypeAdapterRegisterProvider,
      Provider<BridgeMessagesTypeAdapterRegister> bridgeMessagesTypeAdapterRegisterProvider,
      Provider<PalitagemTypeAdapterRegister> palitagemTypeAdapterRegisterProvider,
      Provider<AccountWidgetAdapterRegister> accountWidgetAdapterRegisterProvider,
      Provider<GetTabsRequestTypeAdapterRegister> getTabsRequestTypeAdapterRegisterProvider) {
    return new MoshiModule_ProvideMoshiJsonFactory(module, supportTypeAdapterRegisterProvider, assistantTypeAdapterRegisterProvider, inAppMessagesTypeAdapterRegisterProvider, loyaltyTypeAdapterRegisterProvider, exploreTypeAdapterRegisterProvider, apiClientTypeAdapterRegisterProvider, userSettingsTypeAdapterRegisterProvider, contactsTypeAdapterRegisterProvider, appEventsTypeAdapterRegisterProvider, medalliaConfigDtoTypeAdapterRegisterProvider, medalliaConfigDoTypeAdapterRegisterProvider, bridgeMessagesTypeAdapterRegisterProvider, palitagemTypeAdapterRegisterProvider, accountWidgetAdapterRegisterProvider, getTabsRequestTypeAdapterRegisterProvider);
  }

  /**
   * Usable without a factory when the caller already holds the sixteen values. It forwards the
   * fifteen registers to MoshiModule.provideMoshiJson in the order received. It wraps the call in
   * Preconditions.checkNotNullFromProvides, which throws a NullPointerException if the module
   * returns null, so this path never hands back a null MoshiJson.
   */
  public static MoshiJson provideMoshiJson(MoshiModule instance,
      SupportTypeAdapterRegister supportTypeAdapterRegister,
      AssistantTypeAdapterRegister assistantTypeAdapterRegister,
      InAppMessagesTypeAdapterRegister inAppMessagesTypeAdapterRegister,
      LoyaltyTypeAdapterRegister loyaltyTypeAdapterRegister,
      ExploreTypeAdapterRegister exploreTypeAdapterRegister,
      ApiClientTypeAdapterRegister apiClientTypeAdapterRegister,
      UserSettingsTypeAdapterRegister userSettingsTypeAdapterRegister,
      ContactsTypeAdapterRegister contactsTypeAdapterRegister,
      AppEventsTypeAdapterRegister appEventsTypeAdapterRegister,
      MedalliaConfigDtoTypeAdapterRegister medalliaConfigDtoTypeAdapterRegister,
      MedalliaConfigDoTypeAdapterRegister medalliaConfigDoTypeAdapterRegister,
      BridgeMessagesTypeAdapterRegister bridgeMessagesTypeAdapterRegister,
      PalitagemTypeAdapterRegister palitagemTypeAdapterRegister,
      AccountWidgetAdapterRegister accountWidgetAdapterRegister,
      GetTabsRequestTypeAdapterRegister getTabsRequestTypeAdapterRegister) {
    // A null module instance also fails here with a NullPointerException, before any register is
    // used.
    return Preconditions.checkNotNullFromProvides(instance.provideMoshiJson(supportTypeAdapterRegister, assistantTypeAdapterRegister, inAppMessagesTypeAdapterRegister, loyaltyTypeAdapterRegister, exploreTypeAdapterRegister, apiClientTypeAdapterRegister, userSettingsTypeAdapterRegister, contactsTypeAdapterRegister, appEventsTypeAdapterRegister, medalliaConfigDtoTypeAdapterRegister, medalliaConfigDoTypeAdapterRegister, bridgeMessagesTypeAdapterRegister, palitagemTypeAdapterRegister, accountWidgetAdapterRegister, getTabsRequestTypeAdapterRegister));
  }
}
