package com.brarerex.android.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
    /** Allows the e-mail code and the authenticator app's code. */
    private static final String DUAL = "dual@example.com";
    private final BackendServer server = BackendServer.start(0);

    @After
    public void tearDown() {
        System.clearProperty("backend.url");
        server.stop();
    }

    /** Logs in with the e-mail 2FA account and waits for the 2FA screen to have sent the e-mail code. */
    private Activity openTwoFactor() throws Exception {
        return openTwoFactor(EMAIL, "secure1234");
    }

    private Activity openTwoFactor(String email, String password) throws Exception {
        Activity activity = AppLauncher.launchToWelcome(server.url());
        AppLauncher.logIn(activity, email, password);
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
        assertTrue("the message names the address", AppLauncher.text(activity, R.id.textMessageLogin).endsWith(EMAIL));
        assertFalse("no other method to switch to", AppLauncher.shows(activity, R.id.buttonSwitch2FA));

        OtpCodeView otp = typeCode(activity, code);
        assertEquals("the last box shows the last digit", code.substring(5), ((TextView) otp.digitViews.get(5)).getText().toString());
        // A click without tap()'s idling: on loopback the idle can run the whole check, overlay and all, to the container.
        activity.findViewById(R.id.buttonLogin).performClick();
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

    @Test
    public void switchingToTheAuthenticatorShowsItsTextsAndItsCodeLogsIn() throws Exception {
        Activity activity = openTwoFactor(DUAL, "dual1234");
        assertEquals("the e-mail method comes first", activity.getString(R.string.label_switch_to_2FA), AppLauncher.text(activity, R.id.buttonSwitch2FA));

        AppLauncher.tap(activity, R.id.buttonSwitch2FA);
        assertEquals(activity.getString(R.string.label_two_fa), AppLauncher.text(activity, R.id.textTitle));
        assertEquals(activity.getString(R.string.message_two_fa), AppLauncher.text(activity, R.id.textMessageLogin));
        assertEquals("the switch now offers the e-mail code", activity.getString(R.string.label_switch_to_verify_email),
                AppLauncher.text(activity, R.id.buttonSwitch2FA));

        // The stand-in takes the authenticator's code only in the _2fa_code field, so this login shows where it was sent.
        typeCode(activity, server.authenticatorCode(DUAL));
        AppLauncher.tap(activity, R.id.buttonLogin);
        assertTrue("the container opens", AppLauncher.waitFor(activity, a -> AppLauncher.destination(a) == R.id.container, 20_000));
    }

    @Test
    public void switchingBackToTheEmailSendsANewCodeThatWorksWhileTheOldIsRefused() throws Exception {
        Activity activity = openTwoFactor(DUAL, "dual1234");
        String old = server.pendingCode(DUAL);
        AppLauncher.tap(activity, R.id.buttonSwitch2FA);
        Thread.sleep(1_100); // the app asks for at most one e-mail code a second
        AppLauncher.tap(activity, R.id.buttonSwitch2FA);
        assertEquals(activity.getString(R.string.label_enter_validation_code), AppLauncher.text(activity, R.id.textTitle));
        assertTrue("a new code was sent", AppLauncher.waitFor(activity, a -> !old.equals(server.pendingCode(DUAL)), 20_000));

        typeCode(activity, old);
        AppLauncher.tap(activity, R.id.buttonLogin);
        assertTrue("the old code is refused", AppLauncher.waitFor(activity,
                a -> a.getString(R.string.message_two_fa_fail).equals(AppLauncher.toast(a)), 20_000));

        typeCode(activity, server.pendingCode(DUAL));
        AppLauncher.tap(activity, R.id.buttonLogin);
        assertTrue("the new code logs in", AppLauncher.waitFor(activity, a -> AppLauncher.destination(a) == R.id.container, 20_000));
    }
}
