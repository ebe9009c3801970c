package OKL;

import com.elrefen.messenger.core.services.ConnectionMonitor;
import com.elrefen.messenger.multiaccount.ui.viewmodel.UserAccountSwitcherViewModel;

/** The accounts' switcher's listener while it is shown: back online, it loads the accounts again. */
public class ConnectivityChangeListener implements ConnectionMonitor.ConnectivityChangeListener {
  public final UserAccountSwitcherViewModel viewModel;
  public final int variant;

  public ConnectivityChangeListener(UserAccountSwitcherViewModel viewModel, int variant) {
    this.viewModel = viewModel;
    this.variant = variant;
  }

  @Override public void onConnectivityChange(boolean connected) {
    if (connected) {
      viewModel.reloadData();
    }
  }
}
