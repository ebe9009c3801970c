package android.databinding;

/**
 * Stand-in for the data-binding runtime (com.android.databinding:library, not served by Maven
 * Central): the component that binding adapters may be taken from. The app sets none.
 */
public interface DataBindingComponent
{
}
