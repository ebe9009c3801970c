package storage

import com.elrefen.storage.Constant

/** Preference keys of the deprecated tabs' config (the main tab and each tab's url). */
enum class TabStorageKeys : Constant {
    MAIN_TAB, START_TAB_URL, EXPLORE_TAB_URL, VALORIZA_CONFIG, TOP_UP_TAB_URL, MAIS_TAB_URL, INVOICES_TAB_URL;

    override val keyName: String
        get() = "${javaClass.simpleName}_$name"
}
