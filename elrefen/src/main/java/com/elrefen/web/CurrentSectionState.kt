package com.elrefen.web

/** Which section (page) of the web sections tab is shown. */
class CurrentSectionState {
    var position: Int = 0
}
