package android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the data-binding runtime's ViewDataBinding, the base of the generated bindings.
 * Bindings are executed at once when a variable changes. mapBindings finds a layout's bound views
 * the way the generated code expects: a view tagged "layout/<name>_N" or "binding_N" is binding
 * N, and a view whose id is in viewsWithIds is the binding given there.
 */
public abstract class ViewDataBinding extends BaseObservable
{
    private final View mRoot;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount)
    {
        mRoot = root;
    }

    public View getRoot()
    {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public void executePendingBindings()
    {
        executeBindings();
    }

    protected void requestRebind()
    {
        executePendingBindings();
    }

    protected void setRootTag(View view)
    {
        view.setTag(this);
    }

    protected static ViewDataBinding bind(DataBindingComponent bindingComponent, View root, int layoutId)
    {
        return DataBindingUtil.bind(root, bindingComponent);
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds)
    {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds)
    {
        int index = -1;
        Object tag = view.getTag();
        if (tag instanceof String)
        {
            String text = (String) tag;
            if (text.startsWith("layout/") || text.startsWith("binding_"))
            {
                index = Integer.parseInt(text.substring(text.lastIndexOf('_') + 1));
            }
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID)
        {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length)
        {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup)
        {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
            {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }

    /** The layouts a layout includes; the app's bindings include none. */
    public static class IncludedLayouts
    {
    }
}
