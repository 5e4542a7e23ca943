/*
 * Drives the login and pay strategy bases through caller subclasses defined here. Every listener
 * call is recorded in one string, so each test checks exact order and values. Strategies are
 * created from a Class and from a class name, and a name that is not a strategy gives null. Two
 * more tests check which login types and pay types the bases report valid. One uses the default
 * foreign build; the other rewrites the package meta-data into a domestic build and calls init
 * again.
 */
package com.galnotra.sdk;

import static com.galnotra.sdk.wrapper.SampleAppStart.idleUntil;
import static com.galnotra.sdk.wrapper.SampleAppStart.startSdkProcess;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.galnotra.sdk.base.SDKCore;
import com.galnotra.sdk.base.strategy.login.BaseLoginStrategy;
import com.galnotra.sdk.base.strategy.login.LilithLoginStrategy;
import com.galnotra.sdk.base.strategy.login.LoginResultListener;
import com.galnotra.sdk.base.strategy.pay.BasePayStrategy;
import com.galnotra.sdk.base.strategy.pay.PayCallback;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

/** The strategy bases as a caller uses them, with the caller's own subclasses. */
public class StrategyTest extends SdkTest {
    /**
     * Each listener call appends one entry ending in ';', so one assertEquals can check a whole
     * sequence.
     */
    private final StringBuilder results = new StringBuilder();

    /**
     * Supplies only the button; the login flow itself comes from LilithLoginStrategy.
     */
    static class CallerLogin extends LilithLoginStrategy {
        CallerLogin(Activity activity, int type, LoginResultListener listener) {
            super(activity, type, listener);
        }

        @Override
        protected View getLoginButton() {
            return new Button(getActivity());
        }
    }

    /**
     * Its doPay always reports code 7: success unless the extras hold a "fail" key.
     */
    static class CallerPay extends BasePayStrategy {
        CallerPay(Activity activity, int type, PayCallback callback) {
            super(activity, type, callback);
        }

        @Override
        protected View getPayButton() {
            return new Button(getActivity());
        }

        @Override
        protected void doPay(Map extras) {
            // The result is reported from a new thread; the "true" in the expected string shows
            // the base still delivers onPaySuccess on the main looper.
            new Thread(() -> notifyPayFinish(!extras.containsKey("fail"), 7, extras)).start();
        }
    }

    private final LoginResultListener loginListener = new LoginResultListener() {
        @Override
        public void onLoginSuccess(int code, Map info) {
            // Records the code and the info's "type", for example "login ok 0 7;" for a type 7
            // strategy.
            results.append("login ok " + code + " " + info.get("type") + ";");
        }

        @Override
        public void onLoginFailure(int code, Map info) {
            results.append("login failed " + code + ";");
        }
    };

    private final PayCallback payCallback = new PayCallback() {
        @Override
        public void onPaySuccess(int code, Map info) {
            results.append("paid " + code + " " + info.get("pay_plat_type") + " " + Looper.getMainLooper().isCurrentThread() + ";");
        }

        @Override
        public void onPayFailure(int code, Map info) {
            results.append("pay failed " + code + ";");
        }
    };

    /**
     * Builds a raw map from alternating keys and values; an odd count throws
     * ArrayIndexOutOfBoundsException when it reads the value for the last key.
     */
    private static Map info(String... pairs) {
        Map map = new HashMap();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    public void callerStrategiesLogInAndPayThroughTheBases() throws Exception {
        startSdkProcess(app());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The overload taking a class name must give the same class as the one taking a Class; a
        // name that is not a strategy gives null instead of throwing.
        BaseLoginStrategy login = BaseLoginStrategy.createStrategy(activity, 7, CallerLogin.class, loginListener);
        assertEquals(login.getClass(), BaseLoginStrategy.createStrategy(
                activity, 7, CallerLogin.class.getName(), loginListener).getClass());
        assertNull(BaseLoginStrategy.createStrategy(activity, 7, String.class.getName(), loginListener));

        // The button carries the strategy type as its tag, and clicking it with an empty password
        // is expected to fail with code -1.
        View loginButton = login.setLoginInfo(info("player_id", "p1", "pass", "")).createLoginButton();
        assertEquals(7, loginButton.getTag());
        loginButton.performClick();
        // After the main looper idles, the expected order is the click's failure followed by this
        // login's success, with code 0 and type 7.
        login.setLoginInfo(info("player_id", "p1", "pass", "secret")).startLogin();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("login failed -1;login ok 0 7;", results.toString());

        // Clears the login entries so the pay assertion sees only pay calls.
        results.setLength(0);
        BasePayStrategy pay = BasePayStrategy.createStrategy(activity, 3, CallerPay.class.getName(), payCallback);
        assertNull(BasePayStrategy.createStrategy(activity, 3, String.class.getName(), payCallback));
        // The info says pay_plat_type "0", yet the expected entry "paid 7 3 true" shows 3, so the
        // callback's pay_plat_type comes from the strategy type.
        pay.setPayInfo(info("pay_plat_type", "0")).createPayButton().performClick();
        assertTrue(idleUntil(() -> results.length() > 0, 5000));
        // The "fail" key makes doPay report failure, which is recorded as "pay failed 7;".
        pay.setPayInfo(info("fail", "yes")).pay();
        assertTrue(idleUntil(() -> results.toString().contains("pay failed"), 5000));
        assertEquals("paid 7 3 true;pay failed 7;", results.toString());
    }

    /**
     * Concatenates each login type from 0 to 7 that the base accepts, for example "024" when only
     * 0, 2 and 4 pass.
     */
    private static String validLoginTypes() {
        String valid = "";
        for (int type = 0; type <= 7; type++) {
            valid += BaseLoginStrategy.isLoginValid(type) ? type : "";
        }
        return valid;
    }

    @Test
    public void foreignBuildOffersForeignLoginsAndNoPay() {
        startSdkProcess(app());
        assertEquals("024", validLoginTypes());
        assertFalse(BasePayStrategy.isPayValid(3));
    }

    @Test
    public void domesticBuildReadsDomesticKeysAndOffersDomesticLoginsAndPay() throws Exception {
        // Edits the installed package's meta-data inside Robolectric; the init call below makes
        // the SDK read these domestic values.
        Bundle metaData = shadowOf(app().getPackageManager())
                .getInternalMutablePackageInfo(app().getPackageName()).applicationInfo.metaData;
        metaData.putBoolean("lilith_sdk_is_foreign", false);
        metaData.putString("lilith_sdk_wechat_app_id", "wx");
        metaData.putString("lilith_sdk_wechat_app_secret", "secret");
        metaData.putString("lilith_sdk_qq_app_id", "tencent123456");
        metaData.putString("lilith_sdk_ali_partner_id", "partner");
        metaData.putString("lilith_sdk_ali_seller_id", "seller");
        SDKCore.getInstance().init(app());

        Bundle essential = SDKCore.getInstance().getEssentialInfo();
        // The QQ id "tencent123456" is expected back as "123456", and no Facebook application id
        // is kept for this build.
        assertEquals("123456", essential.getString("lilith_sdk_qq_app_id"));
        assertFalse(essential.containsKey("com.facebook.sdk.ApplicationId"));
        // A domestic build is expected to accept login types 0, 1, 5 and 6, and to accept pay type
        // 3 but not 2.
        assertEquals("0156", validLoginTypes());
        assertTrue(BasePayStrategy.isPayValid(3));
        assertFalse(BasePayStrategy.isPayValid(2));
    }
}
