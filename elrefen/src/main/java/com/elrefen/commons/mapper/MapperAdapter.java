package com.elrefen.commons.mapper;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collection;

/** A default implementation for the {@link #map(Collection)} operation in the {@link Mapper} interface. */
public abstract class MapperAdapter<S, T> implements Mapper<S, T> {

	/**
	 * Maps each element in iteration order into a new ArrayList; empty input yields an empty list.
	 */
	@Override public Collection<T> map(Collection<S> sources) {
		return Stream.of(sources)
				.map(this::map)
				.collect(Collectors.toCollection(ArrayList::new));
	}
}
