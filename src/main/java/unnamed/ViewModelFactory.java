/*
 * Supplies the lifecycle library with a StateViewModel built from the stored args' state.
 */
package unnamed;

public final class ViewModelFactory implements androidx.lifecycle.a0.b {

    public final StateViewModel.Args args;

    public ViewModelFactory(StateViewModel.Args args) {
        this.args = args;
    }

    @Override // androidx.lifecycle.a0.b
    public final <U extends BaseViewModel> U b(Class<U> cls) {
        // cls is not consulted, so every call builds a new StateViewModel.
        return (U) new StateViewModel(this.args.state);
    }
}
