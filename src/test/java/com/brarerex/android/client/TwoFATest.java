package com.brarerex.android.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.brarerex.android.client.views.OtpCodeView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TwoFATest {
    private static final String EMAIL = "secure@example.com";
    private final BackendServer server = BackendServer.start(0);

    @After
    public void tearDown() {
        System.clearProperty("backend.url");
        server.stop();
    }

    /** Logs in with the e-mail 2FA account and waits for the 2FA screen to have sent the e-mail code. */
    private Activity openTwoFactor() throws Exception {
        Activity activity = AppLauncher.launchToWelcome(server.url());
        AppLauncher.logIn(activity, EMAIL, "secure1234");
        assertTrue("2FA shows that a code was e-mailed", AppLauncher.waitFor(activity, a -> AppLauncher.destination(a) == R.id.twoFa
                && a.getString(R.string.message_email_sent).equals(AppLauncher.toast(a)), 20_000));
        return activity;
    }

    private static OtpCodeView typeCode(Activity activity, String code) {
        AppLauncher.tap(activity, R.id.otpView);
        OtpCodeView otp = activity.findViewById(R.id.otpView);
        otp.editText.setText(code);
        return otp;
    }

    @Test
    public void theEmailedCodeTypedIntoTheBoxesLogsInToTheContainer() throws Exception {
        Activity activity = openTwoFactor();
        String code = server.pendingCode(EMAIL);
        assertEquals("the e-mail method's title shows", activity.getString(R.string.label_enter_validation_code),
                ((TextView) activity.findViewById(R.id.textTitle)).getText().toString());

        OtpCodeView otp = typeCode(activity, code);
        assertEquals("the last box shows the last digit", code.substring(5), ((TextView) otp.digitViews.get(5)).getText().toString());
        AppLauncher.tap(activity, R.id.buttonLogin);
        assertTrue("the loading overlay shows while the code is checked", AppLauncher.shows(activity, R.id.layoutLoading));

        assertTrue("the container opens", AppLauncher.waitFor(activity, a -> AppLauncher.destination(a) == R.id.container, 20_000));
    }

    @Test
    public void aWrongCodeShowsTheMessageAndClearsTheCode() throws Exception {
        Activity activity = openTwoFactor();
        String wrong = server.pendingCode(EMAIL).equals("000000") ? "111111" : "000000";

        OtpCodeView otp = typeCode(activity, wrong);
        AppLauncher.tap(activity, R.id.buttonLogin);

        assertTrue("the failure message shows", AppLauncher.waitFor(activity,
                a -> a.getString(R.string.message_two_fa_fail).equals(AppLauncher.toast(a)), 20_000));
        assertEquals("the code is cleared", "", otp.getCode());
        assertEquals(R.id.twoFa, AppLauncher.destination(activity));
    }
}
