/*
 * Maps a message's intent action to the Android intent that opens it. The when must stay
 * exhaustive, so each new intent type needs its own branch here; today PERMISSIONS is the only
 * one.
 */
package com.elrefen.messenger.inappmessages

import android.content.Context
import android.content.Intent
import com.elrefen.inappmessages.GetIntentForAction
import com.elrefen.inappmessages.domain.model.IntentAction
import com.elrefen.inappmessages.domain.model.IntentTypes
import com.elrefen.messenger.permissions.ui.view.DetailedInitialPermissionsActivity

/** The screen a message's intent action opens: the permissions' explanation. */
class GetIntentForActionAdapter(private val context: Context) : GetIntentForAction {
    override fun invoke(action: IntentAction): Intent = when (action.intentType) {
        IntentTypes.PERMISSIONS -> Intent(context, DetailedInitialPermissionsActivity::class.java)
    }
}
