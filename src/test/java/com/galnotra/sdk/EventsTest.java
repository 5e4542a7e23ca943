/*
 * Exercises Observable's dispatch: an event is an Object array whose first element is an integer
 * code and whose rest are its args, and each observer gets it on the thread chosen when it was
 * added. Lifecycle observers unpack code 100 events for their own activity name into per-stage
 * callbacks. The dialog activity base sizes its window from its content and centres it.
 */
package com.galnotra.sdk;

import static com.galnotra.sdk.wrapper.SampleAppStart.idleUntil;
import static com.galnotra.sdk.wrapper.SampleAppStart.startSdkProcess;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.ViewGroup;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.galnotra.sdk.abroad.LayoutIds;
import com.galnotra.sdk.base.BaseDialogActivity;
import com.galnotra.sdk.base.LifeCycleObserver;
import com.galnotra.sdk.base.event.Observable;
import com.galnotra.sdk.base.event.Observer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Event dispatch to observers, lifecycle unpacking, and the dialog activity base. */
public class EventsTest extends SdkTest {
    /**
     * Copy-on-write because observers on the SDK sub thread and on the test's own thread append
     * while the test thread reads.
     */
    private final List<String> seen = new CopyOnWriteArrayList<String>();

    private class Recorder extends Observer {
        @Override
        protected void onEvent(int eventCode, Object[] eventArgs) {
            seen.add(eventCode + Arrays.toString(eventArgs) + " on " + Thread.currentThread().getName());
        }
    }

    @Test
    public void observersGetEventsOnTheirHandlers() throws Exception {
        // Started so that the SDK's sub thread, named nova_sdk_sub, is running for one of the
        // observer positions.
        startSdkProcess(app());
        HandlerThread own = new HandlerThread("own");
        own.start();
        Observable observable = new Observable();
        // Positions 0, 1 and 3 each pick a delivery route; between them the event arrives once
        // synchronously, once via the main looper and once on nova_sdk_sub.
        observable.addObserverAt(new Recorder(), 0);
        observable.addObserverAt(new Recorder(), 1);
        observable.addObserverAt(new Recorder(), 3);
        observable.addObserverOn(new Recorder(), new Handler(own.getLooper()));

        // Neither a non-array nor an array without an integer first element is an event: the final
        // total of four entries holds none from them.
        observable.notifyObservers("not an event");
        observable.notifyObservers(new Object[] {"not", "an event"});
        observable.notifyObservers(new Object[] {5, "a", 7});
        String main = "5[a, 7] on " + Thread.currentThread().getName();
        // Right after notifyObservers exactly one main-thread entry exists, the synchronous
        // delivery; the other main-thread one waits for the looper.
        assertEquals(1, seen.stream().filter(main::equals).count());
        // idleUntil runs the main looper and polls, letting the posted, sub-thread and own-thread
        // deliveries all arrive.
        assertTrue(idleUntil(() -> seen.size() == 4, 5000));
        own.quit();
        assertEquals(2, seen.stream().filter(main::equals).count());
        assertTrue(seen.containsAll(Arrays.asList("5[a, 7] on nova_sdk_sub", "5[a, 7] on own")));
    }

    /**
     * Bound to the name com.example.Screen, so it reacts only to events carrying that activity
     * name.
     */
    private class Lifecycle extends LifeCycleObserver {
        Lifecycle() {
            super("com.example.Screen");
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            seen.add("create " + savedInstanceState);
        }

        @Override
        protected void onDestroy() {
            seen.add("destroy");
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            seen.add("result " + requestCode + " " + resultCode + " " + (data == null ? null : data.getAction()));
        }
    }

    @Test
    public void lifecycleStagesAreUnpackedForTheTaggedActivityOnly() {
        Observable observable = new Observable();
        observable.addObserverAt(new Lifecycle(), 1);
        // Each event is {100, activity name, stage, stage args}; stage 0 with no args calls
        // onCreate(null).
        observable.notifyObservers(new Object[] {100, "com.example.Screen", 0, new Object[0]});
        // A different activity name here, and code 101 in the next line, produce no callback.
        observable.notifyObservers(new Object[] {100, "com.example.Other", 5, new Object[0]});
        observable.notifyObservers(new Object[] {101, "com.example.Screen", 5, new Object[0]});
        // Stage 5 calls onDestroy; stage 7 calls onActivityResult from the args request code,
        // result code and Intent.
        observable.notifyObservers(new Object[] {100, "com.example.Screen", 5, new Object[0]});
        observable.notifyObservers(new Object[] {100, "com.example.Screen", 7, new Object[] {3, -1, new Intent("done")}});
        // Without the Intent arg the callback still comes, but with 0, 0 and null rather than 3
        // and -1.
        observable.notifyObservers(new Object[] {100, "com.example.Screen", 7, new Object[] {3, -1}});
        assertEquals("[create null, destroy, result 3 -1 done, result 0 0 null]", seen.toString());
    }

    public static class SizedDialog extends BaseDialogActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Content set with explicit 320 by 240 params gives the window exactly that size,
            // centred.
            setContentView(new FrameLayout(this), new ViewGroup.LayoutParams(320, 240));
        }
    }

    public static class LayoutDialog extends BaseDialogActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Content set by layout id gives a full-width, wrap-content-tall window, still
            // centred.
            setContentView(LayoutIds.lilith_sdk_abroad_activity_login);
        }
    }

    @Test
    public void dialogActivitySizesItsWindowFromTheContentCentred() {
        SizedDialog dialog = Robolectric.buildActivity(SizedDialog.class).setup().get();
        assertEquals(320, dialog.getWindow().getAttributes().width);
        assertEquals(240, dialog.getWindow().getAttributes().height);
        assertEquals(Gravity.CENTER, dialog.getWindow().getAttributes().gravity);

        LayoutDialog byId = Robolectric.buildActivity(LayoutDialog.class).setup().get();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, byId.getWindow().getAttributes().width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, byId.getWindow().getAttributes().height);
        assertEquals(Gravity.CENTER, byId.getWindow().getAttributes().gravity);
    }
}
