package twofa;

import com.brarerex.android.client.R;
import com.brarerex.android.client.screen.two_fa.TwoFAFragment;
import com.brarerex.android.domain.model.Event;
import com.brarerex.android.domain.model.UIMessage;

/**
 * Shows the email-sent message for an event whose unhandled content is TRUE.
 */
public final class EmailSentHandler extends da.h_2 implements ma.p_2 {
    public Object result;
    public final TwoFAFragment fragment;

    public EmailSentHandler(TwoFAFragment twoFAFragment, ba.d_2 continuation) {
        super(2, continuation);
        this.fragment = twoFAFragment;
    }

    @Override
    public final ba.d_2 create(Object obj, ba.d_2 continuation) {
        EmailSentHandler emailSentHandler = new EmailSentHandler(this.fragment, continuation);
        emailSentHandler.result = obj;
        return emailSentHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EmailSentHandler) create((Event) obj, (ba.d_2) obj2)).invokeSuspend(x9.y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        x9.a_2.d(obj);
        Event event = (Event) this.result;
        TwoFAFragment twoFAFragment = this.fragment;
        // Content is read through getContentIfNotHandled. Null or FALSE content shows nothing.
        if (na.k_2.a((Boolean) event.getContentIfNotHandled(), Boolean.TRUE)) {
            // false here, while the verify failure message in VerifySuccessHandler passes true.
            twoFAFragment.showUiMessage(new UIMessage.TextRes(R.string.message_email_sent), false);
        }
        return x9.y_2.a;
    }
}
