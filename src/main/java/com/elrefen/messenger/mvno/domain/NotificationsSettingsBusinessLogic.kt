/*
 * Saves marketing and service notification preferences through the repository and publishes
 * settings snapshots to subscribers of stream. Each save stamps the change with the current time
 * in seconds and handles the repository result in a progress callback. A failed save or an error
 * pushes the current settings with revertBackToPreviousState set to true.
 */
package com.elrefen.messenger.mvno.domain

import com.elrefen.messenger.mvno.domain.repository.ioc.CommsSettingRepository
import com.elrefen.messenger.mvno.usecase.GetNotificationsSettings
import com.elrefen.messenger.mvno.usecase.GetNotificationsSettingsSync
import com.elrefen.messenger.settings.domain.NotificationsSettings
import com.elrefen.messenger.util.TimeProvider

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

open class NotificationsSettingsBusinessLogic(private val getNotificationsSettings: GetNotificationsSettings,
											  private val getNotificationsSettingsSync: GetNotificationsSettingsSync,
											  private val commsSettingRepository: CommsSettingRepository,
											  private val timeProvider: TimeProvider)
{
	/**
	 * PublishSubject does not replay, so a subscriber only receives events sent after it
	 * subscribes. toSerialized lets onNext be called from different threads.
	 */
	private val notificationsSettingsSubject: Subject<NotificationsSettings> = PublishSubject.create<NotificationsSettings>().toSerialized()

	fun saveMarketingNotificationsPreferences(isChecked: Boolean)
	{
		val updatedTimestamp = timeProvider.getSystemCurrentTimeSecs()
		commsSettingRepository.saveMarketingComms(isChecked, updatedTimestamp).progress{
			refreshMarketingNotificationPreferences(it)
		}
	}

	private fun refreshMarketingNotificationPreferences(result: SaveMarketingComms)
	{
		when (result)
		{
			is SaveMarketingComms.Success ->
			{
				// The sync use case runs before the settings are read, so the emitted snapshot is
				// taken after it.
				getNotificationsSettingsSync()
				notificationsSettingsSubject.onNext(
						getNotificationsSettings()
				)
			}
			is SaveMarketingComms.RequestFailed ->
			{
				notificationsSettingsSubject.onNext(
						getNotificationsSettings().copy(
							revertBackToPreviousState = true)
				)
			}
			is SaveMarketingComms.Error ->
			{
				notificationsSettingsSubject.onNext(
						getNotificationsSettings().copy(
							revertBackToPreviousState = true)
				)
			}
		}
	}

	fun saveServiceNotificationsPreferences(isChecked: Boolean)
	{
		val updatedTimestamp = timeProvider.getSystemCurrentTimeSecs()
		commsSettingRepository.saveServiceComms(isChecked, updatedTimestamp).progress{
			refreshServiceNotificationPreferences(it)
		}
	}

	private fun refreshServiceNotificationPreferences(result: SaveServiceComms)
	{
		when (result)
		{
			is SaveServiceComms.Success ->
			{
				// On success, only the sync use case runs, and nothing is emitted here.
				getNotificationsSettingsSync()
			}
			is SaveServiceComms.RequestFailed ->
			{
				notificationsSettingsSubject.onNext(
						getNotificationsSettings().copy(
							revertBackToPreviousState = true)
				)
			}
			is SaveServiceComms.Error ->
			{
				notificationsSettingsSubject.onNext(
						getNotificationsSettings().copy(
							revertBackToPreviousState = true)
				)
			}
		}
	}

	/**
	 * getNotificationsSettings is evaluated when stream is called, not when a subscriber
	 * subscribes. That snapshot comes first, followed by later pushes from the subject.
	 */
	open fun stream(): Observable<NotificationsSettings> =
			notificationsSettingsSubject.hide()
					.startWith(getNotificationsSettings())

}
