/*
 * A data-binding callback that refreshes its target on every property change, whatever the
 * property id.
 */
package unnamed;

import androidx.databinding.Observable;

public final class PropertyChangedRefresher extends Observable.OnPropertyChangedCallback {
    public final Refreshable refreshTarget;

    public PropertyChangedRefresher(Refreshable refreshTarget) {
        this.refreshTarget = refreshTarget;
    }

    @Override
    public void onPropertyChanged(Observable observable, int i) {
        this.refreshTarget.refresh();
    }
}
