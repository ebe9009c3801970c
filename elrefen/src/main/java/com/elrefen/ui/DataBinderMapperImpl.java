package com.elrefen.ui;

/** The data-binding mapper of the ui library; none of its layouts binds here. */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
