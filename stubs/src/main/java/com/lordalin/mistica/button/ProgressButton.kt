/* Stand-in for the design-system library (see button/Button.kt): a button that shows a loading text while busy. */
package com.lordalin.mistica.button

import android.content.Context
import android.util.AttributeSet

open class ProgressButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    android.widget.Button(context, attrs) {

    private var loadingText: CharSequence? = null
    private var idleText: CharSequence? = null

    var isLoading = false
        private set

    fun setLoadingText(text: CharSequence?) {
        loadingText = text
    }

    fun showLoading() {
        if (isLoading) return
        isLoading = true
        idleText = text
        text = loadingText ?: text
        isClickable = false
    }

    fun hideLoading() {
        if (!isLoading) return
        isLoading = false
        text = idleText
        isClickable = true
    }

    fun setIsLoading(loading: Boolean) = if (loading) showLoading() else hideLoading()
}
