package com.elrefen.commons.ui.listener

/** Hears the action bar's home button; closeIcon tells whether it showed a close icon. */
fun interface HomeButtonClickListener {
    fun onClick(closeIcon: Boolean)
}

/** Hears the system back key. */
fun interface SystemBackClickListener {
    fun onClick()
}

/** Hears the answer to a permission request. */
fun interface PermissionsRequestResultListener {
    fun onResult(permissions: Array<out String>, grantResults: IntArray)
}
