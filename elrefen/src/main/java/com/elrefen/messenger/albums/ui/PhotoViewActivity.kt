/*
 * Shows one photo full screen: the activity reads a URL from its intent, hands it to a fragment on
 * first creation and tracks the view, and the fragment shows the URL as the only page of a
 * ViewPager, finishing the activity when the photo is tapped. Injection runs from the application
 * component to the activity's component, which also provides the fragment's component, so the
 * fragment is injected through its host activity.
 */
package com.elrefen.messenger.albums.ui

import OKL.AppInjectionComponent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.elrefen.common.imageloader.ImageLoader
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.commons.ui.BaseFragment
import com.elrefen.ioc.AppActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCActivity
import com.elrefen.messenger.core.ioc.ApplicationInjectionComponent
import com.elrefen.messenger.ui.component.view.photos.PhotoAdapter
import com.elrefen.statistics.analytics.PhotoFullScreenAnalyticsTracker
import telefonica.de.blau.R
import javax.inject.Inject

/** Shows the photo at the "photo_url" extra full screen; a tap on it closes the screen. */
class PhotoViewActivity : BaseActivity() {

    @Inject
    lateinit var photoTracker: PhotoFullScreenAnalyticsTracker

    /**
     * The activity's component also serves as the fragment's provider, which the fragment looks up
     * through getComponentProvider.
     */
    interface PhotoViewActivityComponent : Injector<PhotoViewActivity>, PhotoViewFragment.InjectionComponentProvider

    override fun buildInjectionComponent(applicationInjectionComponent: AppInjectionComponent): Injector<PhotoViewActivity> =
        (applicationInjectionComponent as ApplicationInjectionComponent).getPhotoViewActivityComponent(AppActivityModule(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.photo_view_activity)
        // Only on first creation: after recreation the fragment manager restores the fragment
        // itself, and the photo isn't tracked a second time.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.photo_view_fragment, PhotoViewFragment.build(intent.getStringExtra(EXTRA_PHOTO_URL)))
                .commit()
            photoTracker.trackPhotoShown()
        }
    }

    companion object {
        const val EXTRA_PHOTO_URL = "photo_url"

        @JvmStatic
        fun getIntent(context: Context, photoUrl: String): Intent =
            Intent(context, PhotoViewActivity::class.java).putExtra(EXTRA_PHOTO_URL, photoUrl)
    }
}

/** The photo itself, a page of PhotoAdapter, loaded through the app's image loader. */
class PhotoViewFragment : BaseFragment() {

    @Inject
    lateinit var imageLoader: ImageLoader

    interface InjectionComponentProvider {
        fun getPhotoViewFragmentComponent(): Injector<PhotoViewFragment>
    }

    override fun buildInjectionComponent(ioCActivity: IoCActivity): Injector<PhotoViewFragment> =
        ioCActivity.getComponentProvider(InjectionComponentProvider::class.java).getPhotoViewFragmentComponent()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.photo_view_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment layout's root must be the ViewPager itself, or this cast throws.
        val pager = view as ViewPager
        // The adapter creates page views on demand, so the close-on-tap listener is attached to
        // each page as it joins the pager.
        pager.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, page: View?) {
                page?.findViewById<View>(R.id.photo)?.setOnClickListener { activity?.finish() }
            }

            override fun onChildViewRemoved(parent: View?, page: View?) = Unit
        })
        // listOfNotNull turns a missing URL into an empty list, so the pager then shows no page
        // rather than failing.
        pager.adapter = PhotoAdapter(requireContext().applicationContext, imageLoader,
            listOfNotNull(requireArguments().getString(PhotoViewActivity.EXTRA_PHOTO_URL)))
    }

    companion object {
        /**
         * A null URL is stored as null and is later dropped by listOfNotNull.
         */
        fun build(photoUrl: String?) = PhotoViewFragment().apply {
            arguments = Bundle().apply { putString(PhotoViewActivity.EXTRA_PHOTO_URL, photoUrl) }
        }
    }
}
