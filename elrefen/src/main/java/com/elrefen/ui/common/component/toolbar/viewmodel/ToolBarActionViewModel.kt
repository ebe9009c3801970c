package com.elrefen.ui.common.component.toolbar.viewmodel

/** An action shown in the tool bar. */
class ToolBarActionViewModel
