/* Part of the Renderers stand-in (see Renderer.java). */
package com.pedrogomez.renderers;

import java.util.ArrayList;
import java.util.List;

public class ListAdapteeCollection<T> extends ArrayList<T> implements AdapteeCollection<T> {
    public ListAdapteeCollection() {
    }

    public ListAdapteeCollection(List<T> list) {
        super(list);
    }
}
