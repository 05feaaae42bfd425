/*
 * Handles the keyboard's search action for the search fields of three list screens, with kind
 * choosing the fragment class and its binding. On action 3, each branch passes the fragment, the
 * binding root's context and the search field to SearchHelper.onSearchAction. It then returns true
 * to consume the event. Every other action returns false, so the text view keeps its default
 * handling.
 */
package app.proxy.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import app.databinding.ProxyListBinding3;
import app.databinding.ProxyListBinding4;
import app.databinding.ProxySearchBinding;
import app.launch.BaseBindingFragment;
import app.proxy2.ProxyListFragment;
import app.util.SearchHelper;

import com.brarerex.android.client.screen.today_list.TodayListFragment;

public final class SearchEditorActionListener
implements TextView.OnEditorActionListener {
    public final int kind;
    public final BaseBindingFragment fragment;

    public SearchEditorActionListener(BaseBindingFragment baseBindingFragment, int n) {
        this.kind = n;
        this.fragment = baseBindingFragment;
    }

    // Action id 3 is the IME search action
    @Override
    public final boolean onEditorAction(TextView textView, int n, KeyEvent keyEvent) {
        switch (this.kind) {
            default: {
                // Any kind other than 0 and 1 treats the fragment as a TodayListFragment. A
                // fragment of another class throws ClassCastException here.
                BaseBindingFragment baseBindingFragment = (TodayListFragment)this.fragment;
                boolean bl = false;
                if (n == 3) {
                    Context context = ((ProxyListBinding3)baseBindingFragment.getBinding()).getRoot().getContext();
                    EditText editText = ((ProxyListBinding3)baseBindingFragment.getBinding()).searchEdit;
                    SearchHelper.onSearchAction(baseBindingFragment, context, editText);
                    bl = true;
                }
                return bl;
            }
            case 1: {
                BaseBindingFragment baseBindingFragment = (ProxyListFragment)this.fragment;
                boolean bl = false;
                if (n == 3) {
                    Context context = ((ProxySearchBinding)baseBindingFragment.getBinding()).getRoot().getContext();
                    EditText editText = ((ProxySearchBinding)baseBindingFragment.getBinding()).searchEdit;
                    SearchHelper.onSearchAction(baseBindingFragment, context, editText);
                    bl = true;
                }
                return bl;
            }
            // Case 0 has no body and falls out of the switch into the favorites branch, which uses
            // the ProxyListBinding4 search field.
            case 0: 
        }
        FavoriteListFragment favoriteListFragment = (FavoriteListFragment)this.fragment;
        boolean bl = false;
        if (n == 3) {
            Context context = ((ProxyListBinding4)favoriteListFragment.getBinding()).getRoot().getContext();
            EditText editText = ((ProxyListBinding4)favoriteListFragment.getBinding()).searchEdit;
            SearchHelper.onSearchAction(favoriteListFragment, context, editText);
            bl = true;
        }
        return bl;
    }
}
