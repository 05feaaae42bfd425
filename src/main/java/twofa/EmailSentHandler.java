/*
 * Coroutine body for an Event carrying a Boolean. When the event's unhandled content is TRUE, it
 * shows the email-sent message on a TwoFAFragment. invoke makes a fresh instance bound to the
 * event and runs its body at once, returning Unit.
 */
package twofa;

import com.brarerex.android.client.R;
import com.brarerex.android.client.screen.two_fa.TwoFAFragment;
import com.brarerex.android.domain.model.Event;
import com.brarerex.android.domain.model.UIMessage;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class EmailSentHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final TwoFAFragment fragment;

    public EmailSentHandler(TwoFAFragment twoFAFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = twoFAFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EmailSentHandler emailSentHandler = new EmailSentHandler(this.fragment, continuation);
        // The body reads the event from result. The object passed to invokeSuspend is used only by
        // throwOnFailure.
        emailSentHandler.result = obj;
        return emailSentHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EmailSentHandler) create((Event) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Event event = (Event) this.result;
        TwoFAFragment twoFAFragment = this.fragment;
        // Intrinsics.areEqual tolerates a null Boolean without unboxing it. A null or FALSE
        // content shows nothing.
        if (Intrinsics.areEqual((Boolean) event.getContentIfNotHandled(), Boolean.TRUE)) {
            // The second argument to showMessage is false here. VerifySuccessHandler passes true
            // for its failure message.
            twoFAFragment.showMessage(new UIMessage.TextRes(R.string.message_email_sent), false);
        }
        return Unit.INSTANCE;
    }
}
