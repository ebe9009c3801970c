/*
 * Snapshots an AdapterView's selected item id when constructed; hasChanged compares it with the
 * view's current id, so a different selection reports true.
 */
package quadalia.myo2.app_utils.viewstate;

import android.widget.Adapter;
import android.widget.AdapterView;

import java.io.Serializable;

public class AdapterViewViewState<T extends Adapter>
    implements ViewState<AdapterView<T>>, Serializable
{
    
    private final long selectedItemId;
    
    public AdapterViewViewState(AdapterView<T> adapterView) {
        selectedItemId = adapterView.getSelectedItemId(); 
    }

    public boolean hasChanged(AdapterView<T> adapterView) {
        return selectedItemId != adapterView.getSelectedItemId();
    }

}
