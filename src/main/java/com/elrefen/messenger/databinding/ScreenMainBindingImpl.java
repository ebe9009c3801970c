/*
 * Binds the main screen, which has no variables of its own and mainly hosts two included bindings:
 * the action bar and the animated splash screen. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass through to both children. As a result, the
 * parent reports pending work whenever either child has some, and applying the parent applies
 * theirs. The fragment container and bottom navigation bar are only looked up for the base class.
 */
package com.elrefen.messenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.elrefen.palette.databinding.SplashScreenLayoutAnimatedBinding;
import com.elrefen.ui.common.component.bottombar.BottomNavigationBar;

import telefonica.de.blau.R;

public class ScreenMainBindingImpl extends ScreenMainBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(6);
        // Slot 0's layout includes the splash screen into slot 3, and slot 1's layout includes the
        // action bar into slot 2. mapBindings builds those child bindings from the listed layouts.
        sIncludes.setIncludes(0, new String[] {"splash_screen_layout_animated"},
            new int[] {3}, new int[] {R.layout.splash_screen_layout_animated});
        sIncludes.setIncludes(1, new String[] {"action_bar_material_main"},
            new int[] {2}, new int[] {R.layout.action_bar_material_main});
        sViewsWithIds = new SparseIntArray();
        // The container and the navigation bar are found by id into slots 4 and 5.
        sViewsWithIds.put(R.id.fragment_container_main_activity, 4);
        sViewsWithIds.put(R.id.bottom_navigation_bar, 5);
    }
    // bit 0: action bar changed, bit 1: splash screen changed, bit 2: full rebind
    public long dirtyFlags = -1L;

    public ScreenMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ScreenMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ActionBarMaterialMainBinding) bindings[2]
            , (BottomNavigationBar) bindings[5]
            , (FrameLayout) bindings[4]
            , (SplashScreenLayoutAnimatedBinding) bindings[3]
            );
        // Marks the included binding as contained in this one, so its rebinds are scheduled
        // through this binding.
        setContainedBinding(this.actionBarMain);
        ((FrameLayout) bindings[0]).setTag(null);
        ((CoordinatorLayout) bindings[1]).setTag(null);
        setContainedBinding(this.splashScreen);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        // The children are invalidated too; without this, their views would keep old values after
        // a full rebind.
        actionBarMain.invalidateAll();
        splashScreen.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The binding's own flags are checked first; after that, pending work in either child also
        // counts.
        if (actionBarMain.hasPendingBindings()) {
            return true;
        }
        if (splashScreen.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children get the same owner, so any observation they make follows the same
        // lifecycle.
        actionBarMain.setLifecycleOwner(lifecycleOwner);
        splashScreen.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the action bar and 1 is the splash screen. On a whole-object
                // change (field id 0), each sets its own bit and returns true.
                return onChangeActionBarMain((ActionBarMaterialMainBinding) object, fieldId);
            case 1 :
                return onChangeSplashScreen(fieldId);
        }
        return false;
    }
    private boolean onChangeActionBarMain(ActionBarMaterialMainBinding ActionBarMain, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSplashScreen(int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being checked, because this binding sets no views
            // itself. All the work is delegated to the two children below.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(actionBarMain);
        executeBindingsOn(splashScreen);
    }
}
