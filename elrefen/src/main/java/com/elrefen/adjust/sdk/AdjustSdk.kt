package com.elrefen.adjust.sdk

/** The attribution SDK as the app's graph hands it out; this build provides the disabled one. */
interface AdjustSdk
