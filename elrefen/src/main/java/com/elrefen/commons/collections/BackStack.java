/*
 * Keeps a stack in which each element appears at most once, and pushing an existing element moves
 * it to the top. Peek and pop return empty Optionals instead of throwing on an empty stack.
 */
package com.elrefen.commons.collections;

import com.annimon.stream.Optional;

import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.Stack;

public class BackStack<T> {

    public final Stack<T> stack = new Stack<>();

    public Optional<T> peek() {
        try {
            return Optional.of(stack.peek());
        } catch (EmptyStackException exception) {
            return Optional.empty();
        }
    }

    public Optional<T> pop() {
        try {
            return Optional.of(stack.pop());
        } catch (EmptyStackException exception) {
            return Optional.empty();
        }
    }

    public final void push(T object) {
        // Removing first keeps each element unique: pushing A, B, A leaves [B, A] with A on top.
        stack.remove(object);
        stack.push(object);
    }

    public ArrayList<T> toArrayList() {
        return new ArrayList<>(stack);
    }

    public BackStack() {

    }

    /**
     * Elements are pushed in list order, so the last one ends up on top.
     */
    public BackStack(ArrayList<T> collection) {
        for (T t : collection) {
            push(t);
        }
    }
}
