/* Part of the data binding runtime stand-in (see DataBindingComponent.java). */
package androidx.databinding;

/** A value that tells its listeners when it is set to a different value. */
public class ObservableField<T> extends BaseObservable {
    private T value;

    public ObservableField() {
    }

    public ObservableField(T value) {
        this.value = value;
    }

    /** A field computed from others: it tells its listeners whenever one of them changes. */
    public ObservableField(Observable... dependencies) {
        OnPropertyChangedCallback forward = new OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                notifyChange();
            }
        };
        for (Observable dependency : dependencies) {
            dependency.addOnPropertyChangedCallback(forward);
        }
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        if (value != this.value && (value == null || !value.equals(this.value))) {
            this.value = value;
            notifyChange();
        }
    }
}
