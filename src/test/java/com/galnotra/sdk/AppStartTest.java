/*
 * Checks what the SDK sets up at app start in each of its two roles, and what unInit takes down.
 * Under Robolectric the app starts as the main process, which registers the SDK broadcast receiver
 * and binds and starts the remote service. startSdkProcess then switches the process name that is
 * read and runs init, which loads the core's essential info. Observers added through LilithSDK are
 * fed by broadcasts sent to that receiver, and unInit must work when called again and after either
 * start.
 */
package com.galnotra.sdk;

import static com.galnotra.sdk.wrapper.SampleAppStart.buttonTexts;
import static com.galnotra.sdk.wrapper.SampleAppStart.startSdkProcess;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.galnotra.sdk.abroad.activity.LoginActivity;
import com.galnotra.sdk.base.LilithSDK;
import com.galnotra.sdk.base.SDKCore;
import com.galnotra.sdk.base.SDKObserver;
import com.galnotra.sdk.base.broadcast.SDKBroadCastReceiver;
import com.galnotra.sdk.base.service.SDKRemoteService;
import com.galnotra.sdk.exception.SdkException;
import com.galnotra.sdk.wrapper.BaseApplication;
import com.galnotra.sdk.wrapper.MyActivity;
import com.galnotra.sdk.wrapper.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

public class AppStartTest extends SdkTest {

    /**
     * True if any receiver registered on the app is the SDK's broadcast receiver; the unInit test
     * uses it to see the registration undone.
     */
    private static boolean hasSdkReceiver() {
        for (ShadowApplication.Wrapper wrapper : shadowOf(app()).getRegisteredReceivers()) {
            if (wrapper.getBroadcastReceiver() instanceof SDKBroadCastReceiver) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void appStartRegistersAndBindsInMainProcessAndStartsCoreInSdkProcess() {
        // These assertions see only the main-process start that the application runs by itself:
        // one receiver, one bound connection, the remote service started, and no core data yet.
        assertTrue(app() instanceof BaseApplication);
        assertTrue(hasSdkReceiver());
        assertEquals(1, shadowOf(app()).getBoundServiceConnections().size());
        assertEquals(SDKRemoteService.class.getName(),
                shadowOf(app()).getNextStartedService().getComponent().getClassName());
        assertThrows(SdkException.class, () -> SDKCore.getInstance().getEssentialInfo());

        startSdkProcess(app());
        // Init reads the app id from the lilith_sdk_app_id meta-data; the next test removes that
        // entry and init throws.
        assertEquals("1001", SDKCore.getInstance().getEssentialInfo().getString("app_id"));
        assertTrue(SDKCore.getInstance().isForeign());
    }

    @Test
    public void coreWithoutAppIdFails() {
        // Removing the entry from Robolectric's package info before init is enough for
        // SDKCore.init to throw SdkException.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName())
                .applicationInfo.metaData.remove("lilith_sdk_app_id");
        assertThrows(SdkException.class, () -> SDKCore.getInstance().init(app()));
    }

    @Test
    public void sampleLoginButtonOpensLoginScreenAndPayStaysHidden() {
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        // Pay stays GONE until a login succeeds; LoginFlowTest sees it turn VISIBLE after a quick
        // login.
        assertEquals(View.GONE, activity.findViewById(R.id.pay_btn).getVisibility());

        activity.findViewById(R.id.login_btn).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginScreenShowsValidTypesInOrder() {
        startSdkProcess(app());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // buttonTexts lists visible buttons in layout order, so this checks both which login types
        // show and their order.
        assertEquals("[Facebook, Google, Quick Login]", buttonTexts(activity).toString());
    }

    static class Recorder extends SDKObserver {
        final List<String> seen = new ArrayList<String>();

        @Override
        protected void onError(boolean success, int errorCode, int type) {
            seen.add("error " + success + " " + errorCode + " " + type);
        }

        @Override
        protected void onProgress(boolean success, int errorCode, int type) {
            seen.add("progress " + success + " " + errorCode + " " + type);
        }

        @Override
        protected void onStateChanged(boolean success, int errorCode, int type) {
            seen.add("state " + success + " " + errorCode + " " + type);
        }
    }

    /**
     * Sends the SDK's result broadcast with errcode equal to type and login_type 4, so each
     * recorded line shows which type produced it.
     */
    private static void broadcast(int type) {
        app().sendBroadcast(new Intent(SDKBroadCastReceiver.getActionName(app()))
                .putExtra("type", type).putExtra("success", true).putExtra("errcode", type).putExtra("login_type", 4));
    }

    @Test
    public void observersGetBroadcastResultsUntilRemoved() {
        Recorder onMain = new Recorder();
        Recorder onHandler = new Recorder();
        LilithSDK.getInstance().addSDKObserver(onMain);
        LilithSDK.getInstance().addSDKObserver(onHandler, new Handler(Looper.getMainLooper()));
        // Types 0, 1 and 2 reach onError, onProgress and onStateChanged; type 3 reaches no
        // callback, so three lines are expected.
        broadcast(0);
        broadcast(1);
        broadcast(2);
        broadcast(3);
        // The broadcasts and the handler-posted callbacks run on the main looper; idling it
        // delivers them before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[error true 0 4, progress true 1 4, state true 2 4]", onMain.seen.toString());
        assertEquals(onMain.seen, onHandler.seen);

        // After removal, one more type-2 broadcast reaches only onHandler: onMain keeps 3 entries,
        // onHandler has 4.
        LilithSDK.getInstance().removeSDKObserver(onMain);
        broadcast(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, onMain.seen.size());
        assertEquals(4, onHandler.seen.size());
    }

    @Test
    public void unInitUndoesEachProcessStart() {
        // Only the main-process start has run here; unInit unregisters the receiver and unbinds
        // the one connection.
        LilithSDK.getInstance().unInit();
        assertFalse(hasSdkReceiver());
        assertEquals(1, shadowOf(app()).getUnboundServiceConnections().size());
        // A second unInit, with nothing left to undo, must return without throwing.
        LilithSDK.getInstance().unInit();

        startSdkProcess(app());
        // Keeps the sub-thread handler and handler 0 from this start to compare with what unInit
        // leaves.
        Handler subThread = SDKCore.getInstance().getThreadManager().getSubHandler();
        Object protoHandler = SDKCore.getInstance().getHandler(0);
        LilithSDK.getInstance().unInit();
        // Handler.post returns false once its looper has quit, so this shows unInit stopped the
        // sub thread.
        assertFalse(subThread.post(() -> { }));
        // Handler 0 is replaced rather than kept, and a fresh sub handler is available and accepts
        // posts right after unInit.
        assertNotSame(protoHandler, SDKCore.getInstance().getHandler(0));
        assertTrue(SDKCore.getInstance().getThreadManager().getSubHandler().post(() -> { }));
    }
}
