package com.elrefen.inappmessages.view

import OKL.AppInjectionComponent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.inappmessages.domain.model.InAppMessageId
import com.elrefen.inappmessages.ioc.InAppMessageActivityInjectionComponentProvider
import com.elrefen.inappmessages.view.renderer.InAppMessageRendererFactory
import com.elrefen.inappmessages.viewmodel.InAppMessageViewModel
import com.elrefen.ioc.AppActivityModule
import com.elrefen.ioc.Injector
import telefonica.de.blau.R
import javax.inject.Inject

/**
 * Shows one in-app message full screen, drawn by the renderer of its module. The message comes
 * from where its id says; while it loads the screen shows its progress if asked to, and a message
 * that can't be had closes the screen.
 */
class InAppMessageActivity : BaseActivity() {

    @Inject lateinit var inAppMessageRendererFactory: InAppMessageRendererFactory

    @Inject lateinit var viewModel: InAppMessageViewModel

    override fun buildInjectionComponent(appInjectionComponent: AppInjectionComponent): Injector<InAppMessageActivity> =
        (appInjectionComponent as InAppMessageActivityInjectionComponentProvider)
            .getInAppMessageActivityComponent(AppActivityModule(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.in_app_message_activity)
        val progress = findViewById<View>(R.id.in_app_message_progress)!!
        progress.visibility = if (intent.getBooleanExtra("should_show_progress", false)) View.VISIBLE else View.GONE
        val messageId = intent.getSerializableExtra("in_app_message_id") as InAppMessageId
        viewModel.load(messageId, { message ->
            progress.visibility = View.GONE
            inAppMessageRendererFactory.get(message).render(this, findViewById<ViewGroup>(R.id.in_app_message_content)!!, message)
        }, { finish() })
    }
}
