/*
 * Captures a CompoundButton's checked flag when constructed; hasChanged reports true once the
 * current flag differs, so toggling twice reports no change.
 */
package quadalia.myo2.app_utils.viewstate;

import android.widget.CompoundButton;

import java.io.Serializable;

public class CompoundButtonViewState
    implements ViewState<CompoundButton>, Serializable
{

    private final boolean isChecked;
    
    public CompoundButtonViewState(CompoundButton compoundButton) {
        isChecked = compoundButton.isChecked();
    }

    public boolean hasChanged(CompoundButton compoundButton) {
        return isChecked != compoundButton.isChecked();
    }

}
