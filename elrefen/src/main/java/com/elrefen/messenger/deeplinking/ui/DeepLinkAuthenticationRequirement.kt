package com.elrefen.messenger.deeplinking.ui

enum class DeepLinkAuthenticationRequirement {
    AUTHENTICATED,
    NON_AUTHENTICATED,
    NONE
}
