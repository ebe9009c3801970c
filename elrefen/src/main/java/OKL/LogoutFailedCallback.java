package OKL;

import com.elrefen.deferred.FailCallback;
import com.elrefen.messenger.login.bl.LogoutAttemptError;
import com.elrefen.messenger.settings.actions.LogoutAction;

import telefonica.de.blau.R;

/**
 * A logout that could not remove the account tells the user so; one refused because another is
 * already in progress says nothing, as that one goes on.
 */
public class LogoutFailedCallback implements FailCallback<LogoutAttemptError> {
  public final LogoutAction action;
  public final int variant;

  public LogoutFailedCallback(LogoutAction action, int variant) {
    this.action = action;
    this.variant = variant;
  }

  @Override public void onFail(LogoutAttemptError error) {
    if (!error.getWasInProgress()) {
      action.activity.showErrorDialog(null, action.activity.getString(R.string.settings_error_generic), false);
    }
  }
}
