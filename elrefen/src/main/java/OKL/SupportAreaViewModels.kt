package OKL

import com.elrefen.support.area.ui.viewmodels.SearchTopicRowViewModel
import com.elrefen.support.area.ui.viewmodels.SupportAreaModuleViewModel

// The support tab's rows that carry no data.

/** The header row above the search's results. */
object SearchHeaderViewModel : SearchTopicRowViewModel()

/** The area has a search: the tab shows its search action. */
object SearchModuleViewModel : SupportAreaModuleViewModel(emphasized = false)

/** The tab's header, above its modules. */
object HeaderViewModel : SupportAreaModuleViewModel(emphasized = false)

/** A line between two modules. */
object DividerViewModel : SupportAreaModuleViewModel(emphasized = false)

/** A space below a module that overlays the header or before an emphasized one. */
object SpacerViewModel : SupportAreaModuleViewModel(emphasized = false)
