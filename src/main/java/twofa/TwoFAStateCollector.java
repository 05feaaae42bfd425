/*
 * Two coroutine bodies share this class, chosen by kind. Kind 0 takes a VerifyMethod and rewrites
 * the title, message, prompt and switch-button text of a TwoFAFragment for that method. Kind 1
 * takes a CoroutineScope and launches four TwoFAStateCoroutine children, kinds 0 to 3, in that
 * scope. create copies the fragment into a new instance that keeps the argument in result. invoke
 * runs that instance's body at once and returns Unit.
 */
package twofa;

import app.databinding.LoginOtpBinding;

import com.brarerex.android.client.R;
import com.brarerex.android.client.screen.two_fa.TwoFAFragment;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class TwoFAStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    /**
     * 0 selects the VerifyMethod body, and any other value selects the launcher. create keeps 0
     * and turns every other kind into 1, which reaches the same branches.
     */
    public final int kind;
    public final TwoFAFragment fragment;

    public TwoFAStateCollector(TwoFAFragment twoFAFragment, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.fragment = twoFAFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                TwoFAStateCollector twoFAStateCollector = new TwoFAStateCollector(this.fragment, continuation, 0);
                twoFAStateCollector.result = obj;
                return twoFAStateCollector;
            default:
                TwoFAStateCollector twoFAStateCollector2 = new TwoFAStateCollector(this.fragment, continuation, 1);
                twoFAStateCollector2.result = obj;
                return twoFAStateCollector2;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((TwoFAStateCollector) create((VerifyMethod) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                // Both branches run the body directly and return Unit.INSTANCE, whatever the body
                // returned.
                return Unit.INSTANCE;
            default:
                ((TwoFAStateCollector) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                // throwOnFailure only throws when obj is a failure result. invoke always passes
                // Unit, so this check passes on that path.
                ResultKt.throwOnFailure(obj);
                VerifyMethod verifyMethod = (VerifyMethod) this.result;
                TwoFAFragment twoFAFragment = this.fragment;
                // Switching on a null VerifyMethod throws NullPointerException before any case
                // runs.
                switch (verifyMethod) {
                    // In authenticator mode the switch button offers verification by email
                    // instead.
                    case AUTHENTICATOR:
                        ((LoginOtpBinding) twoFAFragment.getBinding()).textTitle.setText(twoFAFragment.getString(R.string.label_two_fa));
                        ((LoginOtpBinding) twoFAFragment.getBinding()).textMessageLogin.setText(twoFAFragment.getString(R.string.message_two_fa));
                        ((LoginOtpBinding) twoFAFragment.getBinding()).textTitleUsername.setText(twoFAFragment.getString(R.string.message_enter_two_fa_code));
                        ((LoginOtpBinding) twoFAFragment.getBinding()).buttonSwitch2FA.setText(twoFAFragment.getString(R.string.label_switch_to_verify_email));
                        break;
                    // In email mode, the email from getArgs() is the format argument of
                    // message_two_fa_email, and the switch button offers the authenticator.
                    case EMAIL:
                        ((LoginOtpBinding) twoFAFragment.getBinding()).textTitle.setText(twoFAFragment.getString(R.string.label_enter_validation_code));
                        ((LoginOtpBinding) twoFAFragment.getBinding()).textMessageLogin.setText(twoFAFragment.getString(R.string.message_two_fa_email, twoFAFragment.getArgs().email));
                        ((LoginOtpBinding) twoFAFragment.getBinding()).textTitleUsername.setText(twoFAFragment.getString(R.string.message_enter_two_fa_code_email));
                        ((LoginOtpBinding) twoFAFragment.getBinding()).buttonSwitch2FA.setText(twoFAFragment.getString(R.string.label_switch_to_2FA));
                        break;
                    // Only reached by a value outside the two constants.
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                CoroutineScope coroutineScope = (CoroutineScope) this.result;
                TwoFAFragment twoFAFragment2 = this.fragment;
                // Each launch uses an empty extra context and default start, so the children take
                // the scope's context and are scheduled at once. This body returns without waiting
                // for them, and they are cancelled along with the scope.
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TwoFAStateCoroutine(twoFAFragment2, null, 0));
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TwoFAStateCoroutine(twoFAFragment2, null, 1));
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TwoFAStateCoroutine(twoFAFragment2, null, 2));
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TwoFAStateCoroutine(twoFAFragment2, null, 3));
                return Unit.INSTANCE;
        }
    }
}
