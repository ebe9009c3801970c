/* Part of the Renderers stand-in (see Renderer.java): picks the prototype renderer for an item and copies it for each row. */
package com.pedrogomez.renderers;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RendererBuilder<T> {
    private final List<Renderer<? extends T>> prototypes;

    public RendererBuilder(Collection<? extends Renderer<? extends T>> prototypes) {
        this.prototypes = new ArrayList<>(prototypes);
    }

    /** The class of the renderer that draws [content]; the only prototype unless overridden. */
    protected Class getPrototypeClass(T content) {
        return prototypes.get(0).getClass();
    }

    int getItemViewType(T content) {
        Class prototypeClass = getPrototypeClass(content);
        for (int i = 0; i < prototypes.size(); i++) {
            if (prototypes.get(i).getClass() == prototypeClass) return i;
        }
        throw new IllegalStateException("No prototype for " + prototypeClass);
    }

    @SuppressWarnings("unchecked")
    RendererViewHolder buildRendererViewHolder(ViewGroup parent, int viewType) {
        Renderer<T> renderer = (Renderer<T>) prototypes.get(viewType).copy();
        renderer.onCreate(null, LayoutInflater.from(parent.getContext()), parent);
        return new RendererViewHolder(renderer);
    }
}
