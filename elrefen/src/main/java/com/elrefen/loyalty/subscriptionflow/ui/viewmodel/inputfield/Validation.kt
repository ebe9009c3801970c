/*
 * Pairs a predicate on a field value with the string resource shown when it returns false.
 */
package com.elrefen.loyalty.subscriptionflow.ui.viewmodel.inputfield

sealed class Validation<in T>(val predicate: (T) -> Boolean, val errorMessageRes: Int)
