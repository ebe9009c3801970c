/*
 * Builds and maintains the account switcher menu list. loadUserAccounts runs the GetUserAccounts
 * use case and wraps each returned account in a UserAccountItemViewModel. It appends one
 * NewAccountItemViewModel and publishes the list through itemsViewModels. While the menu is shown
 * (from onViewDisplayed until onHide), the view model listens for own-profile changes and reloads
 * the list on each one. It also registers a connectivity listener for that period. A tapped row
 * runs that item's action, but only while the ConnectionMonitor reports a connection. The
 * highlighted row is derived from the item whose account is active.
 */
package com.elrefen.messenger.multiaccount.ui.viewmodel;

import OKL.ConnectivityChangeListener;

import android.app.Activity;
import android.os.Handler;

import androidx.databinding.ObservableField;

import com.annimon.stream.Optional;
import com.elrefen.core.util.ResourceProvider;
import com.elrefen.deferred.Deferred;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.Promise;
import com.elrefen.messenger.core.services.ConnectionMonitor;
import com.elrefen.messenger.global.novum.LoginStartRouter;
import com.elrefen.messenger.multiaccount.ui.action.KillApplicationAndOpenMainScreenAction;
import com.elrefen.messenger.multiaccount.ui.action.ReturnToOwnProfileAction;
import com.elrefen.messenger.multiaccount.usecase.DisableCurrentAccount;
import com.elrefen.messenger.multiaccount.usecase.GetUserAccounts;
import com.elrefen.messenger.multiaccount.usecase.SwitchAccount;
import com.elrefen.messenger.settings.domain.dispatcher.OwnProfileChangeDispatcher;
import com.elrefen.messenger.settings.domain.dispatcher.OwnProfileChangeListener;
import com.elrefen.messenger.settings.ui.view.UserAccountSwitcherBottomSheetMenu;
import com.elrefen.statistics.analytics.OwnProfileAnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

public class UserAccountSwitcherViewModel implements OwnProfileChangeListener,
        UserAccountSwitcherBottomSheetMenu.ItemSwitcherBottomSheetMenu {

    public final GetUserAccounts getUserAccounts;
    public final SwitchAccount switchAccount;
    public final ReturnToOwnProfileAction returnToOwnProfileAction;
    public final KillApplicationAndOpenMainScreenAction killApplicationAction;
    public final Handler handler;
    public final OwnProfileChangeDispatcher ownProfileChangeDispatcher;
    public final LoginStartRouter loginStartRouter;
    public final ConnectionMonitor connectionMonitor;
    public final OwnProfileAnalyticsTracker ownProfileAnalyticsTracker;
    public final DisableCurrentAccount disableCurrentAccount;
    public final ResourceProvider resourceProvider;
    public final DeferredFactory deferredFactory;
    public final Activity activity;

    /**
     * Holds null until the first load finishes. onItemSelected and getSelectedItemPosition
     * dereference it, so they rely on a completed load.
     */
    public final ObservableField<List<AccountSwitcherItemViewModel>> itemsViewModels = new ObservableField<>();
    /**
     * Updated during each load to the item whose isActive() is true. If several are active, the
     * last one in list order wins.
     */
    public Optional<UserAccountItemViewModel> selectedItem = Optional.empty();

    public UserAccountSwitcherViewModel(Activity activity,
                                        GetUserAccounts getUserAccounts,
                                        SwitchAccount switchAccount,
                                        DisableCurrentAccount disableCurrentAccount,
                                        ReturnToOwnProfileAction returnToOwnProfileAction,
                                        KillApplicationAndOpenMainScreenAction killApplicationAction,
                                        Handler handler,
                                        OwnProfileChangeDispatcher ownProfileChangeDispatcher,
                                        LoginStartRouter loginStartRouter,
                                        ConnectionMonitor connectionMonitor,
                                        OwnProfileAnalyticsTracker ownProfileAnalyticsTracker,
                                        ResourceProvider resourceProvider,
                                        DeferredFactory deferredFactory) {
        this.activity = activity;
        this.getUserAccounts = getUserAccounts;
        this.switchAccount = switchAccount;
        this.disableCurrentAccount = disableCurrentAccount;
        this.returnToOwnProfileAction = returnToOwnProfileAction;
        this.killApplicationAction = killApplicationAction;
        this.handler = handler;
        this.ownProfileChangeDispatcher = ownProfileChangeDispatcher;
        this.loginStartRouter = loginStartRouter;
        this.connectionMonitor = connectionMonitor;
        this.ownProfileAnalyticsTracker = ownProfileAnalyticsTracker;
        this.resourceProvider = resourceProvider;
        this.deferredFactory = deferredFactory;
    }

    /**
     * The returned deferred is resolved with null only from the done callback, after the new list
     * has been published. Callers can wait on it to know that itemsViewModels holds fresh data.
     */
    public final Deferred loadUserAccounts() {
        Deferred deferred = deferredFactory.build();
        getUserAccounts
                .execute()
                .done(userAccounts -> {
                    List<AccountSwitcherItemViewModel> itemViewModels = new ArrayList<>();
                    for (int index = 0; index < userAccounts.size(); index++) {
                        // Each account gets its own item view model, and all items share the same
                        // use case and action instances held by this class.
                        UserAccountItemViewModel itemViewModel = new UserAccountItemViewModel(
                                disableCurrentAccount,
                                resourceProvider,
                                switchAccount,
                                returnToOwnProfileAction,
                                killApplicationAction,
                                loginStartRouter,
                                ownProfileAnalyticsTracker);
                        itemViewModel.setUserAccount(userAccounts.get(index));
                        itemViewModels.add(itemViewModel);
                        if (itemViewModel.isActive()) {
                            selectedItem = Optional.of(itemViewModel);
                        }
                    }
                    // The new-account entry is always appended last, so account items keep
                    // positions 0..n-1. For example, two accounts occupy positions 0 and 1, and
                    // the new-account row sits at 2.
                    itemViewModels.add(new NewAccountItemViewModel(loginStartRouter, activity));
                    // The list is published in one set only after it is fully built, so observers
                    // never see a partially filled list.
                    itemsViewModels.set(itemViewModels);
                    deferred.resolve(null);
                });
        return deferred;
    }


    /**
     * Discards the deferred, so the caller cannot tell when the reload has finished;
     * updateItemsViewModels returns it instead.
     */
    public void reloadData() {
        loadUserAccounts();
    }

    @Override
    public void onHide() {
        // Mirrors onViewDisplayed. The listener removed is the same connectivityListener instance
        // that was added, so registration and removal match.
        ownProfileChangeDispatcher.unsubscribe(this);
        connectionMonitor.removeConnectivityListener(connectivityListener);
    }

    @Override
    public void onItemSelected(int position) {
        // position indexes the published list, which includes the trailing new-account row. While
        // offline, the tap is silently ignored and no action runs.
        if(connectionMonitor.isConnected()) itemsViewModels.get()
                .get(position)
                .getAction()
                .execute();
    }

    @Override
    public void onViewDisplayed() {
        // Each time the menu appears, the tap is tracked first, then the profile and connectivity
        // listeners are registered until onHide.
        ownProfileAnalyticsTracker.trackMultiloginMenuTapped();
        ownProfileChangeDispatcher.subscribe(this);
        connectionMonitor.addConnectivityListener(connectivityListener);
    }

    @Override
    public ObservableField<List<AccountSwitcherItemViewModel>> getItemsViewModels() {
        return itemsViewModels;
    }

    @Override
    public int getSelectedItemPosition() {
        // Looks up the stored active item in the current list with indexOf. With three rows and
        // the active account second, this returns 1. With no active item recorded, it returns -1.
        return selectedItem.isPresent() ? itemsViewModels.get().indexOf(selectedItem.get()) : -1;
    }

    @Override
    public boolean isSwitchingItems() {
        return switchingItems;
    }

    @Override
    public void onOwnProfileChanged() {
        // Rebuilds the whole list from scratch, so item view models from the previous load are
        // replaced rather than updated.
        loadUserAccounts();
    }

    /**
     * Kept in one final field so that the exact object added in onViewDisplayed can be removed in
     * onHide. It is created with this view model as its first argument.
     */
    public final ConnectivityChangeListener connectivityListener = new ConnectivityChangeListener(this, 4);
    public boolean switchingItems = false;
    @Override
    public Promise<Void, Void, Void> updateItemsViewModels() {
        return loadUserAccounts();
    }

}
