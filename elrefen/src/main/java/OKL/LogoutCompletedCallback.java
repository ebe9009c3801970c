package OKL;

import com.elrefen.deferred.DoneCallback;
import com.elrefen.messenger.settings.actions.LogoutAction;

/**
 * Once the account is removed, the app starts again from its main screen (as a switch of account does): on the
 * account that took its place, or on the login start when none is left.
 */
public class LogoutCompletedCallback implements DoneCallback<Void> {
  public final LogoutAction action;
  public final int variant;

  public LogoutCompletedCallback(LogoutAction action, int variant) {
    this.action = action;
    this.variant = variant;
  }

  @Override public void onDone(Void result) {
    action.killApplicationAction.execute();
  }
}
