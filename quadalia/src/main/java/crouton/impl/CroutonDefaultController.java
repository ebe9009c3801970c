package crouton.impl;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import crouton.Crouton;
import crouton.CroutonContainer;
import crouton.CroutonController;
import crouton.CroutonType;
import quadalia.myo2.R;

/**
 * Puts croutons into the container's crouton area (the view with id crouton_overlay_container)
 * and keeps them until they are closed. A new crouton replaces the open ones of its type unless it
 * allows others, and always an open one with the same tag.
 */
public class CroutonDefaultController implements CroutonController {
    private final List<Crouton> mShown = new ArrayList<>();

    @Override
    public void show(Crouton crouton, CroutonContainer container) {
        View root = container.getRootView();
        View area = root == null ? null : root.findViewById(R.id.crouton_overlay_container);
        if (area == null && container.getActivity() != null) {
            area = container.getActivity().findViewById(R.id.crouton_overlay_container);
        }
        if (!(area instanceof ViewGroup)) return;
        if (crouton.getTag() != null) closeByTag(crouton.getTag());
        if (!crouton.allowsOthers()) closeByType(crouton.getType());
        View view = crouton.makeView(container, this);
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        ((ViewGroup) area).addView(view);
        area.setVisibility(View.VISIBLE);
        mShown.add(crouton);
    }

    @Override
    public void closeAll() {
        for (Crouton c : new ArrayList<>(mShown)) close(c);
    }

    @Override
    public void closeByTag(String tag) {
        for (Crouton c : new ArrayList<>(mShown)) {
            if (tag != null && tag.equals(c.getTag())) close(c);
        }
    }

    @Override
    public void closeByType(CroutonType type) {
        for (Crouton c : new ArrayList<>(mShown)) {
            if (c.getType() == type) close(c);
        }
    }

    private void close(Crouton crouton) {
        mShown.remove(crouton);
        View view = crouton.getView();
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
