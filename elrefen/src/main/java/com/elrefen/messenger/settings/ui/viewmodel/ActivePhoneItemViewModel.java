/*
 * Backs a bottom-sheet switcher whose items come from phone line subscriptions. onViewDisplayed
 * and updateItemsViewModels both run loadItems. loadItems creates a Deferred, executes
 * GetPhoneLineSubscriptions and, when that is done, hands this object, an empty list, the number 3
 * and the Deferred to a PhoneLineItemsCallback. Tapping a row runs that row's action, but only
 * while ConnectionMonitor reports a connection. The selected position is found by looking up
 * selectedItem in the current item list.
 */
package com.elrefen.messenger.settings.ui.viewmodel;

import OKL.PhoneLineItemsCallback;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.annimon.stream.Optional;
import com.elrefen.deferred.Deferred;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.Promise;
import com.elrefen.messenger.core.services.ConnectionMonitor;
import com.elrefen.messenger.global.FeedbackFactory;
import com.elrefen.messenger.multiaccount.ui.viewmodel.AccountSwitcherItemViewModel;
import com.elrefen.messenger.multiaccount.ui.viewmodel.UserAccountItemViewModel;
import com.elrefen.messenger.settings.ui.view.UserAccountSwitcherBottomSheetMenu;
import com.elrefen.messenger.settings.usecase.GetOwnProfile;
import com.elrefen.messenger.settings.usecase.GetPhoneLineSubscriptions;
import com.elrefen.messenger.settings.usecase.SetPrimaryPhoneLineSubscription;
import com.elrefen.messenger.users.interactor.GetUsersData;
import com.elrefen.phone.PhoneFactory;

import java.util.ArrayList;
import java.util.List;

public class ActivePhoneItemViewModel implements UserAccountSwitcherBottomSheetMenu.ItemSwitcherBottomSheetMenu {

    /**
     * This class only reads the flag, through isSwitchingItems; any change to it comes from code
     * holding a reference to this view model.
     */
    public final ObservableBoolean switchingItems = new ObservableBoolean();
    /**
     * Starts with a null list, so getSelectedItemPosition with a selection present, and
     * onItemSelected when connected, need it filled first.
     */
    public final ObservableField<List<AccountSwitcherItemViewModel>> itemsViewModels = new ObservableField<>();
    public final GetPhoneLineSubscriptions phoneLineSubscriptions;
    public final SetPrimaryPhoneLineSubscription setPrimaryPhoneLineSubscription;
    public final PhoneFactory phoneFactory;
    public final FeedbackFactory feedbackFactory;
    public final ConnectionMonitor connectionMonitor;
    public final GetOwnProfile ownProfile;
    public final GetUsersData usersData;
    public final DeferredFactory deferredFactory;

    /**
     * Empty means no row is selected, which getSelectedItemPosition reports as -1.
     */
    public Optional<UserAccountItemViewModel> selectedItem = Optional.empty();

    public ActivePhoneItemViewModel(
            GetPhoneLineSubscriptions phoneLineSubscriptions,
            SetPrimaryPhoneLineSubscription setPrimaryPhoneLineSubscription,
            PhoneFactory phoneFactory,
            FeedbackFactory feedbackFactory,
            ConnectionMonitor connectionMonitor,
            GetOwnProfile ownProfile,
            GetUsersData usersData,
            DeferredFactory deferredFactory) {
        this.phoneLineSubscriptions = phoneLineSubscriptions;
        this.setPrimaryPhoneLineSubscription = setPrimaryPhoneLineSubscription;
        this.phoneFactory = phoneFactory;
        this.feedbackFactory = feedbackFactory;
        this.connectionMonitor = connectionMonitor;
        this.ownProfile = ownProfile;
        this.usersData = usersData;
        this.deferredFactory = deferredFactory;
    }

    /**
     * Returns the Deferred at once. Nothing here resolves it; it goes to the callback together
     * with the list the callback will work on.
     */
    public final Deferred loadItems() {
        Deferred deferred = deferredFactory.build();
        ArrayList<AccountSwitcherItemViewModel> items = new ArrayList<>();
        phoneLineSubscriptions.execute().done(new PhoneLineItemsCallback(this, items, 3, deferred));
        return deferred;
    }

    @Override
    public void onViewDisplayed() {
        // The returned Deferred is dropped, so this path gives no way to wait for the load.
        loadItems();
    }

    @Override
    public Promise<Void, Void, Void> updateItemsViewModels() {
        return loadItems();
    }

    @Override
    public void onHide() {}

    @Override
    public void onItemSelected(int position) {
        if (connectionMonitor.isConnected()) {
            // Taps made while offline are ignored without feedback. position indexes the current
            // list, so an out-of-range value throws IndexOutOfBoundsException.
            itemsViewModels.get().get(position).getAction().execute();
        }
    }

    @Override
    public ObservableField<List<AccountSwitcherItemViewModel>> getItemsViewModels() {
        return itemsViewModels;
    }

    @Override
    public int getSelectedItemPosition() {
        // indexOf compares with equals. A selected item that is missing from a reloaded list also
        // gives -1, and an item at index 2 of 4 gives 2.
        return selectedItem.isPresent() ? itemsViewModels.get().indexOf(selectedItem.get()) : -1;
    }

    @Override
    public boolean isSwitchingItems() {
        return switchingItems.get();
    }
}
