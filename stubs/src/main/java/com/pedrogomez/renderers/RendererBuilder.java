/* Part of the Renderers stand-in (see Renderer.java): picks the prototype renderer for an item and copies it for each row. */
package com.pedrogomez.renderers;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RendererBuilder<T> {
    private final List<Renderer<? extends T>> prototypes;
    private final Map<Class<?>, Class<?>> bindings = new HashMap<>();

    public RendererBuilder(Collection<? extends Renderer<? extends T>> prototypes) {
        this.prototypes = new ArrayList<>(prototypes);
    }

    public RendererBuilder() {
        this.prototypes = new ArrayList<>();
    }

    public RendererBuilder<T> withPrototype(Renderer<? extends T> prototype) {
        prototypes.add(prototype);
        return this;
    }

    public void setPrototypes(Collection<? extends Renderer<? extends T>> prototypes) {
        this.prototypes.clear();
        this.prototypes.addAll(prototypes);
    }

    /** Items of [contentClass] are drawn by the prototype of [rendererClass]. */
    public RendererBuilder<T> bind(Class<? extends T> contentClass, Class<? extends Renderer> rendererClass) {
        bindings.put(contentClass, rendererClass);
        return this;
    }

    /** The class of the renderer that draws [content]: the one bound to its class, else the first prototype. */
    protected Class getPrototypeClass(T content) {
        Class<?> bound = content == null ? null : bindings.get(content.getClass());
        return bound != null ? bound : prototypes.get(0).getClass();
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
