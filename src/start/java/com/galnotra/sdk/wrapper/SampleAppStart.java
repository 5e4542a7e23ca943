package com.galnotra.sdk.wrapper;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galnotra.sdk.base.LilithSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The start: runs the sample app in Robolectric, as Android would, with the account-server
 * stand-in running in its own JVM. It delivers the taps named in the system property "taps"
 * (button texts, comma-separated) and prints each screen's buttons and each toast. A screen that
 * finishes goes back to the one that opened it, which gets its result if it asked for one.
 * <p>
 * {@code mvn -q test -Dtest=SampleAppStart -Dtaps="Login,Quick Login"}
 */
@RunWith(RobolectricTestRunner.class)
public class SampleAppStart {

    /** Starts the account-server stand-in as a child process and waits until it listens. */
    public static java.lang.Process startAccountServer() throws IOException {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        java.lang.Process server = new ProcessBuilder(java, "-cp", System.getProperty("account.server.classpath"),
                "accountserver.AccountServer", System.getProperty("account.server.keystore"), "changeit")
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        if (out.readLine() == null) {
            throw new IOException("account server did not start");
        }
        return server;
    }

    /** Gives the device an Android id and the manifest's permissions, as a device would. */
    public static void prepareDevice(Application app) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_WIFI_STATE);
    }

    /**
     * Starts the SDK process as its BaseApplication would: Robolectric runs one process, so the
     * process name that LilithSDK reads becomes the SDK process's before init.
     */
    public static void startSdkProcess(Application app) {
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Application.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo sdkProcess = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName() + LilithSDK.SUB_PROCESS_NAME, Process.myPid(), null);
        shadowOf(activityManager).setProcesses(Collections.singletonList(sdkProcess));
        LilithSDK.getInstance().init(app);
    }

    /** Runs the main looper until the condition holds; false after the timeout. */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
    }

    /** The visible buttons of a view tree, in layout order. */
    private static List<Button> buttons(View view) {
        List<Button> found = new ArrayList<Button>();
        if (view instanceof Button && view.getVisibility() == View.VISIBLE) {
            found.add((Button) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(buttons(group.getChildAt(i)));
            }
        }
        return found;
    }

    /** The texts of a screen's visible buttons, in layout order. */
    public static List<String> buttonTexts(Activity activity) {
        List<String> texts = new ArrayList<String>();
        for (Button button : buttons(activity.getWindow().getDecorView())) {
            texts.add(button.getText().toString());
        }
        return texts;
    }

    /** The screen's last visible button with this text, or null. */
    public static Button button(Activity activity, String text) {
        Button found = null;
        for (Button button : buttons(activity.getWindow().getDecorView())) {
            if (button.getText().toString().equals(text)) {
                found = button;
            }
        }
        return found;
    }

    private static void printScreen(Activity activity) {
        System.out.println("screen " + activity.getClass().getSimpleName() + ": " + buttonTexts(activity));
    }

    /**
     * Collects the activities that the screen starts; true once one started, a toast showed or the
     * screen finishes.
     */
    private static BooleanSupplier answered(Activity screen, List<IntentForResult> started, int toasts) {
        return () -> {
            IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
            if (next != null) {
                started.add(next);
            }
            return !started.isEmpty() || ShadowToast.shownToastCount() > toasts || screen.isFinishing();
        };
    }

    @Test
    public void run() throws Exception {
        java.lang.Process server = startAccountServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            prepareDevice(app);
            Activity screen = Robolectric.buildActivity(MyActivity.class).setup().get();
            startSdkProcess(app);
            printScreen(screen);

            // The screens under the one on top, each with the request that opened the one above it.
            Deque<Activity> openers = new ArrayDeque<Activity>();
            Deque<IntentForResult> requests = new ArrayDeque<IntentForResult>();
            String taps = System.getProperty("taps", "");
            for (String tap : taps.isEmpty() ? new String[0] : taps.split(",")) {
                Button target = button(screen, tap.trim());
                if (target == null) {
                    System.out.println("no button " + tap.trim() + " on this screen");
                    continue;
                }
                System.out.println("tap " + tap.trim());
                final int toasts = ShadowToast.shownToastCount();
                final List<IntentForResult> started = new ArrayList<IntentForResult>();
                final Activity tapped = screen;
                target.performClick();
                idleUntil(answered(tapped, started, toasts), 10000);
                if (tapped.isFinishing() && !openers.isEmpty()) {
                    // Back to the opener, with the result where it asked for one, as Android does.
                    screen = openers.pop();
                    IntentForResult request = requests.pop();
                    if (request.requestCode >= 0) {
                        shadowOf(screen).callOnActivityResult(request.requestCode,
                                shadowOf(tapped).getResultCode(), shadowOf(tapped).getResultIntent());
                    }
                    printScreen(screen);
                    idleUntil(answered(screen, started, toasts), 10000);
                }
                if (ShadowToast.shownToastCount() > toasts) {
                    System.out.println("toast " + ShadowToast.getTextOfLatestToast());
                }
                for (IntentForResult request : started) {
                    // An Intent without a component goes to the activity that the manifest declares for it.
                    ComponentName component = request.intent.resolveActivity(app.getPackageManager());
                    if (component == null) {
                        System.out.println("started " + request.intent.getAction());
                    } else {
                        openers.push(screen);
                        requests.push(request);
                        screen = Robolectric.buildActivity(Class.forName(component.getClassName())
                                .asSubclass(Activity.class), request.intent).setup().get();
                        printScreen(screen);
                    }
                }
            }
        } finally {
            server.destroy();
            server.waitFor();
        }
    }
}
