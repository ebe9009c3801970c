/*
 * Drives the widget settings screen for one widget: start must run first, since it stores the
 * widget id and native type that the load coroutine, the item callbacks and save all read. A load
 * runs both lookups on the injected dispatcher, then either raises one error flag or builds the
 * line items, each of whose click lambdas captures its list position and the setting read in that
 * load. Choosing a line either saves at once or fills the second step's items. Saving writes the
 * native type, then the line and counter, then hands over to the save command.
 */
package com.elrefen.accountwidget.ui

import android.appwidget.AppWidgetManager
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import com.elrefen.accountwidget.adapter.HasLoggedAccount
import com.elrefen.accountwidget.domain.NativeWidgetType
import com.elrefen.accountwidget.domain.SetWidgetNativeType
import com.elrefen.accountwidget.subscriptions.data.SubscriptionOptionData
import com.elrefen.accountwidget.subscriptions.domain.CurrentWidgetSubscription
import com.elrefen.accountwidget.subscriptions.domain.GetCurrentWidgetSubscription
import com.elrefen.accountwidget.subscriptions.domain.GetWidgetSubscriptions
import com.elrefen.accountwidget.subscriptions.domain.NoWidgetSubscriptionsFound
import com.elrefen.accountwidget.subscriptions.domain.SetCurrentWidgetSubscription
import com.elrefen.accountwidget.subscriptions.domain.WidgetType
import com.elrefen.commons.coroutines.ActivityLifecycleCoroutineScope
import com.elrefen.commons.ui.CloseActivityActionCommand
import com.elrefen.core.util.ResourceProvider
import com.elrefen.statistics.analytics.AccountWidgetAnalyticsTracker
import com.elrefen.ui.common.component.feedback.FeedbackProvider
import com.elrefen.ui.utils.databinding.NonNullObservableField
import com.lordalin.platform.commons.base.Either
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import telefonica.de.blau.R

/**
 * The widget settings: the first step lists the account's lines; the account widget shows the
 * chosen line, the small one asks in a second step which of the line's counters it shows. Saving
 * keeps both for the widget and draws it.
 */
class AccountWidgetSettingsViewModel(
    private val setCurrentSubscription: SetCurrentWidgetSubscription,
    private val getSubscriptions: GetWidgetSubscriptions,
    private val closeActivityCommand: CloseActivityActionCommand,
    private val saveSettingsCommand: SaveWidgetSettingsAndCloseActivityActionCommand,
    private val hasLoggedAccount: HasLoggedAccount,
    private val feedbackProvider: FeedbackProvider,
    private val analyticsTracker: AccountWidgetAnalyticsTracker,
    private val lifecycleScope: ActivityLifecycleCoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    private val resourceProvider: ResourceProvider,
    private val openAppCommand: OpenAppActionCommand,
    private val setNativeType: SetWidgetNativeType,
    private val getCurrentSubscription: GetCurrentWidgetSubscription
) {
    /**
     * Read by onBack to choose between stepping back and leaving, and by the bindings to choose
     * which list shows.
     */
    val isFirstStep = ObservableBoolean(true)
    /**
     * Starts empty; only showLines, the second step and onBack set it, so a failed first load
     * leaves it empty.
     */
    val stepTitle = NonNullObservableField("")
    /**
     * loadLines clears this and shouldShowRetry before each load, and a failed load sets exactly
     * one of the two.
     */
    val shouldShowNoLinesError = ObservableBoolean(false)
    val shouldShowRetry = ObservableBoolean(false)
    val isLoading = ObservableBoolean(false)
    /**
     * Replaced as a whole on each successful load; stepping back from the second step keeps the
     * last list as it was.
     */
    val lines = MutableLiveData<List<PhoneLineSubscriptionItemViewModel>>()
    /**
     * Rebuilt each time a line is chosen on a widget whose native type is not DEFAULT.
     */
    val types = MutableLiveData<List<WidgetTypeItemViewModel>>()

    /**
     * Holds INVALID_APPWIDGET_ID until start sets it.
     */
    private var widgetId = AppWidgetManager.INVALID_APPWIDGET_ID
    private var nativeWidgetType = NativeWidgetType.DEFAULT

    /** With no account signed in, the app opens instead. */
    fun start(widgetId: Int, nativeWidgetType: NativeWidgetType) {
        // Both are stored before loading because the coroutine and the save path read these
        // fields, not the arguments.
        this.widgetId = widgetId
        this.nativeWidgetType = nativeWidgetType
        // The sign-in check runs only here; retry goes straight to loadLines.
        if (hasLoggedAccount()) loadLines() else openAppCommand()
    }

    fun retry() = loadLines()

    /** Back on the second step returns to the lines; on the first it leaves the settings unsaved. */
    fun onBack() {
        if (isFirstStep.get()) {
            analyticsTracker.trackWidgetSettingsScreenCanceledByTheUser()
            closeActivityCommand.execute()
        } else {
            // Only the flag and title change; the lines are not reloaded and their selection stays
            // as drawn.
            isFirstStep.set(true)
            stepTitle.set(resourceProvider.getString(R.string.account_widget_settings_lines_title))
        }
    }

    private fun loadLines() {
        // Set before launching, so a retry hides the old error at once and shows the spinner.
        isLoading.set(true)
        shouldShowRetry.set(false)
        shouldShowNoLinesError.set(false)
        lifecycleScope.launchWhenCreated {
            val result = withContext(dispatcher) { getSubscriptions(fresh = true) }
            // The stored setting is read even when the lines failed; a failed read becomes null,
            // so no line or counter shows as selected.
            val kept = withContext(dispatcher) { getCurrentSubscription(widgetId) }.getOrNull()
            // Cleared before branching, so the spinner goes away on success and on every failure.
            isLoading.set(false)
            when (result) {
                is Either.Left -> if (result.value == NoWidgetSubscriptionsFound) shouldShowNoLinesError.set(true) else shouldShowRetry.set(true)
                is Either.Right -> showLines(result.value, kept)
            }
        }
    }

    private fun showLines(subscriptions: List<SubscriptionOptionData>, kept: CurrentWidgetSubscription?) {
        // Resets to the first step, so a reload after visiting the second step shows the lines
        // again.
        isFirstStep.set(true)
        stepTitle.set(resourceProvider.getString(R.string.account_widget_settings_lines_title))
        // The list index goes to analytics on click; with a stored line id of 7, the item whose id
        // is 7 starts selected.
        lines.value = subscriptions.mapIndexed { position, line ->
            PhoneLineSubscriptionItemViewModel(line.id, line.name, line.description, line.id == kept?.subscription?.id) {
                onLineChosen(position, line, kept)
            }
        }
    }

    private fun onLineChosen(position: Int, line: SubscriptionOptionData, kept: CurrentWidgetSubscription?) {
        analyticsTracker.trackSubscriptionSelected(position)
        // A DEFAULT native widget skips the second step and saves the line with
        // WidgetType.DEFAULT.
        if (nativeWidgetType == NativeWidgetType.DEFAULT) {
            save(line, WidgetType.DEFAULT)
            return
        }
        isFirstStep.set(false)
        stepTitle.set(resourceProvider.getString(R.string.account_widget_settings_types_title))
        // Names are matched to enum constants exactly and unknown ones dropped: ["DATA", "SMS"]
        // gives one DATA item, since SMS is no WidgetType.
        types.value = line.possibleWidgetTypes.mapNotNull { name -> WidgetType.values().find { it.name == name } }.map { type ->
            WidgetTypeItemViewModel(type, resourceProvider.getString(typeName(type)), type == kept?.widgetType) { save(line, type) }
        }
    }

    /**
     * The when has no else branch, so a new WidgetType constant needs a string here before the
     * code compiles.
     */
    private fun typeName(type: WidgetType) = when (type) {
        WidgetType.DATA -> R.string.account_widget_type_data
        WidgetType.MINUTE -> R.string.account_widget_type_minute
        WidgetType.UNITS -> R.string.account_widget_type_units
        WidgetType.EXTRA_CHARGES -> R.string.account_widget_type_extra_charges
        WidgetType.BALANCE -> R.string.account_widget_type_balance
        WidgetType.DEFAULT -> R.string.account_widget_type_default
    }

    private fun save(line: SubscriptionOptionData, type: WidgetType) {
        // The small provider only draws widgets whose stored native type is SMALL, so the type and
        // the line are stored before saveSettingsCommand runs.
        setNativeType(widgetId, nativeWidgetType)
        setCurrentSubscription(widgetId, line.id, type)
        saveSettingsCommand(widgetId)
    }
}
