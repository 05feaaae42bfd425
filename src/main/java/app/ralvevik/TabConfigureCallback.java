/*
 * Supplies TabLayoutMediator with a title for each tab by its pager position. The title is chosen
 * from the position alone; the stored kind and target play no part in the choice.
 */
package app.ralvevik;

import com.brarerex.android.client.R;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Titles the tabs of the proxy pager (kind 5, ProxyFragment) in the page order of
 * ProxyPagerAdapter.
 */
public final class TabConfigureCallback implements TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;
    public final Object target;

    public TabConfigureCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        switch (position) {
            case 0:
                tab.setText(R.string.label_tab_connect);
                return;
            case 1:
                tab.setText(R.string.label_tab_proxy_list);
                return;
            case 2:
                tab.setText(R.string.label_tab_favorite);
                return;
            // Position 3 and any other value not matched above, negative ones included, get the
            // auto-settings title.
            default:
                tab.setText(R.string.label_tab_auto_settings);
                return;
        }
    }
}
