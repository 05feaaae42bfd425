/*
 * Hosts a bottom-navigation screen that adds one hidden NavHostFragment per tab to the child
 * fragment manager and shows only the selected tab's host. Hosts are looked up by tag through the
 * companion, so tabGraphIds and getTabTag need to cover the same tabs. Selection, reselection and
 * back presses go to ContainerNavHandler and ContainerBackCallback, a collector runs while the
 * fragment is started, and messages appear through toastController. currentTabId survives
 * recreation through the saved state, and moveIndicator slides a bar under the chosen tab.
 */
package com.brarerex.android.client.screen.container

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import app.connect.Outcome
import app.connect.ProxyViewModel
import app.container.BaseContainerFragment
import app.container.ContainerCollector
import app.container.ContainerBackCallback
import app.container.ContainerNavHandler
import app.databinding.MainBinding
import app.proxy.settings.ProxySettingsViewModel
import app.toast.ViewModelProviderHelper
import app.util.DeviceUtils
import com.brarerex.android.client.R
import com.brarerex.android.client.screen.proxy.ProxyFragment
import com.brarerex.android.domain.model.UIMessage
import kotlinx.coroutines.launch

class ContainerFragment : BaseContainerFragment<MainBinding>() {

    /**
     * Both view models come from the activity's store, so they are shared with other fragments of
     * that activity; reading them needs the fragment attached, or requireActivity throws.
     */
    @JvmField val mainViewModel: Lazy<ProxyViewModel> = ViewModelLazy(ProxyViewModel::class, { requireActivity().viewModelStore }, { requireActivity().defaultViewModelProviderFactory }, { requireActivity().defaultViewModelCreationExtras })
    @JvmField val proxyViewModel: Lazy<ProxySettingsViewModel> = ViewModelLazy(ProxySettingsViewModel::class, { requireActivity().viewModelStore }, { requireActivity().defaultViewModelProviderFactory }, { requireActivity().defaultViewModelCreationExtras })
    /**
     * Assigned in setupListeners; showMessage throws if it runs before that.
     */
    private lateinit var toastController: ViewModelProviderHelper
    var currentTabId = R.id.proxy

    override fun getLayoutId() = R.layout.fragment_container

    override fun onViewClicked(viewId: Int) {
        when (viewId) {
            com.brarerex.android.client.R.id.buttonDeposit -> {
                activity?.let { DeviceUtils.openUrl(it, "https://vendor.example/pricing") }
            }
        }
        return
    }

    override fun getClickableViews(binding: MainBinding) =
        listOf(binding.depositButton)

    override fun setupListeners() {
        // Posted so it runs after layout, when the tab views have widths.
        binding.bottomNavView.post {
            moveIndicator(tabGraphIds.keys.indexOf(currentTabId), false)
        }

        toastController = ViewModelProviderHelper(binding.toastView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupView()

        // getInt returns 0 when the key is absent, so the proxy default applies only when there is
        // no saved bundle.
        currentTabId = savedInstanceState?.getInt(EXTRA_CURRENT_TAB_ID) ?: R.id.proxy
        binding.bottomNavView.selectedItemId = currentTabId

        // Pre-attach a hidden NavHostFragment for each tab once.
        tabGraphIds.forEach { (tabId, navGraphId) ->
            if (childFragmentManager.findFragmentByTag(getTabTag(tabId)) == null) {
                val navHostFragment = NavHostFragment()
                if (navGraphId != 0) {
                    navHostFragment.arguments = Bundle().apply {
                        // This is the argument key NavHostFragment reads its graph from; a zero id
                        // leaves the host without a graph.
                        putInt("android-support-nav:fragment:graphId", navGraphId)
                    }
                }
                // commitNow makes the host findable by tag at once, which the show step after the
                // loop relies on.
                childFragmentManager.beginTransaction().apply {
                    add(R.id.home_tabs_container, navHostFragment, getTabTag(tabId))
                    hide(navHostFragment)
                }.commitNow()
            }
        }
        // Only the current tab's host is shown and made primary, so it gets back-stack handling;
        // if no host is found nothing changes.
        findNavHostFragment(childFragmentManager, currentTabId)?.let { childFragmentManager.beginTransaction().apply { show(it); setPrimaryNavigationFragment(findNavHostFragment(childFragmentManager, currentTabId)) }.commit() }
        binding.bottomNavView.setOnItemSelectedListener(ContainerNavHandler(this, childFragmentManager))
        binding.bottomNavView.setOnItemReselectedListener(ContainerNavHandler(this, childFragmentManager))
        // Tied to viewLifecycleOwner, so the callback is dropped when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, ContainerBackCallback(this, childFragmentManager))
    }

    override fun setupView() {
        // repeatOnLifecycle starts the collector each time the fragment reaches STARTED and
        // cancels it when it falls below.
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { ContainerCollector(this@ContainerFragment, null, 3).invoke(this) } }
    }

    override fun showMessage(message: UIMessage, isError: Boolean) {
        val text = when (message) {
            is UIMessage.Text -> message.text
            is UIMessage.TextRes -> getString(message.resId)
        }
        toastController.show(text, if (isError) Outcome.ERROR else Outcome.SUCCESS)
    }

    fun findProxyFragment(): ProxyFragment? {
        val navHost = findNavHostFragment(childFragmentManager, R.id.proxy)
        // Looks only inside the proxy tab's host; returns null if that host or a ProxyFragment is
        // absent.
        return navHost?.childFragmentManager?.fragments?.firstOrNull { it is ProxyFragment } as? ProxyFragment
    }

    fun moveIndicator(position: Int, animate: Boolean) {
        val navView = binding.bottomNavView
        // Child 0 is taken as the menu row holding one view per tab; a missing view, such as for
        // position -1, returns without moving.
        val menuView = navView.getChildAt(0) as? ViewGroup ?: return
        val targetView = menuView.getChildAt(position) ?: return

        // Get the icon width (half of the tab width)
        val iconWidth = targetView.width / 2
        
        // Resize the indicator
        val layoutParams = binding.navIndicator.layoutParams as ViewGroup.LayoutParams
        layoutParams.width = iconWidth
        binding.navIndicator.layoutParams = layoutParams

        // Calculate the new position (centered horizontally)
        val newX = navView.left + menuView.left + targetView.left + (targetView.width - iconWidth) / 2f

        if (animate) {
            binding.navIndicator.animate()
                .x(newX)
                .setDuration(300)
                .start()
        } else {
            binding.navIndicator.x = newX
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Read back in onViewCreated to reselect the same tab.
        outState.putInt(EXTRA_CURRENT_TAB_ID, currentTabId)
    }

    companion object {
        private const val EXTRA_CURRENT_TAB_ID = "EXTRA_CURRENT_TAB_ID"

        /**
         * mapOf keeps insertion order, and moveIndicator uses a key's index as the tab position,
         * so this order has to match the menu item order.
         */
        private val tabGraphIds = mapOf(
            R.id.proxy    to R.navigation.nav_proxy,
            R.id.brariRix to R.navigation.nav_proxy_hub,
            R.id.todayList to R.navigation.nav_today_list,
            R.id.settings to R.navigation.nav_settings,
        )

        fun getTabTag(itemId: Int): String = when (itemId) {
            R.id.proxy    -> "ProxyFragment"
            R.id.brariRix -> "BrariRixFragment"
            R.id.todayList -> "TodayListFragment"
            R.id.settings -> "SettingsFragment"
            else          -> ""
        }

        fun findNavHostFragment(fragmentManager: FragmentManager, itemId: Int): NavHostFragment? =
            fragmentManager.findFragmentByTag(getTabTag(itemId)) as? NavHostFragment
    }
}
