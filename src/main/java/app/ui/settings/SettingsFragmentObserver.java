/*
 * Runs the settings screen's coroutine bodies, with the type choosing one of three bodies. Type 2
 * (any value other than 0 or 1) launches two SettingsCollector coroutines in the given scope. The
 * user-info body fills in the IP count and the e-mail, and the update body switches the update row
 * between its idle and available looks. Each call goes through create, which makes a fresh
 * instance and stores the argument in value, and then through invokeSuspend, which reads value
 * back.
 */
package app.ui.settings;

import android.widget.TextView;

import app.databinding.AccountFragmentBinding;

import com.brarerex.android.client.R;
import com.brarerex.android.client.screen.settings.SettingsFragment;
import com.brarerex.android.domain.model.UserInfo;
import com.brarerex.android.domain.model.UserPlan;
import com.brarerex.android.domain.model.Version;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class SettingsFragmentObserver extends SuspendLambda implements Function2<Object, Object, Object> {
    // 0 shows the user info, 1 the update state, any other value starts both collectors.
    public final int type;
    public final SettingsFragment fragment;
    /**
     * Holds the argument handed to create, such as a UserInfo, an UpdateState or a CoroutineScope,
     * until invokeSuspend runs.
     */
    public Object value;

    public SettingsFragmentObserver(SettingsFragment settingsFragment, Continuation continuation, int i) {
        super(2, continuation);
        this.type = i;
        this.fragment = settingsFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Every branch builds a new instance for the same fragment, so one observer can be invoked
        // many times without sharing value between runs. Any type other than 0 or 1 becomes 2, for
        // example type 7 gives an instance of type 2, which still takes the default branch later.
        switch (this.type) {
            case 1:
                SettingsFragmentObserver settingsFragmentObserver = new SettingsFragmentObserver(this.fragment, continuation, 1);
                settingsFragmentObserver.value = obj;
                return settingsFragmentObserver;
            default:
                SettingsFragmentObserver settingsFragmentObserver2 = new SettingsFragmentObserver(this.fragment, continuation, 2);
                settingsFragmentObserver2.value = obj;
                return settingsFragmentObserver2;
            case 0:
                SettingsFragmentObserver settingsFragmentObserver3 = new SettingsFragmentObserver(this.fragment, continuation, 0);
                settingsFragmentObserver3.value = obj;
                return settingsFragmentObserver3;
        }
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The cast applied to obj depends on the type, so passing, say, a UserInfo to a type 1
        // observer fails with ClassCastException before any view is touched.
        switch (this.type) {
            case 0:
                ((SettingsFragmentObserver) create((UserInfo) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                ((SettingsFragmentObserver) create((UpdateState) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((SettingsFragmentObserver) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String email;
        String ips;
        switch (this.type) {
            case 0:
                UserInfo userInfo = (UserInfo) this.value;
                // Rethrows the failure if the coroutine was resumed with one, before any view is
                // changed.
                ResultKt.throwOnFailure(obj);
                TextView textView = ((AccountFragmentBinding) this.fragment.getBinding()).remainIpText;
                UserPlan plan = userInfo != null ? userInfo.getPlan() : null;
                // A missing user or plan leaves ips empty and the next line shows "0"; a plan with
                // 5 IPs shows "5".
                ips = plan != null ? new Integer(plan.getNumIps()).toString() : "";
                textView.setText(this.fragment.getString(R.string.format_ips, ips.length() == 0 ? "0" : ips));
                TextView textView2 = ((AccountFragmentBinding) this.fragment.getBinding()).mailText;
                email = userInfo != null ? userInfo.getEmail() : null;
                // A missing user or e-mail clears the text instead of leaving the previous address
                // on screen.
                textView2.setText(email != null ? email : "");
                return Unit.INSTANCE;
            case 1:
                UpdateState updateState = (UpdateState) this.value;
                ResultKt.throwOnFailure(obj);
                // Only UpdateAvailable and UpdateIdle update the views. Any other state throws
                // NoWhenBranchMatchedException.
                if (updateState instanceof UpdateAvailable) {
                    // The version label shows the name of the available version, and the title and
                    // icon switch to their update-available variants.
                    Version version = ((UpdateAvailable) updateState).version;
                    ((AccountFragmentBinding) this.fragment.getBinding()).updateVersionText.setText(version.getName());
                    ((AccountFragmentBinding) this.fragment.getBinding()).updateTitleText.setText(this.fragment.getString(R.string.new_update_available));
                    ((AccountFragmentBinding) this.fragment.getBinding()).updateIcon.setImageResource(R.drawable.ic_update_active);
                } else if (Intrinsics.areEqual(updateState, UpdateIdle.INSTANCE)) {
                    ((AccountFragmentBinding) this.fragment.getBinding()).updateVersionText.setText(this.fragment.getString(R.string.tap_to_check));
                    ((AccountFragmentBinding) this.fragment.getBinding()).updateTitleText.setText(this.fragment.getString(R.string.check_for_updates));
                    ((AccountFragmentBinding) this.fragment.getBinding()).updateIcon.setImageResource(R.drawable.ic_update);
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
            default:
                // The scope is the one passed to create, so both collectors below become its
                // children and stop when that scope is cancelled.
                CoroutineScope coroutineScope = (CoroutineScope) this.value;
                ResultKt.throwOnFailure(obj);
                // Default start schedules each collector right away, and this body returns without
                // waiting, so the two run concurrently and neither blocks the other.
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettingsCollector(this.fragment, null, 0));
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettingsCollector(this.fragment, null, 1));
                return Unit.INSTANCE;
        }
    }
}
