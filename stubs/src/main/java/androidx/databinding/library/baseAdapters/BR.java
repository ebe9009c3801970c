/* Part of the data binding runtime stand-in (see DataBindingComponent.java). */
package androidx.databinding.library.baseAdapters;

public class BR {
    public static final int _all = 0;
    public static final int parentViewModel = 5;
    public static final int viewModel = 6;
}
