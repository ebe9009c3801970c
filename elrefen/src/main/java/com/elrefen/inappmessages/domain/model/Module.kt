/*
 * Declares the sealed base type for modules, with no members of its own.
 */
package com.elrefen.inappmessages.domain.model

sealed class Module
