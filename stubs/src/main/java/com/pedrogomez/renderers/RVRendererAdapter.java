/* Part of the Renderers stand-in (see Renderer.java): a RecyclerView adapter whose rows are renderers. */
package com.pedrogomez.renderers;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class RVRendererAdapter<T> extends RecyclerView.Adapter<RendererViewHolder> {
    private final RendererBuilder<T> rendererBuilder;
    protected AdapteeCollection<T> collection;

    public RVRendererAdapter(RendererBuilder<T> rendererBuilder, AdapteeCollection<T> collection) {
        this.rendererBuilder = rendererBuilder;
        this.collection = collection;
    }

    /** An adapter whose items come with addAll. */
    public RVRendererAdapter(RendererBuilder<T> rendererBuilder) {
        this(rendererBuilder, new ListAdapteeCollection<T>());
    }

    @Override
    public int getItemCount() {
        return collection.size();
    }

    public T getItem(int position) {
        return collection.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return rendererBuilder.getItemViewType(getItem(position));
    }

    @Override
    public RendererViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return rendererBuilder.buildRendererViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RendererViewHolder holder, int position) {
        T item = getItem(position);
        Renderer<T> renderer = holder.getRenderer();
        renderer.setContent(item);
        updateRendererExtraValues(item, renderer, position);
        renderer.render();
    }

    protected void updateRendererExtraValues(T content, Renderer<T> renderer, int position) {
    }

    protected AdapteeCollection<T> getCollection() {
        return collection;
    }

    /** Adds the items after the ones shown; the caller notifies the change. */
    public boolean addAll(java.util.Collection<? extends T> items) {
        return collection.addAll(items);
    }

    /** Removes every item; the caller notifies the change. */
    public void clear() {
        collection.clear();
    }

    public void setCollection(AdapteeCollection<T> collection) {
        this.collection = collection;
    }
}
