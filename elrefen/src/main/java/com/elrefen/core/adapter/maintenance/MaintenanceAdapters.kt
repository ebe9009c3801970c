package com.elrefen.core.adapter.maintenance

import com.elrefen.maintenance.domain.GetNavigableSections
import com.elrefen.messenger.bottomnavbar.domain.GetNavBarTabs
import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Whether an account is signed in, for the maintenance info kept per account. */
class HasLoggedAccountAdapter(private val hasLoggedAccount: HasLoggedAccount) : com.elrefen.maintenance.adapter.HasLoggedAccount {
    override fun invoke(): Boolean = hasLoggedAccount.get()
}

/** The bottom bar's sections by their tab ids, in the bar's order. */
class GetNavigableSectionsAdapter(private val getNavBarTabs: GetNavBarTabs) : GetNavigableSections {
    override fun invoke(): Flow<List<String>> = getNavBarTabs().map { state -> state.sections.map { it.id.value } }
}
