/*
 * Shows the assistant's discoverability screen, where a RecyclerView lists categories, suggestion
 * buttons and text items under a title, with a back button and a progress bar. The presenter
 * receives the fragment in onCreate and then drives it through the view methods (setElements,
 * setSecondLevelElements, setBackElements, show/hide calls). Taps on renderers and on the back
 * button go back to the presenter. The collection and adapter are built in onCreate, before any
 * view exists, and are attached to the list in onCreateView. Level changes are animated in two
 * steps: current items leave at once, and a job delayed by 400 ms inserts the new ones, with
 * elementsGeneration discarding jobs that have become stale.
 */
package com.elrefen.messenger.assistant.ui.view.discoverability

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pedrogomez.renderers.AdapteeCollection
import com.pedrogomez.renderers.ListAdapteeCollection
import com.pedrogomez.renderers.RVRendererAdapter
import com.pedrogomez.renderers.Renderer
import com.pedrogomez.renderers.RendererBuilder
import com.elrefen.assistant.data.model.AssistantRequest
import com.elrefen.assistant.data.model.exceptions.AssistantError
import com.elrefen.assistant.domain.model.AssistantState
import com.elrefen.assistant.domain.model.discoverability.Category
import com.elrefen.assistant.domain.model.discoverability.DiscoverabilityElement
import com.elrefen.assistant.domain.model.discoverability.SuggestionButton
import com.elrefen.assistant.domain.model.discoverability.SuggestionText
import com.elrefen.assistant.ui.AssistantActionsListener
import com.elrefen.assistant.ui.AssistantDiscoverabilityView
import com.elrefen.assistant.ui.discoverability.DiscoverabilityViewCallback
import com.elrefen.assistant.ui.presenter.DiscoverabilityPresenter
import com.elrefen.assistant.ui.views.AssistantAnimatedFragment
import com.elrefen.assistant.ui.views.EndAnimationListener
import com.elrefen.assistant.ui.views.discoverability.MarginElementDivider
import com.elrefen.assistant.ui.views.discoverability.animation.DiscoverabilityAnimator
import com.elrefen.assistant.ui.views.discoverability.renderer.DiscoverabilityCategoryRenderer
import com.elrefen.assistant.ui.views.discoverability.renderer.DiscoverabilitySuggestionRenderer
import com.elrefen.assistant.ui.views.discoverability.renderer.DiscoverabilityTextRenderer
import com.elrefen.common.imageloader.ImageLoader
import com.elrefen.commons.analytics.Screen
import com.elrefen.commons.concurrent.JobConfig
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.commons.ui.BaseFragment
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCActivity
import com.elrefen.ioc.IoCFragment
import com.elrefen.messenger.assistant.ui.view.AssistantMainActivity
import jp.wasabeef.recyclerview.animators.BaseItemAnimator
import com.elrefen.ui.utils.getThemeColor
import javax.inject.Inject
import telefonica.de.blau.R

class DiscoverabilityModeFragment : AssistantAnimatedFragment(), AssistantDiscoverabilityView {

    companion object {
        /**
         * Tag given to the delayed insertion jobs that setElementsWithAnimation schedules.
         */
        private const val DELAYED_JOB_TAG = "AnimationInDiscoverability"

        fun getInstance(): BaseFragment {
            return DiscoverabilityModeFragment()
        }
    }

    interface DiscoverabilityModeInjection : Injector<DiscoverabilityModeFragment>

    /**
     * The hosting activity has to supply this provider, because buildInjectionComponent looks it
     * up to obtain the injector for this fragment.
     */
    interface InjectionComponentProvider {
        fun getDiscoverabilityModeInjectionComponent(): DiscoverabilityModeInjection
    }

    private lateinit var greeting: TextView
    private lateinit var divider: View
    private var mainContainer: ConstraintLayout? = null
    private lateinit var elementsCollection: AdapteeCollection<DiscoverabilityElement>
    private lateinit var elementsAdapter: RVRendererAdapter<DiscoverabilityElement>
    private lateinit var elementsList: RecyclerView
    private lateinit var back: ImageView
    private lateinit var progressBar: ProgressBar
    private lateinit var discoverabilityRendererBuilder: RendererBuilder<DiscoverabilityElement>
    /**
     * Bumped by every animated replacement; a delayed insertion applies its list only if this
     * still equals the value it captured, so after quick successive level changes only the latest
     * list is inserted.
     */
    private var elementsGeneration = 0

    @Inject
    lateinit var presenter: DiscoverabilityPresenter
    @Inject
    lateinit var imageLoader: ImageLoader
    @Inject
    lateinit var animator: DiscoverabilityAnimator
    @Inject
    lateinit var jobDispatcher: JobDispatcher

    override fun buildInjectionComponent(
        ioCActivity: IoCActivity
    ): Injector<out IoCFragment> {
        return ioCActivity.getComponentProvider(InjectionComponentProvider::class.java)
            .getDiscoverabilityModeInjectionComponent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts empty; the adapter keeps this same collection, so later clear and addAll calls on
        // it change what the list shows once the adapter is notified.
        elementsCollection = ListAdapteeCollection(listOf())
        discoverabilityRendererBuilder = buildRendererBuilder()
        elementsAdapter = RVRendererAdapter(discoverabilityRendererBuilder, elementsCollection)

        // The presenter is attached here, but the views are mapped only later in onCreateView, so
        // view methods that touch them rely on onCreateView having run.
        presenter.onCreate(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_assistant_discoverability, container, false)
        mapViews(view)
        // post queues the entry animation on the UI thread after the current pass, and
        // presenter.onViewVisible is handed to the animator as its completion callback.
        mainContainer?.post {
            animator.startAnimation(mainContainer) { presenter.onViewVisible() }
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        screenTransitionController.onScreenChanged(Screen.ASSISTANT_HELP)
    }

    override fun onStop() {
        // The presenter is stopped before the fragment's own onStop runs.
        presenter.onStop()
        super.onStop()
    }

    override fun executeEndAnimation(newState: AssistantState, listener: EndAnimationListener) {
        // If the views were never created, mainContainer is null and neither the animation nor
        // listener.onFinish runs.
        mainContainer?.let {
            animator.endAnimation(it) { listener.onFinish() }
        }
    }

    private fun buildRendererBuilder(): RendererBuilder<DiscoverabilityElement> {
        // Each bind maps an element class to the renderer class of the prototype added just before
        // it, so Category rows use the category renderer, SuggestionButton rows the suggestion
        // renderer and SuggestionText rows the text renderer.
        return RendererBuilder<DiscoverabilityElement>()
            .withPrototype(buildCategoryRendererPrototype())
            .bind(Category::class.java, DiscoverabilityCategoryRenderer::class.java)
            .withPrototype(buildSuggestionRendererPrototype())
            .bind(SuggestionButton::class.java, DiscoverabilitySuggestionRenderer::class.java)
            .withPrototype(buildTextRendererPrototype())
            .bind(SuggestionText::class.java, DiscoverabilityTextRenderer::class.java)
    }

    private fun buildTextRendererPrototype(): Renderer<out DiscoverabilityElement> {
        return DiscoverabilityTextRenderer()
    }

    private fun buildSuggestionRendererPrototype(): Renderer<out DiscoverabilityElement> {
        // The listener only forwards the selected suggestion's id to the presenter.
        return DiscoverabilitySuggestionRenderer(object :
            DiscoverabilitySuggestionRenderer.Listener {
            override fun onSuggestionSelected(id: String) {
                presenter.onSuggestionSelected(id)
            }
        })

    }

    private fun buildCategoryRendererPrototype(): Renderer<out DiscoverabilityElement> {
        return DiscoverabilityCategoryRenderer(
            imageLoader,
            object : DiscoverabilityCategoryRenderer.Listener {
                override fun onCategorySelected(id: String, title: String) {
                    presenter.onCategorySelected(id, title)
                }
            })
    }

    private fun mapViews(view: View) {
        mainContainer = view.findViewById(R.id.main_container)!!
        divider = view.findViewById(R.id.divider)!!

        initElementsList(view)
        initTitleView(view)
        initBackView(view)
        initProgressBar(view)
    }

    private fun initTitleView(view: View) {
        greeting = view.findViewById(R.id.discoverability_title_textview)!!
    }

    private fun initBackView(view: View) {
        back = view.findViewById(R.id.back)!!
        back.setOnClickListener {
            presenter.onBackSelected()
        }
    }

    private fun initElementsList(view: View) {
        elementsList = view.findViewById(R.id.elementsList)!!
        elementsList.layoutManager = LinearLayoutManager(activity)
        // The margin divider is added only when the fragment has a context at this point.
        context?.let { it ->
            elementsList.addItemDecoration(MarginElementDivider(it))
        }
        elementsList.adapter = elementsAdapter
    }

    private fun initProgressBar(view: View) {
        progressBar = view.findViewById(R.id.progressBar)!!

        context?.let {
            // SRC_IN keeps the spinner's shape but paints it entirely in the theme's colorInverse.
            progressBar.indeterminateDrawable?.setColorFilter(
                it.getThemeColor(R.attr.colorInverse),
                PorterDuff.Mode.SRC_IN
            )
        }
    }

    /**
     * Used for the first level: the title gets its start animation, and the elements are appended
     * with addAll rather than replacing the current items, then the layout animation plays from
     * the bottom across all rows.
     */
    override fun setElements(elements: List<DiscoverabilityElement>, title: String) {

        this.setTitle(title)
        val animation =
            AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_from_bottom)
        elementsList.layoutAnimation = animation
        elementsCollection.addAll(elements)
        elementsAdapter.notifyDataSetChanged()
        elementsList.scheduleLayoutAnimation()
    }

    override fun setBackElements(elements: List<DiscoverabilityElement>, title: String) {
        // Going back uses the left animator to bring items in and the right one to take them out,
        // the reverse of setSecondLevelElements, so the two directions slide opposite ways.
        this.changeTitle(title)
        setElementsWithAnimation(elements, animator.getLeftItemAnimator(), animator.getRightItemAnimator())
    }

    override fun setSecondLevelElements(elements: List<DiscoverabilityElement>, title: String) {
        this.changeTitle(title)
        setElementsWithAnimation(elements, animator.getRightItemAnimator(), animator.getLeftItemAnimator())
    }

    // Removes the current items with the exit animator, then inserts the new ones
    // with the enter animator after a short delay.
    private fun setElementsWithAnimation(
        elements: List<DiscoverabilityElement>,
        enterAnimator: BaseItemAnimator,
        exitAnimator: BaseItemAnimator
    ) {
        // The size is read before clear so the removal notice covers exactly the old rows, e.g. 5
        // items give notifyItemRangeRemoved(0, 5).
        val oldSize = elementsCollection.size()
        // Example: two level changes within 400 ms produce generations 1 and 2; when the first job
        // runs it finds 1 != 2 and inserts nothing.
        val generation = ++elementsGeneration
        // The exit animator must be set before the removal notice so the removed rows animate with
        // it.
        elementsList.itemAnimator = exitAnimator
        elementsCollection.clear()
        elementsAdapter.notifyItemRangeRemoved(0, oldSize)
        // The delay runs on the dispatcher, and the insertion is posted back to the main thread
        // because it touches the adapter and the RecyclerView.
        jobDispatcher.execute(
            JobConfig.newInstance().afterMillis(400).withTag(DELAYED_JOB_TAG)
        ) {
            jobDispatcher.postOnMainThread {
                if (generation == elementsGeneration) {
                    // The enter animator replaces the exit one only at insertion time, so the
                    // removal above finishes with the exit style.
                    elementsList.itemAnimator = enterAnimator
                    elementsCollection.addAll(elements)
                    elementsAdapter.notifyItemRangeInserted(0, elements.size)
                }
            }
        }
    }

    fun showLoading() {
        // hideLoading sets GONE, so the spinner then takes no layout space.
        progressBar.visibility = View.VISIBLE
    }

    override fun showBack() {
        back.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        progressBar.visibility = View.GONE
    }

    override fun hideBack() {
        back.visibility = View.GONE
    }

    override fun showError(error: AssistantError) {
        // Errors are shown by the host activity; when the fragment is detached nothing is shown.
        getViewCallback()?.showDiscoverabilityError(error)
    }

    override fun sendRequestToConversation(request: AssistantRequest) {
        // The host activity must implement AssistantActionsListener; a detached fragment or
        // another host makes this cast throw.
        val assistantActionsListener: AssistantActionsListener =
            activity as AssistantActionsListener
        assistantActionsListener.onAssistantActionPressed(request)
    }

    private fun setTitle(title: String) {
        greeting.text = title
        // The divider becomes visible only when the title's start animation calls back, so on the
        // first level it appears after the title.
        animator.startLevelAnimation(greeting) {
            divider.visibility = View.VISIBLE
        }
    }

    private fun changeTitle(title: String) {
        // The new text is set inside the end callback, so the old title finishes its exit before
        // the new one animates in; the divider is left unchanged.
        animator.endLevelAnimation(greeting) {
            greeting.text = title
            animator.startLevelAnimation(greeting)
        }
    }

    private fun getViewCallback(): DiscoverabilityViewCallback? {
        // Returns null when detached; otherwise the host must be AssistantMainActivity, which acts
        // as the DiscoverabilityViewCallback.
        return (activity ?: return null) as AssistantMainActivity
    }
}
