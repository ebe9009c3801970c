package com.elrefen.adjust.sdk

import javax.inject.Inject

/** The attribution SDK switched off: it sends nothing. */
class DisabledAdjustSdk @Inject constructor() : AdjustSdk
