package com.elrefen.toolkit;

/** The data-binding mapper of the toolkit library; none of its layouts binds here. */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
