/* Part of the data binding runtime stand-in (see DataBindingComponent.java). */
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * The base of generated bindings: finds the layout's views by their binding tags, watches the
 * observables that the bindings read and binds again, on the main thread, when one changes.
 */
public abstract class ViewDataBinding extends BaseObservable {
    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final int BINDING_KEY = 0x7f7f0001;

    private final View root;
    private final DataBindingComponent bindingComponent;
    private final Object[] localFieldObservers;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean pendingRebind;
    private LifecycleOwner lifecycleOwner;

    /**
     * This runs whether or not the root is attached to a window. The library's rebind waits for
     * the root to be attached before it binds.
     */
    private final Runnable rebind = () -> {
        synchronized (this) {
            pendingRebind = false;
        }
        executePendingBindings();
    };

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        this.bindingComponent = bindingComponent;
        this.root = root;
        this.localFieldObservers = new Object[localFieldCount];
    }

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this((DataBindingComponent) bindingComponent, root, localFieldCount);
    }

    public View getRoot() {
        return root;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /**
     * Here only the LiveData watchers are registered again. The library also observes the owner's
     * lifecycle so that pending bindings run when the owner starts.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        for (Object watcher : localFieldObservers) {
            if (watcher instanceof Watcher && ((Watcher) watcher).target instanceof LiveData) {
                ((Watcher) watcher).stop();
                ((Watcher) watcher).start();
            }
        }
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /** Binds now, on the calling thread, when anything changed. */
    public void executePendingBindings() {
        // The library also runs its rebind callbacks here and guards against re-entrant calls.
        // This stub calls executeBindings directly.
        if (hasPendingBindings()) executeBindings();
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executePendingBindings();
    }

    /** Binds again soon on the main thread; changes until then are bound together. */
    protected void requestRebind() {
        // Unlike the library, this posts a rebind even while the lifecycle owner is below STARTED,
        // and it never forwards the request to a containing binding. It always posts to a Handler,
        // where the library uses Choreographer on newer platforms.
        synchronized (this) {
            if (pendingRebind) return;
            pendingRebind = true;
        }
        mainHandler.post(rebind);
    }

    protected void setRootTag(View view) {
        view.setTag(BINDING_KEY, this);
    }

    protected void setRootTag(View[] views) {
        for (View view : views) view.setTag(BINDING_KEY, this);
    }

    static <T extends ViewDataBinding> T getBinding(View view) {
        @SuppressWarnings("unchecked") T binding = view == null ? null : (T) view.getTag(BINDING_KEY);
        return binding;
    }

    /**
     * This is empty in the stub, so an included binding schedules its own rebinds. The library
     * records this binding as the container, and the included binding then forwards its rebind
     * requests and pending-binding runs to it.
     */
    protected void setContainedBinding(ViewDataBinding binding) {
    }

    /** Stops watching the observables the binding read; the next binding watches them again. */
    public void unbind() {
        for (int i = 0; i < localFieldObservers.length; i++) {
            if (localFieldObservers[i] instanceof Watcher) ((Watcher) localFieldObservers[i]).stop();
            localFieldObservers[i] = null;
        }
    }

    /** Watches [observable] as the local field [localFieldId]; null stops watching. */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return register(localFieldId, observable);
    }

    protected boolean updateRegistration(int localFieldId, ObservableList<?> observable) {
        return register(localFieldId, observable);
    }

    /** Watches [liveData] as the local field [localFieldId] while the binding's lifecycle owner is active. */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        return register(localFieldId, liveData);
    }

    private boolean register(int localFieldId, Object observable) {
        Object current = localFieldObservers[localFieldId];
        Object watched = current instanceof Watcher ? ((Watcher) current).target : null;
        if (watched == observable) return false;
        if (current instanceof Watcher) ((Watcher) current).stop();
        if (observable == null) {
            localFieldObservers[localFieldId] = null;
            return true;
        }
        Watcher watcher = new Watcher(localFieldId, observable);
        localFieldObservers[localFieldId] = watcher;
        watcher.start();
        return true;
    }

    private void onChange(int localFieldId, Object sender, int fieldId) {
        if (onFieldChange(localFieldId, sender, fieldId)) requestRebind();
    }

    /** Tells the binding of changes of one observable. */
    private final class Watcher extends ObservableList.OnListChangedCallback<ObservableList<?>> {
        final int localFieldId;
        final Object target;
        final Observer<Object> liveDataObserver = value -> onChange(Watcher.this.localFieldId, Watcher.this.target, 0);
        final Observable.OnPropertyChangedCallback propertyCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                onChange(localFieldId, sender, propertyId);
            }
        };

        Watcher(int localFieldId, Object target) {
            this.localFieldId = localFieldId;
            this.target = target;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        void start() {
            if (target instanceof Observable) ((Observable) target).addOnPropertyChangedCallback(propertyCallback);
            else if (target instanceof LiveData) {
                if (lifecycleOwner != null) ((LiveData<Object>) target).observe(lifecycleOwner, liveDataObserver);
            } else ((ObservableList) target).addOnListChangedCallback(this);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        void stop() {
            if (target instanceof Observable) ((Observable) target).removeOnPropertyChangedCallback(propertyCallback);
            else if (target instanceof LiveData) ((LiveData<Object>) target).removeObserver(liveDataObserver);
            else ((ObservableList) target).removeOnListChangedCallback(this);
        }

        @Override public void onChanged(ObservableList<?> sender) { onChange(localFieldId, sender, 0); }
        @Override public void onItemRangeChanged(ObservableList<?> sender, int start, int count) { onChanged(sender); }
        @Override public void onItemRangeInserted(ObservableList<?> sender, int start, int count) { onChanged(sender); }
        @Override public void onItemRangeMoved(ObservableList<?> sender, int from, int to, int count) { onChanged(sender); }
        @Override public void onItemRangeRemoved(ObservableList<?> sender, int start, int count) { onChanged(sender); }
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    protected static int getBuildSdkInt() { return android.os.Build.VERSION.SDK_INT; }
    public static boolean safeUnbox(Boolean value) { return value != null && value; }
    public static int safeUnbox(Integer value) { return value == null ? 0 : value; }
    public static long safeUnbox(Long value) { return value == null ? 0L : value; }
    public static float safeUnbox(Float value) { return value == null ? 0f : value; }
    public static double safeUnbox(Double value) { return value == null ? 0d : value; }

    /** The layouts that a binding's layout includes, with their binding slots. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    /**
     * The views of the layout by slot: the root (tag "layout/..._0") is 0, views tagged
     * "binding_N" are N, views whose ids [viewsWithIds] lists take the slot it gives, and included
     * layouts are bound in their slots.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null && !isRoot) return;
        Object tag = view.getTag();
        int index = -1;
        if (isRoot && tag instanceof String && ((String) tag).startsWith("layout")) {
            String tagText = (String) tag;
            int underscore = tagText.lastIndexOf('_');
            index = underscore > 0 ? parseIndex(tagText, underscore + 1) : 0;
        } else if (tag instanceof String && ((String) tag).startsWith(BINDING_TAG_PREFIX)) {
            index = parseIndex((String) tag, BINDING_TAG_PREFIX.length());
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int slot = viewsWithIds.get(view.getId(), -1);
            if (slot >= 0 && bindings[slot] == null) bindings[slot] = view;
        }
        if (!(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (includes != null && index >= 0 && index < includes.layouts.length && includes.layouts[index] != null
                    && child.getTag() instanceof String) {
                String childTag = (String) child.getTag();
                String[] names = includes.layouts[index];
                boolean included = false;
                for (int k = 0; k < names.length; k++) {
                    if (childTag.startsWith("layout/" + names[k] + "_")) {
                        bindings[includes.indexes[index][k]] = DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[index][k]);
                        included = true;
                        break;
                    }
                }
                if (included) continue;
            }
            mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
        }
    }

    private static int parseIndex(String text, int start) {
        try {
            return Integer.parseInt(text.substring(start));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
