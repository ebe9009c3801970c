package com.elrefen.palette;

/** The data-binding mapper of the palette library; none of its layouts binds here. */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
