package com.elrefen.commons;

/** The data-binding mapper of the commons library; none of its layouts binds here. */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
