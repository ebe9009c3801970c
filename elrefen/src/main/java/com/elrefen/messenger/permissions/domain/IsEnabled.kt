package com.elrefen.messenger.permissions.domain

// Tagging interface
interface IsEnabled {
}
