package app.ralvevik;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.connect2.ConnectFragment;
import app.proxy.settings.ProxySettingsFragment;
import app.proxy.ui.FavoriteListFragment;
import app.proxy2.ProxyListFragment;

import com.brarerex.android.client.screen.proxy.ProxyFragment;

/**
 * Pages of the proxy tab: 0 the connection, 1 the proxy list, 2 the favourites and 3 the proxy
 * settings. The pages are children of ProxyFragment.
 */
public final class ProxyPagerAdapter extends FragmentStateAdapter {
    public ProxyPagerAdapter(ProxyFragment fragment) {
        super(fragment);
    }

    @Override
    public final int getItemCount() {
        return 4;
    }

    @Override
    public final Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new ConnectFragment();
            case 1:
                return new ProxyListFragment();
            case 2:
                return new FavoriteListFragment();
            default:
                return new ProxySettingsFragment();
        }
    }
}
