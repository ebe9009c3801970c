package com.elrefen.explore.content.usecase

import com.elrefen.explore.content.repository.ModuleData
import com.elrefen.explore.tracking.ModuleContext

/**
 * The tracking context of a feed module: its type and cards type as the backend names them, its
 * name and its position (from 1). Unknown modules have none.
 */
open class ModuleContextBuilder {
    open fun build(moduleIndex: Int, moduleData: ModuleData): ModuleContext? {
        val position = moduleIndex + 1
        return when (moduleData) {
            ModuleData.UnknownModuleData -> null
            is ModuleData.BannerData -> ModuleContext("banner", null, moduleData.name, position)
            is ModuleData.CarouselData.FeaturedCarouselData -> ModuleContext("carousel", "feature", moduleData.name, position)
            is ModuleData.CarouselData.MediaCarouselData -> ModuleContext("carousel", "media", moduleData.name, position)
            is ModuleData.CarouselData.ProductCarouselData -> ModuleContext("carousel", "product", moduleData.name, position)
            is ModuleData.TariffsListData -> ModuleContext("list", "list", moduleData.name, position)
        }
    }
}
