/*
 * A tabbed proxy screen built on a ViewPager2 and a TabLayout. setupListeners creates the pager
 * adapter, records the current page, links tabs to the pager through a mediator and registers a
 * page-change callback; onDestroyView unregisters that callback and clears both fields before
 * calling super. setupView starts ProxyFragmentObserver on the view lifecycle scope, and two lazy
 * view-model holders are declared. notifyChildFragment maps tab 1 or 2 to a child fragment class
 * and calls onChanged on the first matching child that implements Callback. showMessage forwards
 * to a ContainerFragment two levels up, and the help button opens a web page.
 */
package com.brarerex.android.client.screen.proxy;

import android.view.View;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewpager2.widget.ViewPager2;

import app.ralvevik.TabConfigureCallback;

import com.google.android.material.tabs.TabLayout;
import com.brarerex.android.client.screen.container.ContainerFragment;
import com.brarerex.android.domain.model.UIMessage;

import app.filter.lambda.Callback;

import app.connect.ProxyViewModel;

import app.databinding.TabsBinding;

import app.proxy.ui.FavoriteListFragment;

import androidx.core.graphics.Insets;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentActivity;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Reflection;

import app.ralvevik.PageChangeCallback;

import app.proxy2.ProxyListFragment;

import app.ralvevik.BaseProxyFragment;
import app.ralvevik.ProxyFragmentObserver;
import app.ralvevik.ProxyFragmentProvider;
import app.ralvevik.ProxyPagerAdapter;

import app.proxy.settings.ProxySettingsViewModel;

import com.google.android.material.tabs.TabLayoutMediator;

import app.util.DeviceUtils;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ProxyFragment extends BaseProxyFragment<TabsBinding> {
    /**
     * Each holder gets its own store, factory and extras producers from ProxyFragmentProvider, and
     * creates its view model only on the first getValue().
     */
    public final ViewModelLazy proxyViewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ProxyViewModel.class), new ProxyFragmentProvider(this, 0), new ProxyFragmentProvider(this, 2), new ProxyFragmentProvider(this, 1));
    public final ViewModelLazy tabsViewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ProxySettingsViewModel.class), new ProxyFragmentProvider(this, 3), new ProxyFragmentProvider(this, 5), new ProxyFragmentProvider(this, 4));

    @Override
    public final void onDestroyView() {
        // The callback is unregistered before the field is cleared, so the pager no longer keeps a
        // reference to this instance.
        PageChangeCallback callback = this.pageChangeCallback;
        if (callback != null) {
            ((TabsBinding) getBinding()).viewPager.unregisterOnPageChangeCallback(callback);
        }
        this.pageChangeCallback = null;
        this.pagerAdapter = null;
        // getBinding() is used above, so this cleanup has to run before super.onDestroyView().
        super.onDestroyView();
    }

    @Override
    public final int getLayoutId() {
        return com.brarerex.android.client.R.layout.fragment_proxy;
    }

    // Forwards the message to the enclosing container screen, if there is one
    @Override
    public final void showMessage(UIMessage message, boolean flag) {
        // The parent's parent must be a ContainerFragment; if it is not, or a parent is missing,
        // the message is dropped without an error.
        Fragment parent = getParentFragment();
        ContainerFragment fragment = null;
        Fragment grandParent;
        if (parent != null) {
            grandParent = parent.getParentFragment();
        } else {
            grandParent = null;
        }
        if (grandParent instanceof ContainerFragment) {
            fragment = (ContainerFragment) grandParent;
        }
        if (fragment != null) {
            fragment.showMessage(message, flag);
        }
    }

    @Override
    public final void applyInsets(Insets insets) {
        View root = ((TabsBinding) getBinding()).getRoot();
        // Only the top inset is applied; left, right and bottom padding are set to zero, which
        // replaces any padding from the layout.
        root.setPadding(0, insets.top, 0, 0);
    }

    @Override
    public final List<View> getClickableViews(TabsBinding binding) {
        // The help button is the only click target, handled by the R.id.buttonHelp branch below.
        return CollectionsKt.listOf(binding.headerBinding.helpButton);
    }

    @Override
    public final void onViewClicked(int id) {
        if (id == com.brarerex.android.client.R.id.buttonHelp) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                DeviceUtils.openUrl(activity, "https://app.example/pricing?tab=ip");
            }
        }
    }

    // Finds the child fragment shown for the given tab and notifies it
    public final void notifyChildFragment(int tab) {
        Callback child = null;
        Class tabType;
        // Tab 1 maps to ProxyListFragment and tab 2 to FavoriteListFragment; any other index, such
        // as 0, leaves tabType null and nothing happens.
        if (tab != 1) {
            if (tab != 2) {
                tabType = null;
            } else {
                tabType = FavoriteListFragment.class;
            }
        } else {
            tabType = ProxyListFragment.class;
        }
        if (tabType != null) {
            // Only fragments the child manager holds right now are searched, and the first
            // instance wins; a page the pager has not created yet is not notified.
            Iterator it = getChildFragmentManager().getFragments().iterator();
            Object found = null;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                if (tabType.isInstance((Fragment) next)) {
                    found = next;
                    break;
                }
            }
            Fragment fragment = (Fragment) found;
            if (fragment != null) {
                // A fragment of the right class is notified only if it also implements Callback.
                if (fragment instanceof Callback) {
                    child = (Callback) fragment;
                }
                if (child != null) {
                    child.onChanged();
                }
            }
        }
    }

    @Override
    public final void setupView() {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProxyFragmentObserver(this, null, 1));
    }

    /**
     * The adapter is created in setupListeners and cleared in onDestroyView, so each new view gets
     * a fresh one.
     */
    public ProxyPagerAdapter pagerAdapter;
    public PageChangeCallback pageChangeCallback;
    /**
     * Set in setupListeners from the pager's current item after the adapter is attached.
     */
    public int currentTabIndex;

    @Override
    public final void setupListeners() {
        this.pagerAdapter = new ProxyPagerAdapter(this);
        ((TabsBinding) getBinding()).viewPager.setAdapter(this.pagerAdapter);
        // The current item is read only after setAdapter, so it reflects the new adapter.
        this.currentTabIndex = ((TabsBinding) getBinding()).viewPager.getCurrentItem();
        TabLayout tabLayout = ((TabsBinding) getBinding()).tabLayout;
        ViewPager2 viewPager = ((TabsBinding) getBinding()).viewPager;
        // TabLayoutMediator asks this strategy to configure each tab as it is created from the
        // pager's pages.
        TabConfigureCallback configureCallback = new TabConfigureCallback(5, this);
        // Links the tab layout to the pager so both stay in sync
        new TabLayoutMediator(tabLayout, viewPager, configureCallback).attach();
        // Registered last and kept in a field so onDestroyView() can remove exactly this instance.
        PageChangeCallback pageCallback = new PageChangeCallback(1, this);
        ((TabsBinding) getBinding()).viewPager.registerOnPageChangeCallback(pageCallback);
        this.pageChangeCallback = pageCallback;
    }
}
