/*
 * Finds the binding class by reflection on its name, where the library uses a generated mapper.
 */
package android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the data-binding runtime's DataBindingUtil. A layout's binding is the class that
 * the data-binding compiler names after it: layout "card_info" of package "a.b" is bound by
 * "a.b.databinding.CardInfoBindingImpl", created from the component and the root view.
 */
public class DataBindingUtil
{
    public static DataBindingComponent getDefaultComponent()
    {
        // Fixed at null in this stub, unlike the library, which returns the component last given
        // to setDefaultComponent.
        return null;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent)
    {
        return inflate(inflater, layoutId, parent, attachToParent, getDefaultComponent());
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent,
                                                        DataBindingComponent bindingComponent)
    {
        View root = inflater.inflate(layoutId, parent, false);
        if (parent != null && attachToParent)
        {
            parent.addView(root);
        }
        return bind(root, layoutId, bindingComponent);
    }

    public static <T extends ViewDataBinding> T bind(View root)
    {
        return bind(root, getDefaultComponent());
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root, DataBindingComponent bindingComponent)
    {
        Object tag = root.getTag();
        if (tag instanceof ViewDataBinding)
        {
            return (T) tag;
        }
        String layout = tag instanceof String && ((String) tag).startsWith("layout/") ? (String) tag : null;
        if (layout == null)
        {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        String name = layout.substring("layout/".length(), layout.lastIndexOf('_'));
        int layoutId = root.getResources().getIdentifier(name, "layout", root.getContext().getPackageName());
        return bind(root, layoutId, bindingComponent);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bind(View root, int layoutId, DataBindingComponent bindingComponent)
    {
        String name = root.getResources().getResourceEntryName(layoutId);
        String pkg = root.getResources().getResourcePackageName(layoutId);
        StringBuilder cls = new StringBuilder(pkg).append(".databinding.");
        for (String part : name.split("_"))
        {
            if (!part.isEmpty())
            {
                cls.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        try
        {
            return (T) Class.forName(cls.append("BindingImpl").toString())
                    .getConstructor(DataBindingComponent.class, View.class)
                    .newInstance(bindingComponent, root);
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException("No binding for layout " + name, e);
        }
    }
}
