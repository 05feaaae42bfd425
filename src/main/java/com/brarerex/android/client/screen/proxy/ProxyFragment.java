package com.brarerex.android.client.screen.proxy;

import android.view.View;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.t0_2;
import androidx.viewpager2.widget.ViewPager2;

import callback.TabConfigureCallback;

import com.google.android.material.tabs.TabLayout;
import com.brarerex.android.client.screen.container.ContainerFragment;
import com.brarerex.android.domain.model.UIMessage;

import common.ChildFragmentContract2;

import app.connect.ProxyViewModel;

import app.databinding.TabsBinding;

import app.proxy.ui.FavoriteListFragment;

import fragment.Fragment;

import h.h_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import na.t_2;

import pager.PageChangeCallback;

import app.proxy2.ProxyListFragment;

import ralvevik.BaseProxyFragment;
import app.ralvevik.ProxyFragmentObserver;
import ralvevik.ProxyFragmentProvider;
import ralvevik.ProxyPagerAdapter;

import app.proxy.settings.ProxySettingsViewModel;

import tabs.TabLayoutMediator;

import app.util.DeviceUtils;

import w5.k_2;

import y1.k0_2;

import y9.j_2;

import ya.u_2;

/**
 * Pager screen with tabs. It keeps the adapter and page callback in fields so D() can release
 * them.
 */
public final class ProxyFragment extends BaseProxyFragment<TabsBinding> {
    public final ViewModelLazy proxyViewModel$delegate = new ViewModelLazy(t_2.a(ProxyViewModel.class), new ProxyFragmentProvider(this, 0), new ProxyFragmentProvider(this, 2), new ProxyFragmentProvider(this, 1));
    public final ViewModelLazy tabsViewModel$delegate = new ViewModelLazy(t_2.a(ProxySettingsViewModel.class), new ProxyFragmentProvider(this, 3), new ProxyFragmentProvider(this, 5), new ProxyFragmentProvider(this, 4));

    @Override
    public final void D() {
        // The callback is removed from the pager's list before the fields are cleared. It was
        // built with this fragment, so leaving it registered would keep calling back after the
        // view is dropped.
        PageChangeCallback callback = this.pageChangeCallback;
        if (callback != null) {
            ((ArrayList) ((TabsBinding) getBinding()).viewPager.q.b).remove(callback);
        }
        this.pageChangeCallback = null;
        this.pagerAdapter = null;
        this.R = true;
    }

    @Override
    public final int getLayoutId() {
        return com.brarerex.android.client.R.layout.fragment_proxy;
    }

    // Forwards the message to the enclosing container screen, if there is one
    @Override
    public final void showMessage(UIMessage message, boolean flag) {
        // Only the grandparent is checked. A message is dropped unless J's J is a
        // ContainerFragment.
        Fragment parent = J;
        ContainerFragment fragment = null;
        Fragment grandParent;
        if (parent != null) {
            grandParent = parent.J;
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
    public final void applyWindowInsets(f0.c_2 insets) {
        View root = ((TabsBinding) getBinding()).root;
        // setPadding replaces all four sides. For example, insets.b of 48 gives padding (0, 48, 0,
        // 0), so any side padding from the layout is lost.
        root.setPadding(0, insets.b, 0, 0);
    }

    @Override
    public final List<View> getClickableViews(TabsBinding binding) {
        return j_2.j(binding.headerBinding.helpButton);
    }

    @Override
    public final void onButtonClick(int id) {
        if (id == com.brarerex.android.client.R.id.buttonHelp) {
            h_2 activity = j();
            if (activity != null) {
                DeviceUtils.openUrl(activity, "https://app.example/pricing?tab=ip");
            }
        }
    }

    // Finds the child fragment shown for the given tab and notifies it
    public final void notifyChildFragment(int tab) {
        // Tab 1 maps to ProxyListFragment and tab 2 to FavoriteListFragment. Any other value,
        // including 0, does nothing.
        ChildFragmentContract2 child = null;
        Class tabType;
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
            // Only the first fragment of the matching type is used. It is notified only if it
            // implements ChildFragmentContract2.
            Iterator it = k().c.o().iterator();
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
                if (fragment instanceof ChildFragmentContract2) {
                    child = (ChildFragmentContract2) fragment;
                }
                if (child != null) {
                    child.onTabSelected();
                }
            }
        }
    }

    @Override
    public final void observeState() {
        u_2.m(t0_2.d(this), null, new ProxyFragmentObserver(this, null, 1), 3);
    }

    public ProxyPagerAdapter pagerAdapter;
    public PageChangeCallback pageChangeCallback;
    public int currentTabIndex;

    @Override
    public final void setupViews() {
        // The adapter must be set before the mediator attaches. Otherwise the attach below fails
        // with the no-adapter message.
        this.pagerAdapter = new ProxyPagerAdapter(this);
        ((TabsBinding) getBinding()).viewPager.setAdapter(this.pagerAdapter);
        this.currentTabIndex = ((TabsBinding) getBinding()).viewPager.getCurrentItem();
        TabLayout tabLayout = ((TabsBinding) getBinding()).tabLayout;
        ViewPager2 viewPager = ((TabsBinding) getBinding()).viewPager;
        TabConfigureCallback configureCallback = new TabConfigureCallback(5, this);
        // Links the tab layout to the pager so both stay in sync
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator();
        tabLayoutMediator.b = tabLayout;
        tabLayoutMediator.c = viewPager;
        tabLayoutMediator.d = configureCallback;
        // If either check fails, no listener is registered and pageChangeCallback stays null, so
        // D() has nothing to remove.
        if (tabLayoutMediator.a) {
            c7.c_2.t("TabLayoutMediator is already attached");
        } else {
            tabLayoutMediator.e = viewPager.getAdapter();
            if (tabLayoutMediator.e == null) {
                c7.c_2.t("TabLayoutMediator attached before ViewPager2 has an adapter");
            } else {
                tabLayoutMediator.a = true;
                w5.j_2 tabCallback = new w5.j_2(tabLayout);
                ((ArrayList) viewPager.q.b).add(tabCallback);
                k_2 tabSelectedListener = new k_2(viewPager);
                ArrayList arrayList = tabLayout.c0;
                // The contains check stops the tab-selected listener from being added twice to
                // tabLayout.c0.
                if (!arrayList.contains(tabSelectedListener)) {
                    arrayList.add(tabSelectedListener);
                }
                k2.c_2 adapterObserver = new k2.c_2(1, tabLayoutMediator);
                ((k0_2) tabLayoutMediator.e).a.registerObserver(adapterObserver);
                tabLayoutMediator.a();
                // Moves the tab indicator straight to the pager's current item with a zero offset.
                tabLayout.h(viewPager.getCurrentItem(), 0.0f, true, true, true);
                // Registered last and kept in a field so D() can remove exactly this instance.
                PageChangeCallback pageCallback = new PageChangeCallback(1, this);
                ((ArrayList) ((TabsBinding) getBinding()).viewPager.q.b).add(pageCallback);
                this.pageChangeCallback = pageCallback;
            }
        }
    }
}
