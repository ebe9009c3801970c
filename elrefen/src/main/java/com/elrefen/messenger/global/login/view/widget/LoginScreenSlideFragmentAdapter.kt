/*
 * Supplies ViewPager2 with one slide fragment per LoginScreenSlideItem, building each page from
 * the item's title and subtitle resource ids.
 */
package com.elrefen.messenger.global.login.view.widget

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.elrefen.messenger.global.login.model.LoginScreenSlideItem

/**
 * [androidx.viewpager2.adapter.FragmentStateAdapter] implementation that creates the required
 * slide fragments based on a given list of [LoginScreenSlideItem].
 */
class LoginScreenSlideFragmentAdapter(
    fragmentActivity: FragmentActivity,
    private val loginScreenSlideItems: List<LoginScreenSlideItem>,
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * ViewPager2 asks only for positions from 0 to getItemCount minus one, so the list lookup
     * stays in range.
     */
    override fun createFragment(position: Int): Fragment = loginScreenSlideItems[position]
        .run { LoginScreenSlideItemFragment.newInstance(titleId, subtitleId) }

    /**
     * An empty list yields zero pages.
     */
    override fun getItemCount() = loginScreenSlideItems.size
}
