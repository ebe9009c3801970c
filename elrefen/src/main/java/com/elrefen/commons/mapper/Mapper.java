package com.elrefen.commons.mapper;

import java.util.Collection;

/** Maps values of one type to another, one by one or a whole collection. */
public interface Mapper<S, T> {
    T map(S source);

    Collection<T> map(Collection<S> sources);
}
