package com.elrefen.explore.content.repository

/** The explore feed: its categories and its modules, in the order the backend gives them. */
data class ContentData(
    val categories: List<CategoryData>,
    val modules: List<ModuleData>
)

data class CategoryData(val id: String, val name: String)
