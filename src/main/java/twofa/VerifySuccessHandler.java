package twofa;

import android.os.Bundle;
import android.text.Editable;
import android.widget.EditText;

import app.connect.ProxyViewModel;
import app.data.remote.ConfirmationCollector;
import app.databinding.LoginOtpBinding;
import app.launch.BaseViewModel;

import com.brarerex.android.client.R;
import com.brarerex.android.client.screen.two_fa.TwoFAFragment;
import com.brarerex.android.domain.model.Event;
import com.brarerex.android.domain.model.UIMessage;

import java.util.Arrays;

/**
 * Handles one verify result event. Branch 1 starts a ConfirmationCollector and navigates to the
 * container. Branch 2 shows the failure message and clears the entered code.
 */
public final class VerifySuccessHandler extends da.h_2 implements ma.p_2 {
    public Object result;
    public final TwoFAFragment fragment;

    public VerifySuccessHandler(TwoFAFragment twoFAFragment, ba.d_2 continuation) {
        super(2, continuation);
        this.fragment = twoFAFragment;
    }

    @Override
    public final ba.d_2 create(Object obj, ba.d_2 continuation) {
        VerifySuccessHandler verifySuccessHandler = new VerifySuccessHandler(this.fragment, continuation);
        verifySuccessHandler.result = obj;
        return verifySuccessHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VerifySuccessHandler) create((Event) obj, (ba.d_2) obj2)).invokeSuspend(x9.y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        x9.a_2.d(obj);
        Event event = (Event) this.result;
        TwoFAFragment twoFAFragment = this.fragment;
        ResultStatus resultStatus = (ResultStatus) event.getContentIfNotHandled();
        // A null status maps to -1. Like unmapped ordinals (0), it matches neither branch and does
        // nothing.
        int i = resultStatus == null ? -1 : ResultStatusSwitchMap.branches[resultStatus.ordinal()];
        if (i != 1) {
            if (i == 2) {
                twoFAFragment.showUiMessage(new UIMessage.TextRes(R.string.message_two_fa_fail), true);
                EditText editText = ((LoginOtpBinding) twoFAFragment.getBinding()).otpView.editText;
                // Without an editText, the coroutine ends with an exception here instead of
                // clearing the field.
                if (editText == null) {
                    na.k_2.h("editText");
                    throw null;
                }
                Editable text = editText.getText();
                if (text != null) {
                    text.clear();
                }
            }
        } else {
            BaseViewModel proxyViewModel = (ProxyViewModel) twoFAFragment.sessionViewModel.getValue();
            proxyViewModel.execute(false, new ConfirmationCollector(proxyViewModel, null, 2));
            x9.j_2[] pairs = new x9.j_2[0];
            // Navigation argument bundle built from zero pairs.
            Bundle bundle = u6.t1_2.f(Arrays.copyOf(pairs, pairs.length));
            // Any exception while finding the controller or navigating is swallowed, and the
            // screen stays where it is.
            try {
                o1.x_2 findNavController = u6.t1_2.w(twoFAFragment);
                findNavController.getClass();
                findNavController.b(R.id.goToContainer, bundle);
            } catch (Exception ignored) {
            }
        }
        return x9.y_2.a;
    }
}
