package twofa;

import app.databinding.LoginOtpBinding;

import com.brarerex.android.client.R;
import com.brarerex.android.client.screen.two_fa.TwoFAFragment;

/**
 * One class with two bodies chosen by kind. 0 updates screen text for a VerifyMethod, and 1
 * launches four TwoFAStateCoroutine children in the given scope.
 */
public final class TwoFAStateCollector extends da.h_2 implements ma.p_2 {
    public Object result;
    public final int kind;
    public final TwoFAFragment fragment;

    public TwoFAStateCollector(TwoFAFragment twoFAFragment, ba.d_2 continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.fragment = twoFAFragment;
    }

    @Override
    public final ba.d_2 create(Object obj, ba.d_2 continuation) {
        // The copy keeps kind so the body matches the branch, and result carries the emitted value
        // or the scope.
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
                ((TwoFAStateCollector) create((VerifyMethod) obj, (ba.d_2) obj2)).invokeSuspend(x9.y_2.a);
                // Both branches run the body directly and return x9.y_2.a, whatever the body
                // returned.
                return x9.y_2.a;
            default:
                ((TwoFAStateCollector) create((ya.s_2) obj, (ba.d_2) obj2)).invokeSuspend(x9.y_2.a);
                return x9.y_2.a;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                x9.a_2.d(obj);
                VerifyMethod verifyMethod = (VerifyMethod) this.result;
                TwoFAFragment twoFAFragment = this.fragment;
                // AUTHENTICATOR shows authenticator prompts with a switch to email. EMAIL shows
                // email prompts, including the address from the args, with a switch back to 2FA.
                switch (verifyMethod) {
                    case AUTHENTICATOR:
                        ((LoginOtpBinding) twoFAFragment.getBinding()).textTitle.setText(twoFAFragment.p(R.string.label_two_fa));
                        ((LoginOtpBinding) twoFAFragment.getBinding()).textMessageLogin.setText(twoFAFragment.p(R.string.message_two_fa));
                        ((LoginOtpBinding) twoFAFragment.getBinding()).textTitleUsername.setText(twoFAFragment.p(R.string.message_enter_two_fa_code));
                        ((LoginOtpBinding) twoFAFragment.getBinding()).buttonSwitch2FA.setText(twoFAFragment.p(R.string.label_switch_to_verify_email));
                        break;
                    case EMAIL:
                        ((LoginOtpBinding) twoFAFragment.getBinding()).textTitle.setText(twoFAFragment.p(R.string.label_enter_validation_code));
                        ((LoginOtpBinding) twoFAFragment.getBinding()).textMessageLogin.setText(twoFAFragment.q(R.string.message_two_fa_email, twoFAFragment.getArgs().email));
                        ((LoginOtpBinding) twoFAFragment.getBinding()).textTitleUsername.setText(twoFAFragment.p(R.string.message_enter_two_fa_code_email));
                        ((LoginOtpBinding) twoFAFragment.getBinding()).buttonSwitch2FA.setText(twoFAFragment.p(R.string.label_switch_to_2FA));
                        break;
                    // Only reached by a value outside the two constants. It calls gc.g_2.s() and
                    // returns null.
                    default:
                        gc.g_2.s();
                        return null;
                }
                return x9.y_2.a;
            default:
                x9.a_2.d(obj);
                ya.s_2 coroutineScope = (ya.s_2) this.result;
                TwoFAFragment twoFAFragment2 = this.fragment;
                // One child per TwoFAStateCoroutine index, 0 to 3, all launched in the same
                // coroutineScope.
                ya.u_2.m(coroutineScope, null, new TwoFAStateCoroutine(twoFAFragment2, null, 0), 3);
                ya.u_2.m(coroutineScope, null, new TwoFAStateCoroutine(twoFAFragment2, null, 1), 3);
                ya.u_2.m(coroutineScope, null, new TwoFAStateCoroutine(twoFAFragment2, null, 2), 3);
                ya.u_2.m(coroutineScope, null, new TwoFAStateCoroutine(twoFAFragment2, null, 3), 3);
                return x9.y_2.a;
        }
    }
}
