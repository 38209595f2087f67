package fr.braratec.octodroid.home

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import fr.braratec.octodroid.HomeActivity
import fr.braratec.octodroid.R
import fr.braratec.octodroid.config.AppConfig
import fr.braratec.octodroid.config.enumeration.DashboardMode
import fr.braratec.octodroid.databinding.OctoMainGridBinding
import fr.braratec.octodroid.databinding.OctoMainTabsBinding
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.ui.view.pager.BottomNavigationViewIndicator
import unnamed.ChannelTokenListener

/**
 * Lays out the dashboard of the home screen in the mode chosen in the app settings: a grid of the
 * four cards, or tabs (a pager of pages with a bottom navigation bar, whose items are handled by
 * ChannelTokenListener).
 */
class HomeDashboardHelper(activity: HomeActivity) : AbstractHomeHelper(activity), ViewPager.OnPageChangeListener {

    companion object {
        /**
         * The tab pages; the ordinal is the pager index and the indicator position.
         */
        enum class Page(val tabId: Int) {
            MONITOR(R.id.tab_monitor),
            CONTROL(R.id.tab_control),
            TEMPERATURES(R.id.tab_temperatures),
            FILES(R.id.tab_files),
            STREAMING(R.id.tab_streaming)
        }
    }

    /** The mode the content was laid out with. */
    var mode: DashboardMode = DashboardMode.GRID

    /** Only in tab mode. */
    var viewPager: ViewPager? = null
    var bottomNavView: BottomNavigationView? = null
    private var indicator: BottomNavigationViewIndicator? = null

    /**
     * Inflates the grid or the tabs into the home content; the fragments are attached later by
     * attachFragments, once the fragment helper exists.
     */
    fun loadContent() {
        mode = AppConfig.getDashboardMode()
        Log.i("HomeDashboardHelper", "loadContent: $mode")

        val container: ViewGroup = activity.findViewById(R.id.vg_home_content)
        container.removeAllViews()

        if (mode == DashboardMode.TABS) {
            val tabs = OctoMainTabsBinding.inflate(activity.layoutInflater, container, true)

            val pager = ViewPager(activity)
            pager.id = View.generateViewId()
            tabs.viewPagerContainer.addView(pager, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

            viewPager = pager
            bottomNavView = tabs.bottomNavView
            indicator = tabs.bottomNavViewIndicator
        } else {
            OctoMainGridBinding.inflate(activity.layoutInflater, container, true)

            viewPager = null
            bottomNavView = null
            indicator = null
        }
    }

    fun attachFragments() {
        val pager = viewPager
        if (pager == null) {
            activity.fragments.appendGridDashboardFragments(fragmentManager)
            return
        }

        pager.offscreenPageLimit = Page.values().size
        pager.adapter = PagesAdapter(fragmentManager)
        pager.addOnPageChangeListener(this)
        bottomNavView?.setOnItemSelectedListener(ChannelTokenListener(this))
    }

    fun getSelectedTab(): Page {
        val pager = viewPager ?: return Page.MONITOR
        return Page.values()[pager.currentItem]
    }

    fun selectTab(index: Int) {
        if (index < 0 || index >= Page.values().size) {
            return
        }
        viewPager?.setCurrentItem(index, false)
        showSelected(index)
    }

    fun selectFilesTab() {
        selectTab(Page.FILES.ordinal)
    }

    fun selectMonitorTab() {
        selectTab(Page.MONITOR.ordinal)
    }

    // ---------- ViewPager.OnPageChangeListener ----------------------------------------------------

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        showSelected(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    private fun showSelected(position: Int) {
        indicator?.moveToPosition(position)
        bottomNavView?.menu?.findItem(Page.values()[position].tabId)?.isChecked = true
    }

    /**
     * One page a Page, holding the fragments of the fragment helper.
     */
    inner class PagesAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int = Page.values().size

        override fun getItem(position: Int): Fragment {
            val fragments = activity.fragments
            return when (Page.values()[position]) {
                Page.MONITOR      -> fragments.monitor
                Page.CONTROL      -> fragments.control
                Page.TEMPERATURES -> fragments.temperature
                Page.FILES        -> fragments.files
                Page.STREAMING    -> fragments.streamingTab
            }
        }
    }
}
