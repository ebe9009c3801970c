/*
 * Keeps an ObservableBoolean equal to a condition computed over source observables. BooleanResult
 * sets the target once, then registers one shared callback on every source that recomputes the
 * condition and sets the target on each change. bindNotResultOf builds the single-source negation.
 */
package com.elrefen.ui.utils.databinding;

import androidx.databinding.ObservableBoolean;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.elrefen.ui.utils.databinding.adapter.OnPropertyChangedCallbackAdapter;

public class BindUtils {
  public static BooleanResult bindNotResultOf(ObservableBoolean source) {
    return new BooleanResult(sources -> !sources[0].get(), source);
  }

  public static class BooleanResult {
    public final Function<ObservableBoolean[], Boolean> condition;
    public final ObservableBoolean[] sources;
    public OnPropertyChangedCallbackAdapter callbackAdapter;

    public BooleanResult(Function<ObservableBoolean[], Boolean> condition, ObservableBoolean... sources) {
      this.condition = condition;
      this.sources = sources;
    }

    public BooleanResult to(ObservableBoolean b) {
      // The target is set right away so it is correct before any source changes.
      b.set(condition.apply(sources));
      callbackAdapter = new OnPropertyChangedCallbackAdapter(() -> b.set(condition.apply(sources)));
      // The adapter is stored in a field, so a caller can later reach the registered callback
      // through the returned BooleanResult.
      Stream.of(sources).forEach(s -> s.addOnPropertyChangedCallback(callbackAdapter));
      return this;
    }
  }
}
