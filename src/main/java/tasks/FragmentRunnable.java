package tasks;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LoginOtpBinding;
import app.databinding.ProxyListBinding2;
import app.databinding.ProxyListBinding3;
import app.databinding.ProxySearchBinding;
import app.databinding.SplitTunnelBinding;
import app.proxy2.ProxyListFragment;

import com.brarerex.android.client.screen.proxy.proxy_settings.SelectCountryDialog;
import com.brarerex.android.client.screen.proxy.proxy_settings.split_tunnel.SplitTunnelFragment;
import com.brarerex.android.client.screen.today_list.TodayListFragment;
import com.brarerex.android.client.screen.two_fa.TwoFAFragment;
import com.brarerex.android.client.views.GradientTextView;

/**
 * One Runnable for several posted steps, chosen by kind; target is the object the kind names.
 */
public final class FragmentRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public FragmentRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 8:
                // A list that refreshed goes back to its first row.
                ((RecyclerView) this.target).scrollToPosition(0);
                return;
            case 14:
                // End of the connect button's slide-out: it no longer takes space.
                ((ProxySearchBinding) ((ProxyListFragment) this.target).getBinding()).connectButton.setVisibility(View.GONE);
                return;
            case 16:
                // The new country list is committed: show it from the top.
                ((ProxyListBinding2) ((SelectCountryDialog) this.target).getBinding()).recyclerProxies.scrollToPosition(0);
                return;
            case 17:
                // End of the save bar's slide-out.
                ((SplitTunnelBinding) ((SplitTunnelFragment) this.target).getBinding()).layoutSave.setVisibility(View.GONE);
                return;
            case 21:
                // End of the reuse button's slide-out.
                ((ProxyListBinding3) ((TodayListFragment) this.target).getBinding()).reuseButton.setVisibility(View.GONE);
                return;
            case 23: {
                // Focus the code field and open the numeric keyboard.
                EditText editText = ((LoginOtpBinding) ((TwoFAFragment) this.target).getBinding()).otpView.editText;
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService("input_method");
                if (imm != null) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
                return;
            }
            default:
                GradientTextView gradientTextView = (GradientTextView) this.target;
                gradientTextView.updateShader();
                gradientTextView.invalidate();
                return;
        }
    }
}
