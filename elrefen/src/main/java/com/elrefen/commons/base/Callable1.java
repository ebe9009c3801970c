package com.elrefen.commons.base;

/** A call that takes one value and answers another. */
public interface Callable1<T, R> {
    R call(T value);
}
