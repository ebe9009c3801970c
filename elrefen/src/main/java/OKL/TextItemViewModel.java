package OKL;

import androidx.databinding.ObservableField;

import com.elrefen.messenger.multiaccount.ui.viewmodel.AccountSwitcherItemViewModel;
import com.elrefen.messenger.ui.component.view.actions.ActionCommand;

/**
 * A row of plain text in the accounts' switcher (MaxAccountsRenderer draws it, as the row telling
 * that no more accounts fit): its text, and whether it shows enabled; a tap does nothing.
 */
public class TextItemViewModel extends AccountSwitcherItemViewModel {
    public final ObservableField<String> text;
    private final boolean enabled;

    public TextItemViewModel(String text, boolean enabled) {
        this.text = new ObservableField<>(text);
        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String getTitle() {
        return text.get();
    }

    @Override
    public ActionCommand getAction() {
        return () -> { };
    }
}
