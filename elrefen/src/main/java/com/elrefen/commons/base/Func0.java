package com.elrefen.commons.base;

/** An action with no value. */
public interface Func0 {
    void execute();
}
