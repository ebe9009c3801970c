/* Part of the Renderers stand-in (see Renderer.java): the items a renderer adapter shows. */
package com.pedrogomez.renderers;

public interface AdapteeCollection<T> {
    int size();

    T get(int index);

    boolean addAll(java.util.Collection<? extends T> items);

    void clear();
}
