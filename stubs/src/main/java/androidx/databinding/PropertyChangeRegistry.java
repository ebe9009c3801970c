/* Part of the data binding runtime stand-in (see DataBindingComponent.java). */
package androidx.databinding;

/**
 * The library's class also has notifyChange(observable, propertyId), which this stub lacks.
 */
public class PropertyChangeRegistry extends CallbackRegistry<Observable.OnPropertyChangedCallback, Observable, Void> {
    public PropertyChangeRegistry() {
        super(new NotifierCallback<Observable.OnPropertyChangedCallback, Observable, Void>() {
            @Override
            public void onNotifyCallback(Observable.OnPropertyChangedCallback callback, Observable sender, int arg, Void unused) {
                callback.onPropertyChanged(sender, arg);
            }
        });
    }
}
