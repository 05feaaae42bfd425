package app.ralvevik;

import androidx.viewpager2.widget.ViewPager2;

import app.proxy.settings.ProxySettingsViewModel;

import com.brarerex.android.client.screen.proxy.ProxyFragment;

/**
 * Page listener of the proxy pager (kind 1, ProxyFragment). The selected list page is notified so
 * it starts again from an unfiltered list, and leaving the settings page drops its unsaved edits.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    public final Object target;

    public PageChangeCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPageSelected(int position) {
        ProxyFragment fragment = (ProxyFragment) this.target;
        int previous = fragment.currentTabIndex;
        fragment.currentTabIndex = position;
        if (previous == position) {
            return;
        }
        if (previous == 3) {
            ((ProxySettingsViewModel) fragment.tabsViewModel$delegate.getValue()).resetUnsaved();
        }
        fragment.notifyChildFragment(position);
    }
}
