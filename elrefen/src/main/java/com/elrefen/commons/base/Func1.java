package com.elrefen.commons.base;

/** An action on one value. */
public interface Func1<T> {
    void execute(T value);
}
