package com.elrefen.messenger.permissions

import android.Manifest
import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import com.elrefen.CurrentLocale
import com.elrefen.android.AndroidInfo
import com.elrefen.base.Base
import com.elrefen.commons.util.persistence.SharedPreferencesKeyValueStorage
import com.elrefen.deferred.JobDeferredManager
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCActivity_MembersInjector
import com.elrefen.json.MoshiJson
import com.elrefen.messenger.permissions.data.InitialPermissionsRepository_Factory
import com.elrefen.messenger.permissions.domain.InitialPermissionData
import com.elrefen.messenger.permissions.domain.InitialPermissionId
import com.elrefen.messenger.permissions.domain.IsEnabled
import com.elrefen.messenger.permissions.domain.MigratePersistedDataIfNeeded_Factory
import com.elrefen.messenger.permissions.ioc.CompatSystemPermissionsManager
import com.elrefen.messenger.permissions.ui.DetailedInitialPermissionsPresenter
import com.elrefen.messenger.permissions.ui.view.DetailedInitialPermissionsActivity
import com.elrefen.messenger.permissions.ui.view.DetailedInitialPermissionsActivity_MembersInjector
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import telefonica.de.blau.R

@RunWith(RobolectricTestRunner::class)
class DetailedInitialPermissionsTest {

    private val base = Base()
    private val storage = SharedPreferencesKeyValueStorage(base.deferredFactory,
        MoshiJson(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()),
        base.app.getSharedPreferences("initial_permissions", Context.MODE_PRIVATE), base.dispatcher)
    private val repository = InitialPermissionsRepository_Factory.newInstance(storage)
    private val enabled = object : IsEnabled {}
    private val notifications = InitialPermissionData(InitialPermissionId.NOTIFICATIONS, setOf(Manifest.permission.READ_PHONE_STATE),
        R.string.notifications_disclaimer_title, R.string.notifications_disclaimer_detail_title,
        R.string.notifications_disclaimer_detail_description, enabled)
    private val contacts = InitialPermissionData(InitialPermissionId.CONTACTS, setOf(Manifest.permission.READ_CONTACTS),
        R.string.detailed_permissions_title, R.string.detailed_permissions_title, R.string.detailed_permissions_close, enabled)
    private val bl = InitialPermissionsBL_Factory.newInstance(setOf(notifications, contacts), CompatSystemPermissionsManager(base.app),
        repository, base.deferredFactory, JobDeferredManager(base.executors, base.deferredFactory, base.dispatcher),
        MigratePersistedDataIfNeeded_Factory.newInstance(repository), AndroidInfo())

    private fun rows(): List<String> {
        val controller = Robolectric.buildActivity(DetailedInitialPermissionsActivity::class.java,
            Intent(base.app, DetailedInitialPermissionsActivity::class.java))
        controller.get().injector = object : Injector<DetailedInitialPermissionsActivity> {
            override fun inject(target: DetailedInitialPermissionsActivity) {
                IoCActivity_MembersInjector.injectCurrentLocale(target, CurrentLocale().apply { init(base.app, "de-DE") })
                DetailedInitialPermissionsActivity_MembersInjector.injectPresenter(target, DetailedInitialPermissionsPresenter(bl))
            }
        }
        val list = controller.setup().get().findViewById<LinearLayout>(R.id.detailed_permissions_list)!!
        return (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.detailed_permission_description)!!.text.toString()
        }
    }

    @Test
    fun theScreenExplainsOnlyThePermissionsStillToAsk() {
        var required: Set<InitialPermissionData>? = null
        bl.bootStrapInitialPermissions().done { @Suppress("UNCHECKED_CAST") run { required = it as Set<InitialPermissionData> } }
        repository.initialPermissionData = required!!
        assertEquals(2, rows().size)

        shadowOf(base.app).grantPermissions(Manifest.permission.READ_CONTACTS)
        assertEquals(listOf("So that we can tell you about your bills, usage and offers."), rows())

        bl.saveInitialPermissionsAlreadyRequested(setOf(Manifest.permission.READ_PHONE_STATE))
        assertEquals(emptyList<String>(), rows())
    }
}
