package app.proxy2;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import bb.i0;

import com.brarerex.android.domain.model.ProxyItem;

import app.databinding.ProxySearchBinding;

import g1.w0;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Reapplies the current filters in a(), and finishes a pending unfavorite when the confirm dialog
 * returns a result.
 */
public final class ConfirmUnfavoriteListener implements w0, FragmentResultListener {

    public final ProxyListFragment fragment;

    public ConfirmUnfavoriteListener(ProxyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        ProxyListFragment fragment = this.fragment;
        fragment.dismissConnect();
        ProxyListViewModel viewModel = fragment.getViewModel();
        String regions = bc.g_2.x((List) ((i0) fragment.getFilterViewModel().regions.p).getValue());
        String cities = bc.g_2.x((List) ((i0) fragment.getFilterViewModel().cities.p).getValue());
        String servers = bc.g_2.x((List) ((i0) fragment.getFilterViewModel().servers.p).getValue());
        String load = bc.g_2.x((List) ((i0) fragment.getFilterViewModel().load.p).getValue());
        String pings = bc.g_2.x((List) ((i0) fragment.getFilterViewModel().pings.p).getValue());
        String search = StringsKt.trim(((ProxySearchBinding) fragment.getBinding()).searchInput.getText().toString()).toString();
        // A blank or whitespace-only search is sent as null, never as an empty string.
        viewModel.applyFilters(regions, cities, servers, load, pings, search.length() <= 0 ? null : search);
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        // pendingProxy is set by ProxyListActions kind 2 before the dialog opens. If it is null,
        // nothing is toggled.
        ProxyItem item = this.fragment.getFilterViewModel().pendingProxy;
        if (item != null) {
            this.fragment.getFilterViewModel().toggleFavorite(item);
        }
    }
}
