package com.elrefen.maintenance.ui.presenter

/** What the maintenance presenter shows and does on its screen. */
interface MaintenanceView {
    fun setTitle(title: String)
    fun setMessage(message: String)
    fun setButton(button: String)
    fun close()
    fun closeAndReturnToMain()
}
