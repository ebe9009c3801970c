/*
 * Dagger factory that builds a SettingsNavigator from eight providers. create only stores them,
 * and each get() resolves all eight and hands them to newInstance, so each call makes a new
 * navigator. The context provider has to yield an Activity, because the navigator casts it.
 */
package com.elrefen.messenger.settings;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.appconsents.action.OpenAppConsents;
import com.elrefen.apprating.ui.action.ShowAppRating;
import com.elrefen.messenger.multiaccount.usecase.GetUserAccounts;
import com.elrefen.messenger.settings.actions.LogoutActionProvider;
import com.elrefen.messenger.settingsdetail.action.OpenSettingSectionActionProvider;
import com.elrefen.statistics.analytics.OwnProfileAnalyticsTracker;

import javax.inject.Provider;

public final class SettingsNavigator_Factory implements Factory<SettingsNavigator> {
    public final Provider<Context> contextProvider;
    public final Provider<GetUserAccounts> getUserAccountsProvider;
    public final Provider<LogoutActionProvider> logoutActionProvider;
    public final Provider<OpenAppConsents> openAppConsentsProvider;
    public final Provider<OpenSettingSectionActionProvider> openSettingSectionActionProvider;
    public final Provider<OwnProfileAnalyticsTracker> ownProfileAnalyticsTrackerProvider;
    public final Provider<SettingsUrlNavigator> settingsUrlNavigatorProvider;
    public final Provider<ShowAppRating> showAppRatingProvider;

    /**
     * The parameters follow SettingsNavigator's constructor order, not the order of the fields
     * above; each provider is kept unresolved until get().
     */
    public SettingsNavigator_Factory(Provider<Context> provider, Provider<OpenSettingSectionActionProvider> provider2, Provider<GetUserAccounts> provider3, Provider<LogoutActionProvider> provider4, Provider<OwnProfileAnalyticsTracker> provider5, Provider<ShowAppRating> provider6, Provider<OpenAppConsents> provider7, Provider<SettingsUrlNavigator> provider8) {
        this.contextProvider = provider;
        this.openSettingSectionActionProvider = provider2;
        this.getUserAccountsProvider = provider3;
        this.logoutActionProvider = provider4;
        this.ownProfileAnalyticsTrackerProvider = provider5;
        this.showAppRatingProvider = provider6;
        this.openAppConsentsProvider = provider7;
        this.settingsUrlNavigatorProvider = provider8;
    }

    @Override // javax.inject.Provider
    public SettingsNavigator get() {
        // Every call asks each provider again, so whether the navigator gets fresh or shared
        // dependencies depends on how those providers are scoped.
        return newInstance(this.contextProvider.get(), this.openSettingSectionActionProvider.get(), this.getUserAccountsProvider.get(), this.logoutActionProvider.get(), this.ownProfileAnalyticsTrackerProvider.get(), this.showAppRatingProvider.get(), this.openAppConsentsProvider.get(), this.settingsUrlNavigatorProvider.get());
    }

    /**
     * Builds a new factory each time; nothing is cached.
     */
    public static SettingsNavigator_Factory create(Provider<Context> provider, Provider<OpenSettingSectionActionProvider> provider2, Provider<GetUserAccounts> provider3, Provider<LogoutActionProvider> provider4, Provider<OwnProfileAnalyticsTracker> provider5, Provider<ShowAppRating> provider6, Provider<OpenAppConsents> provider7, Provider<SettingsUrlNavigator> provider8) {
        return new SettingsNavigator_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    /**
     * Lets callers build a navigator from ready instances without any providers, with the
     * arguments in the navigator's constructor order.
     */
    public static SettingsNavigator newInstance(Context context, OpenSettingSectionActionProvider openSettingSectionActionProvider, GetUserAccounts getUserAccounts, LogoutActionProvider logoutActionProvider, OwnProfileAnalyticsTracker ownProfileAnalyticsTracker, ShowAppRating showAppRating, OpenAppConsents openAppConsents, SettingsUrlNavigator settingsUrlNavigator) {
        return new SettingsNavigator(context, openSettingSectionActionProvider, getUserAccounts, logoutActionProvider, ownProfileAnalyticsTracker, showAppRating, openAppConsents, settingsUrlNavigator);
    }
}
