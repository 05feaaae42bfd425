/*
 * Handles an Event carrying a ResultStatus from code verification. Branch 1 starts a confirmation
 * job on the session ProxyViewModel and navigates to goToContainer with an empty bundle. Branch 2
 * shows the two-factor failure message with true as the second argument and clears the OTP input.
 * Any other branch, or a null status, does nothing. invoke builds a fresh instance bound to the
 * event and runs it at once.
 */
package twofa;

import android.os.Bundle;
import android.text.Editable;
import android.widget.EditText;

import androidx.core.os.BundleKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.connect.ProxyViewModel;
import app.data.remote.ConfirmationCollector;
import app.databinding.LoginOtpBinding;
import app.launch.BaseViewModel;

import com.brarerex.android.client.R;
import com.brarerex.android.client.screen.two_fa.TwoFAFragment;
import com.brarerex.android.domain.model.Event;
import com.brarerex.android.domain.model.UIMessage;

import java.util.Arrays;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class VerifySuccessHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final TwoFAFragment fragment;

    public VerifySuccessHandler(TwoFAFragment twoFAFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = twoFAFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        VerifySuccessHandler verifySuccessHandler = new VerifySuccessHandler(this.fragment, continuation);
        verifySuccessHandler.result = obj;
        return verifySuccessHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VerifySuccessHandler) create((Event) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Event event = (Event) this.result;
        TwoFAFragment twoFAFragment = this.fragment;
        ResultStatus resultStatus = (ResultStatus) event.getContentIfNotHandled();
        // ResultStatusSwitchMap.branches maps ordinal 1 to 1, ordinal 2 to 2, and every other
        // ordinal to 0. A null status gives -1. Both 0 and -1 skip straight to the return.
        int i = resultStatus == null ? -1 : ResultStatusSwitchMap.branches[resultStatus.ordinal()];
        if (i != 1) {
            if (i == 2) {
                twoFAFragment.showMessage(new UIMessage.TextRes(R.string.message_two_fa_fail), true);
                EditText editText = ((LoginOtpBinding) twoFAFragment.getBinding()).otpView.editText;
                // If otpView.editText was never set, throwUninitializedPropertyAccessException
                // throws, so the throw null after it is never reached.
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editText");
                    throw null;
                }
                Editable text = editText.getText();
                // A null Editable is skipped; otherwise the typed code is cleared in place.
                if (text != null) {
                    text.clear();
                }
            }
        } else {
            BaseViewModel proxyViewModel = (ProxyViewModel) twoFAFragment.sessionViewModel.getValue();
            // The confirmation job is started before the navigation attempt, on the ProxyViewModel
            // held by sessionViewModel, with false as launch's first argument.
            proxyViewModel.launch(false, new ConfirmationCollector(proxyViewModel, null, 2));
            Pair[] pairs = new Pair[0];
            // bundleOf over an empty pair array yields an empty Bundle for the navigation call.
            Bundle bundle = BundleKt.bundleOf(Arrays.copyOf(pairs, pairs.length));
            try {
                // findNavController throws IllegalStateException when no NavController is found,
                // and navigate can also throw. Any such exception is caught and ignored, so the
                // screen stays as it is while the job started above keeps running.
                NavController findNavController = NavHostFragment.findNavController(twoFAFragment);
                findNavController.getClass();
                findNavController.navigate(R.id.goToContainer, bundle);
            } catch (Exception ignored) {
            }
        }
        return Unit.INSTANCE;
    }
}
