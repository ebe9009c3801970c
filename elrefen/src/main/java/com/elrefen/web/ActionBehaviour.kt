/*
 * Sealed base for how back or close actions behave; ConfirmBehavior is one variant.
 */
package com.elrefen.web

sealed class ActionBehaviour
