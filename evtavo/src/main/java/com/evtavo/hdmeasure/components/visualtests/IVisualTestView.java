package com.evtavo.hdmeasure.components.visualtests;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;

/** The screen that hosts a visual test: it gives the presenter its intent and fragment manager. */
public interface IVisualTestView {
    Intent getIntent();

    FragmentManager getSupportFragmentManager();
}
