/*
 * Turns the resolved lines into switcher rows and appends them to the given list. It marks the
 * primary line's row as viewModel.selectedItem, publishes the list through itemsViewModels, and
 * then resolves the deferred. Each row's tap raises switchingItems while
 * setPrimaryPhoneLineSubscription runs. When that call finishes, the flag is cleared and the items
 * are loaded again.
 */
package OKL;

import com.annimon.stream.Optional;
import com.elrefen.deferred.Deferred;
import com.elrefen.deferred.DoneCallback;
import com.elrefen.messenger.multiaccount.ui.viewmodel.AccountSwitcherItemViewModel;
import com.elrefen.messenger.multiaccount.ui.viewmodel.UserAccountItemViewModel;
import com.elrefen.messenger.settings.domain.PhoneLineSubscription;
import com.elrefen.messenger.settings.ui.viewmodel.ActivePhoneItemViewModel;

import java.util.List;

/**
 * The user's lines as rows of the line switcher: the primary one selected, a tap on another makes
 * it the primary line (and the switcher waits for that). The deferred resolves once the rows are set.
 */
public class PhoneLineItemsCallback implements DoneCallback<List<PhoneLineSubscription>> {
  public final ActivePhoneItemViewModel viewModel;
  public final List<AccountSwitcherItemViewModel> items;
  public final int variant;
  public final Deferred deferred;

  public PhoneLineItemsCallback(ActivePhoneItemViewModel viewModel, List<AccountSwitcherItemViewModel> items, int variant,
      Deferred deferred) {
    this.viewModel = viewModel;
    this.items = items;
    this.variant = variant;
    this.deferred = deferred;
  }

  @SuppressWarnings("unchecked")
  @Override public void onDone(List<PhoneLineSubscription> subscriptions) {
    for (PhoneLineSubscription subscription : subscriptions) {
      // The row shows the national form built from the msisdn and is also given the raw msisdn and
      // the primary flag.
      UserAccountItemViewModel item = new UserAccountItemViewModel(
          viewModel.phoneFactory.buildFromMSISDN(subscription.getMsisdn()).getNational(), subscription.getMsisdn(),
          subscription.isPrimary(), () -> {
            viewModel.switchingItems.set(true);
            // always runs on success and on failure alike, so the busy flag is cleared and
            // loadItems rebuilds the rows either way.
            viewModel.setPrimaryPhoneLineSubscription.execute(subscription).always((state, done, failure) -> {
              viewModel.switchingItems.set(false);
              viewModel.loadItems();
            });
          });
      items.add(item);
      if (subscription.isPrimary()) {
        // With several primary lines the last one wins. With none, selectedItem keeps whatever
        // value it had before.
        viewModel.selectedItem = Optional.of(item);
      }
    }
    viewModel.itemsViewModels.set(items);
    // Resolved only after itemsViewModels is set, so anything waiting finds the rows in place. An
    // exception above leaves the deferred pending.
    deferred.resolve(null);
  }
}
