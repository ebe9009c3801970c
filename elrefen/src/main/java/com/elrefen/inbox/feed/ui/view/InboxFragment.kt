/*
 * Shows the inbox feed in a RecyclerView and switches between a skeleton, the list, an empty state
 * and a retry view according to states pushed by InboxViewModel. In onViewCreated the view model
 * is bound first, then the views are wired, then viewModel.onCreate() starts the flow. Scroll
 * events and adapter insertions go back to the view model together with the current scroll
 * position, so it can decide when to show the scroll content indicator or emit effects.
 * onDestroyView removes the listener, observer and Rx subscriptions tied to the destroyed view.
 */
package com.elrefen.inbox.feed.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lordalin.mistica.contentindicator.ScrollContentIndicator
import com.lordalin.mistica.emptystate.screen.EmptyStateScreenView
import com.lordalin.mistica.feedback.error.LoadErrorFeedbackView
import com.lordalin.mistica.list.decoration.divider.DividerItemDecoration
import com.elrefen.commons.exhaustive
import com.elrefen.commons.ui.BaseFragment
import com.elrefen.commons.ui.extensions.addOnBottomScrollListener
import com.elrefen.commons.ui.extensions.isScrollAtTop
import com.elrefen.commons.ui.recyclerview.ScrollAction
import com.elrefen.commons.ui.recyclerview.ScrollListener
import telefonica.de.blau.R
import com.elrefen.inbox.feed.ui.view.model.InboxViewEffect
import com.elrefen.inbox.feed.ui.view.model.InboxViewState
import com.elrefen.inbox.feed.ui.view.model.ScrollContentIndicatorViewState
import com.elrefen.inbox.feed.ui.view.renderer.InboxEmptyCaseRenderer
import com.elrefen.inbox.feed.ui.view.renderer.InboxRendererListAdapter
import com.elrefen.inbox.feed.ui.view.renderer.InboxRetryCaseRenderer
import com.elrefen.inbox.feed.ui.viewmodel.InboxItem
import com.elrefen.inbox.feed.ui.viewmodel.InboxViewModel
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCActivity
import com.elrefen.ui.CustomAnimationsConfig
import io.reactivex.disposables.CompositeDisposable

class InboxFragment : BaseFragment() {

    /**
     * Read by bindViewModel, so it must be assigned before onViewCreated runs.
     */
    internal lateinit var viewModelProvider: InboxViewModel.Provider

    internal lateinit var viewModel: InboxViewModel

    private lateinit var skeletonView: View
    private lateinit var emptyCaseView: EmptyStateScreenView
    private lateinit var retryView: LoadErrorFeedbackView
    private lateinit var recyclerView: RecyclerView
    private lateinit var scrollContentIndicatorViewStub: ViewStub
    /**
     * Stays null until the first Visible indicator state inflates the stub, so hiding before that
     * does nothing.
     */
    private var scrollContentIndicator: ScrollContentIndicator? = null

    internal lateinit var inboxAdapter: InboxRendererListAdapter
    internal lateinit var inboxEmptyCaseRenderer: InboxEmptyCaseRenderer
    internal lateinit var inboxRetryCaseRenderer: InboxRetryCaseRenderer
    /**
     * Cleared rather than disposed in onDestroyView, so the same container can take new
     * subscriptions if the view is created again.
     */
    private val subscriptions = CompositeDisposable()

    /**
     * Kept as fields only so onDestroyView can detach exactly the instances that setUpViews
     * attached.
     */
    private lateinit var scrollListener: RecyclerView.OnScrollListener
    private lateinit var inboxLayoutManager: LinearLayoutManager
    private lateinit var adapterDataObserver: RecyclerView.AdapterDataObserver

    /**
     * The component comes from a provider looked up on the hosting activity.
     */
    override fun buildInjectionComponent(ioCActivity: IoCActivity): Injector<InboxFragment> {
        return ioCActivity
            .getComponentProvider(InjectionComponentProvider::class.java)
            .getInboxFragment()
    }

    private fun bindViewModel() {
        viewModel = viewModelProvider.get(this)
        viewModel.inboxViewStates.observe(viewLifecycleOwner) { onInboxViewState(it) }
        viewModel.scrollContentIndicatorViewStates.observe(viewLifecycleOwner) {
            onScrollContentIndicatorViewState(it)
        }
        viewModel.inboxViewEffects
            .subscribe { onViewEffect(it) }
            .apply { subscriptions.add(this) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.inbox_fragment, container, false)
    }

    /**
     * The adapter is a field that can outlive this view, so its observer is unregistered here;
     * otherwise it would keep reporting insertions against a destroyed RecyclerView.
     */
    override fun onDestroyView() {
        recyclerView.removeOnScrollListener(scrollListener)
        inboxAdapter.unregisterAdapterDataObserver(adapterDataObserver)
        subscriptions.clear()
        viewModel.onDestroy()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setUpViews, which reads viewModel for method references and listener
        // callbacks.
        bindViewModel()
        setUpViews(view)
        viewModel.onCreate()
    }

    private fun onInboxViewState(inboxViewState: InboxViewState) {
        when (inboxViewState) {
            is InboxViewState.ContentLoaded -> {
                // New content is diffed into the adapter before the list is revealed.
                inboxAdapter.diffUpdate(inboxViewState.content)
                skeletonView.visibility = View.GONE
                emptyCaseView.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
                retryView.visibility = View.GONE
            }
            InboxViewState.Loading -> {
                skeletonView.visibility = View.VISIBLE
                emptyCaseView.visibility = View.GONE
                recyclerView.visibility = View.GONE
                retryView.visibility = View.GONE
            }
            is InboxViewState.EmptyCase -> {
                skeletonView.visibility = View.GONE
                recyclerView.visibility = View.GONE

                // Filled before it becomes visible, so the empty state never appears without its
                // content.
                inboxEmptyCaseRenderer.render(inboxViewState, emptyCaseView)

                emptyCaseView.visibility = View.VISIBLE
                retryView.visibility = View.GONE
            }
            is InboxViewState.RetryCase -> {
                skeletonView.visibility = View.GONE
                emptyCaseView.visibility = View.GONE
                recyclerView.visibility = View.GONE

                inboxRetryCaseRenderer.render(inboxViewState, retryView)
            }
        }.exhaustive
    }

    private fun onScrollContentIndicatorViewState(
        scrollContentIndicatorViewState: ScrollContentIndicatorViewState,
    ) {
        when (scrollContentIndicatorViewState) {
            is ScrollContentIndicatorViewState.Visible -> {
                showScrollContentIndicator(scrollContentIndicatorViewState)
            }
            ScrollContentIndicatorViewState.Hidden -> {
                hideScrollContentIndicator()
            }
        }.exhaustive
    }

    private fun onViewEffect(viewEffect: InboxViewEffect) {
        when (viewEffect) {
            // DefaultEffect needs no UI action.
            InboxViewEffect.DefaultEffect -> {}
            InboxViewEffect.AlternateEffect -> {
                // AlternateEffect scrolls the list back to the first item.
                recyclerView.smoothScrollToPosition(0)
            }
        }.exhaustive
    }

    private fun setUpViews(view: View) {
        // Every id here must exist in inbox_fragment; a missing one throws on the `!!` as soon as
        // the view is created.
        recyclerView = view.findViewById<RecyclerView>(R.id.inbox_list)!!
        skeletonView = view.findViewById<View>(R.id.inbox_skeleton)!!
        emptyCaseView = view.findViewById<EmptyStateScreenView>(R.id.inbox_empty_case)!!
        retryView = view.findViewById<LoadErrorFeedbackView>(R.id.inbox_retry)!!
        scrollContentIndicatorViewStub =
            view.findViewById<ViewStub>(R.id.scroll_content_indicator_view_stub)!!

        inboxLayoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = inboxLayoutManager
        recyclerView.adapter = inboxAdapter
        // With no item animator, diff updates apply without the default insert, remove and change
        // animations.
        recyclerView.itemAnimator = null
        recyclerView.addItemDecoration(
            DividerItemDecoration(requireContext(), inboxAdapter, R.drawable.generic_divider)
        )
        recyclerView.addOnBottomScrollListener {
            viewModel.onBottomScroll()
        }

        // Pairs the visibility check with the view model callback that runs when the check holds
        // during scrolling.
        scrollListener = ScrollListener(
            ScrollAction(::isFirstNotificationCompletelyVisible, viewModel::onFirstNotificationCompletelyVisible)
        )
        recyclerView.addOnScrollListener(scrollListener)

        adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // The banner check uses the adapter's current list at the moment of insertion, so
                // it matches the positions that were just reported.
                val hasBanner = inboxAdapter.currentList.firstOrNull() is InboxItem.Banner
                // Besides the inserted range, the view model gets the scroll state of that moment,
                // so it can decide whether the new items need the indicator.
                viewModel.onItemRangeInserted(
                    positionStart,
                    itemCount,
                    recyclerView.isScrollAtTop(),
                    isFirstNotificationCompletelyVisible(),
                    hasBanner
                )
            }
        }
        inboxAdapter.registerAdapterDataObserver(adapterDataObserver)
    }

    /**
     * Example: with a banner, a first completely visible position of 0 or 1 gives true and 2 gives
     * false; without a banner, only 0 counts. If nothing is fully visible, the layout manager
     * returns -1 and the result is false.
     */
    private fun isFirstNotificationCompletelyVisible(): Boolean {
        val position = inboxLayoutManager.findFirstCompletelyVisibleItemPosition()
        val hasBanner = inboxAdapter.currentList.firstOrNull() is InboxItem.Banner

        // A leading banner takes position 0, so the first notification may be at position 1
        return if (hasBanner) {
            return position == 1 || position == 0
        } else {
            position == 0
        }
    }

    private fun showScrollContentIndicator(
        scrollContentIndicatorVisibleViewState: ScrollContentIndicatorViewState.Visible,
    ) {
        // ViewStub.inflate can only succeed once because the stub removes itself from its parent,
        // so the null check keeps it to the first Visible state.
        if (scrollContentIndicator == null) {
            scrollContentIndicator =
                scrollContentIndicatorViewStub.inflate() as ScrollContentIndicator

            scrollContentIndicator?.setOnClickListener {
                viewModel.onScrollContentIndicatorTapped()
            }

            // The indicator's animations follow the global animation setting, and this is checked
            // only once, at inflation.
            if (!CustomAnimationsConfig.isEnabled) {
                scrollContentIndicator?.disableAnimations()
            }
        }

        // Text and visibility are set on every Visible state, so an indicator already on screen
        // picks up new text.
        scrollContentIndicator?.text = scrollContentIndicatorVisibleViewState.text
        scrollContentIndicator?.visibility = View.VISIBLE
    }

    private fun hideScrollContentIndicator() {
        scrollContentIndicator?.visibility = View.GONE
    }

    /**
     * Reached through IoCActivity.getComponentProvider, so the hosting activity must be able to
     * supply this type.
     */
    interface InjectionComponentProvider {
        fun getInboxFragment(): InboxFragmentComponent
    }

    interface InboxFragmentComponent : Injector<InboxFragment>
}
