package com.pedrogomez.renderers

import OKL.CommitCallback
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.pedrogomez.renderers.exception.NullRendererBuiltException

/**
 * Base class for adapter that uses a RendererBuilder to inflate Renderers and bind
 * them with a given collection.
 *
 * This class support ViewTypes and incorporates the pattern ViewHolder.
 *
 * @param <T> Item of the list.
 *
 */
open class RVRendererListAdapter<T>(
        diffCallback: DiffUtil.ItemCallback<T>,

    val rendererBuilder: RendererBuilder<T>,
    val collection: ListAdapteeCollection<T>
) : ListAdapter<T, RendererViewHolder>(diffCallback) {

    /**
     * Adds a collection of elements to Adapter result collection.
     *
     * @param elements element collection to be added.
     */
    fun addAll(elements: Collection<out T>): Boolean {
        return collection.addAll(elements)
    }

    /**
     * Removes all elements from collection.
     */
    fun clear() {
        collection.clear()
    }

    /**
     * Items come from collection rather than the submitted list, so positions, view types and the
     * count all follow collection.
     */
    public final override fun getItem(position: Int): T = collection[position]

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return rendererBuilder.b(item)
    }

    override fun onBindViewHolder(holder: RendererViewHolder, position: Int) {
        val item = getItem(position)
        // A null or non-Renderer holder renderer throws here. The generic type cannot be checked
        // at runtime, so an item type mismatch is not caught by this cast.
        val renderer = holder.renderer as? Renderer<T>
                ?: throw NullRendererBuiltException("RendererBuilder have to return a not null renderer")
        renderer.b = item
        renderer.render()

    }

    override fun getItemCount() = collection.size()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RendererViewHolder {
        // The builder keeps parent, inflater and view type as fields, and a() reads them. Each
        // call overwrites the previous values, so they must be set right before a().
        rendererBuilder.b = parent
        rendererBuilder.c = LayoutInflater.from(parent.context)
        rendererBuilder.d = viewType
        return rendererBuilder.a()
    }

    fun diffUpdate(newItems: List<T>) {
        submitList(newItems as List<T>, CommitCallback(17, this, newItems))
    }
}
