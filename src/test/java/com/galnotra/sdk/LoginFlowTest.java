package com.galnotra.sdk;

import static com.galnotra.sdk.wrapper.SampleAppStart.button;
import static com.galnotra.sdk.wrapper.SampleAppStart.idleUntil;
import static com.galnotra.sdk.wrapper.SampleAppStart.prepareDevice;
import static com.galnotra.sdk.wrapper.SampleAppStart.startAccountServer;
import static com.galnotra.sdk.wrapper.SampleAppStart.startSdkProcess;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;

import com.galnotra.sdk.abroad.activity.LoginActivity;
import com.galnotra.sdk.base.strategy.login.BaseLoginStrategy;
import com.galnotra.sdk.base.strategy.login.LoginResultListener;
import com.galnotra.sdk.wrapper.MyActivity;
import com.galnotra.sdk.wrapper.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Logins through the login screen against the account-server stand-in in its own JVM. */
public class LoginFlowTest extends SdkTest {
    private Process server;
    private MyActivity sample;
    private LoginActivity loginScreen;
    /**
     * Failure codes appended in arrival order, with no separator between them.
     */
    private final StringBuilder failures = new StringBuilder();

    private final LoginResultListener listener = new LoginResultListener() {
        @Override
        public void onLoginSuccess(int code, Map info) {
        }

        @Override
        public void onLoginFailure(int code, Map info) {
            failures.append(code);
        }
    };

    @After
    public void stopServer() throws InterruptedException {
        // Destroys then waits so the child process has exited before the next test may start
        // another.
        if (server != null) {
            server.destroy();
            server.waitFor();
        }
    }

    private void openLoginScreen(boolean withServer) throws Exception {
        if (withServer) {
            server = startAccountServer();
        }
        // The sample screen is built before startSdkProcess, while the run still acts as the main
        // process; it is kept to check its pay button after login.
        sample = Robolectric.buildActivity(MyActivity.class).setup().get();
        startSdkProcess(app());
        loginScreen = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void tap(String text) {
        button(loginScreen, text).performClick();
    }

    private String toast() throws InterruptedException {
        // Waits up to 15 seconds for any toast; the result toast reads "login
        // finish:<success>,errcode:<code>,loginType:<type>".
        assertTrue(idleUntil(() -> ShadowToast.shownToastCount() > 0, 15000));
        return ShadowToast.getTextOfLatestToast();
    }

    /** Plays the sign-in screen: waits for its request and returns the result to the login screen. */
    private void signInAnswers(int resultCode, Intent data) throws InterruptedException {
        // Waits up to 5 seconds for the login screen to start a sign-in screen for result, then
        // hands the result back with that request's intent so the login screen sees its own
        // request code.
        ShadowActivity shadow = shadowOf(loginScreen);
        assertTrue(idleUntil(() -> shadow.peekNextStartedActivityForResult() != null, 5000));
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(request.intent, resultCode, data);
    }

    @Test
    public void quickLoginReachesServerAndSample() throws Exception {
        prepareDevice(app());
        openLoginScreen(true);
        tap("Quick Login");
        // Quick login is login type 0; success with code 0 also makes the sample's pay button
        // visible.
        assertEquals("login finish:true,errcode:0,loginType:0", toast());
        assertEquals(View.VISIBLE, sample.findViewById(R.id.pay_btn).getVisibility());
    }

    @Test
    public void serverErrorCodeReachesSample() throws Exception {
        // Same as the quick login above but without prepareDevice: the server's error code 1002
        // arrives unchanged in the toast.
        openLoginScreen(true);
        tap("Quick Login");
        assertEquals("login finish:false,errcode:1002,loginType:0", toast());
    }

    @Test
    public void noServerGivesMinusOne() throws Exception {
        prepareDevice(app());
        // With no account server listening the login fails and the SDK reports -1.
        openLoginScreen(false);
        tap("Quick Login");
        assertEquals("login finish:false,errcode:-1,loginType:0", toast());
    }

    @Test
    public void matMeasuresSessionWithDeviceIdsAndEachLogin() throws Exception {
        prepareDevice(app());
        TelephonyManager phone = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        // Set so the tracker's session line can be checked for this device id next to the Android
        // id set by prepareDevice.
        shadowOf(phone).setDeviceId("356938035643809");
        openLoginScreen(true);
        tap("Quick Login");
        toast();
        // Two MobileAppTracker log lines are expected: the session first, then the login event.
        assertTrue(idleUntil(() -> ShadowLog.getLogsForTag("MobileAppTracker").size() == 2, 5000));
        String session = ShadowLog.getLogsForTag("MobileAppTracker").get(0).msg;
        assertTrue(session, session.startsWith("session advertiser=1003 key=sample-conversion-key "
                + "android_id=a1b2c3d4e5f60718 device_id=356938035643809"));
        assertTrue(ShadowLog.getLogsForTag("MobileAppTracker").get(1).msg.startsWith("event login"));
    }

    @Test
    public void facebookLoginLogsInWithItsUser() throws Exception {
        openLoginScreen(true);
        tap("Facebook");
        // Facebook is login type 2; its sign-in result supplies user_id and access_token.
        signInAnswers(Activity.RESULT_OK, new Intent().putExtra("user_id", "fb-42").putExtra("access_token", "fb-token"));
        assertEquals("login finish:true,errcode:0,loginType:2", toast());
    }

    /** The codes that reach a caller's listener when the sign-in screen is cancelled with the given data. */
    private String signInLeft(int type, String strategy, Intent data) throws Exception {
        // No server is started; only the code the cancelled sign-in gives the listener is checked.
        openLoginScreen(false);
        // Builds the strategy by type and class name straight on the login screen, bypassing its
        // buttons, so the test's listener receives the outcome.
        BaseLoginStrategy.createStrategy(loginScreen, type, strategy, listener).startLogin();
        signInAnswers(Activity.RESULT_CANCELED, data);
        // The failure may arrive later, so the main looper is run until a code appears.
        assertTrue(idleUntil(() -> failures.length() > 0, 5000));
        return failures.toString();
    }

    @Test
    public void facebookCancelReachesListenerAsMinusTwo() throws Exception {
        // Facebook cancelled with no data gives -2.
        assertEquals("-2", signInLeft(2, "com.galnotra.sdk.base.strategy.login.facebook.FacebookLoginStrategy", null));
    }

    @Test
    public void googleLoginLogsInWithItsAccount() throws Exception {
        openLoginScreen(true);
        tap("Google");
        // The Google sign-in is requested with request code 1; the request is only peeked here so
        // signInAnswers can still take it.
        assertEquals(1, shadowOf(loginScreen).peekNextStartedActivityForResult().requestCode);
        signInAnswers(Activity.RESULT_OK, new Intent().putExtra("account_id", "g-7").putExtra("id_token", "g-token"));
        assertEquals("login finish:true,errcode:0,loginType:4", toast());
    }

    @Test
    public void googleResultWithoutAccountFailsWithMinusOne() throws Exception {
        // Google cancelled with an empty Intent, one lacking account_id, gives -1 rather than
        // Facebook's -2.
        assertEquals("-1", signInLeft(4, "com.galnotra.sdk.base.strategy.login.google.GoogleLoginStrategy", new Intent()));
    }
}
