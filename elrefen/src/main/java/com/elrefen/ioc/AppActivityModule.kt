package com.elrefen.ioc

import androidx.appcompat.app.AppCompatActivity

/** The activity module that the app graph's own screen getters take. */
open class AppActivityModule(activity: AppCompatActivity) : ActivityModule(activity)
