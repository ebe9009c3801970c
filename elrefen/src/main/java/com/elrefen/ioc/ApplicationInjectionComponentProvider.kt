/*
 * Implemented by the application context to expose the app-wide injection component.
 */
package com.elrefen.ioc

import OKL.AppInjectionComponent

interface ApplicationInjectionComponentProvider {
    fun getInjectionComponent(): AppInjectionComponent
}
