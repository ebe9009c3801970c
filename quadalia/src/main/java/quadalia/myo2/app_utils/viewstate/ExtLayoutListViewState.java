/*
 * Stores the ExtLayoutList's getSelection value at construction; hasChanged reports true when the
 * current getSelection value differs from the stored int.
 */
package quadalia.myo2.app_utils.viewstate;

import extcontrols.ExtLayoutList;

import java.io.Serializable;

public class ExtLayoutListViewState
    implements ViewState<ExtLayoutList>, Serializable
{

    private final int selectedItemId;

    public ExtLayoutListViewState(ExtLayoutList pLayoutList) {
        selectedItemId = pLayoutList.getSelection();
    }

    public boolean hasChanged(ExtLayoutList pLayoutList) {
        return selectedItemId != pLayoutList.getSelection();
    }

}
