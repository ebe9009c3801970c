/*
 * Forwards a cancel-button click to the settings fragment's view model, together with the
 * fragment's localized cancel text.
 */
package unnamed;

import android.view.View;

import com.elrefen.accountwidget.ui.AccountWidgetSettingsFragment;

public final class CancelClickListener
implements View.OnClickListener {
    public final AccountWidgetSettingsFragment fragment;

    public CancelClickListener(AccountWidgetSettingsFragment accountWidgetSettingsFragment) {
        this.fragment = accountWidgetSettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        // The text is looked up at click time, so the fragment must still be attached.
        AccountWidgetSettingsFragment accountWidgetSettingsFragment = this.fragment;
        accountWidgetSettingsFragment.getViewModel().onCancel(accountWidgetSettingsFragment.getString(AppStrings.cancel));
    }
}
