package OKL;

import com.elrefen.deferred.DoneCallback;
import com.elrefen.messenger.settings.actions.LogoutAction;

/** Once the account is removed, the app goes back to its main screen, which starts over without it. */
public class LogoutCompletedCallback implements DoneCallback<Void> {
  public final LogoutAction action;
  public final int variant;

  public LogoutCompletedCallback(LogoutAction action, int variant) {
    this.action = action;
    this.variant = variant;
  }

  @Override public void onDone(Void result) {
    action.returnToOwnProfileAction.execute();
  }
}
