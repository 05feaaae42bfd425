/*
 * Supplies ViewModel plumbing from the fragment's host activity, chosen by kind: 0 its
 * ViewModelStore, 1 its default creation extras, 2 its default factory, and any other kind the
 * fragment itself. requireActivity throws IllegalStateException when the fragment is not attached,
 * so kinds 0 to 2 work only after attach.
 */
package app.todaylist;

import androidx.lifecycle.ViewModelStore;

import com.brarerex.android.client.screen.today_list.TodayListFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelSource extends Lambda implements Function0 {
    public final int kind;
    public final TodayListFragment fragment;

    public ViewModelSource(TodayListFragment parent, int index) {
        super(0);
        kind = index;
        fragment = parent;
    }

    @Override public Object invoke() {
        switch (kind) {
            case 0: {
                ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
                viewModelStore.getClass();
                return viewModelStore;
            }
            case 1: {
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            }
            case 2: {
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
            }
            default: {
                return fragment;
            }
        }
    }
}
