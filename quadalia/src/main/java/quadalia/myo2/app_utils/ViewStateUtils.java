package quadalia.myo2.app_utils;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;

import quadalia.myo2.app_utils.viewstate.AdapterViewViewState;
import quadalia.myo2.app_utils.viewstate.CompoundButtonViewState;
import quadalia.myo2.app_utils.viewstate.EditTextViewState;
import quadalia.myo2.app_utils.viewstate.ExtLayoutListViewState;
import quadalia.myo2.app_utils.viewstate.ViewState;
import quadalia.myo2.app_utils.viewstate.ViewStateCollection;

import extcontrols.ExtLayoutList;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

import subclasses.DropdownSwitch;

public class ViewStateUtils {

    /**
     * Liest den Zustand aller zustandsbehafteten Views in dem
     * Layout aus und gibt diese zurueck.
     */
    public static ViewStateCollection getViewState(final View rootLayout) {

        List<ViewState> staticViewStates = new ArrayList<>();
        List<View> controls = findAllViewsRecursive(rootLayout);

        for (View view : controls) {
            ViewState viewState = getSingleViewState(view);
            if (viewState != null) {
                staticViewStates.add(viewState);
            }
        }

        return new ViewStateCollection(staticViewStates);
    }

    /**
     * Prueft ob sich der Zustand der zustandsbehafteten Views geaendert hat.
     * Die Views werden der Reihe nach mit der ViewState-Liste von savedState
     * verglichen. Werden Abweichungen bei mindestens einem View gefunden,
     * wird direkt true zurueckgegeben.
     */
    public static boolean hasChanged(final View rootLayout, final ViewStateCollection savedState) {

        if (savedState == null || savedState.getStates().isEmpty()) {
            return false;
        }

        final List<View> controls = findAllViewsRecursive(rootLayout);

        // Position in savedState, zaehlt nur zustandsbehaftete Views
        int savedStateIndex = 0;

        for (View view : controls) {
            ViewState viewState = getSingleViewState(view);

            if (viewState != null) {
                if (savedStateIndex >= savedState.getStates().size()) {
                    return true;
                }

                if (savedState.getStates().get(savedStateIndex).hasChanged(view)) {
                    return true;
                }

                savedStateIndex++;
            }
        }

        return false;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    private static ViewState getSingleViewState(final View view) {

        if (view instanceof AdapterView<?>) {
            return new AdapterViewViewState((AdapterView) view);

        } else if (view instanceof CompoundButton) {
            return new CompoundButtonViewState((CompoundButton) view);

        } else if (view instanceof EditText) {
            return new EditTextViewState((EditText) view);

        } else if (view instanceof ExtLayoutList) {
            return new ExtLayoutListViewState((ExtLayoutList) view);
        }

        return null;
    }

    /**
     * Sammelt rekursiv das Layout selbst und alle untergeordneten Views,
     * unabhaengig von der Tiefe innerhalb der View-Hierarchie.
     * DropdownSwitch und SegmentedGroup werden samt ihren Kindern uebersprungen.
     */
    private static List<View> findAllViewsRecursive(final View rootLayout) {
        if ((rootLayout == null)
                || (rootLayout instanceof DropdownSwitch)
                || (rootLayout instanceof SegmentedGroup)) {
            return new ArrayList<>();
        }

        final List<View> result = new ArrayList<>();

        result.add(rootLayout);

        if (rootLayout instanceof ViewGroup) {

            final ViewGroup childHolder = (ViewGroup) rootLayout;

            for (int i = 0; i < childHolder.getChildCount(); i++) {
                final View child = childHolder.getChildAt(i);

                final List<View> list = findAllViewsRecursive(child);
                result.addAll(list);
            }
        }

        return result;
    }

    private ViewStateUtils() {
        //Utils muessen Utils bleiben
    }
}
