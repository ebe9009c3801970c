/*
 * Stand-in for the Android data binding runtime (androidx.databinding:databinding-runtime, which the
 * registry does not serve): the members that the checked-in generated bindings call. Every file of
 * androidx/databinding in stubs is part of it; the served databinding-common jar gives Observable,
 * ObservableList, CallbackRegistry and the annotations.
 */
package androidx.databinding;

/** The binding adapters' holder that generated code passes around; this app's has none. */
public interface DataBindingComponent {
}
