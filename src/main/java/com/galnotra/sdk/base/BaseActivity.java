/*
 * Base for SDK screens that reports each Activity lifecycle callback as event 100 through SDKCore,
 * so a LifeCycleObserver whose tag is this activity's class name can follow it. Each override
 * calls super first and then sends a fixed code: 0 create, 1 start, 2 resume, 3 pause, 4 stop, 5
 * destroy, 6 new intent, 7 activity result. On create it also requests the orientation stored in
 * SDKCore's essential info before reporting.
 */
package com.galnotra.sdk.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

public abstract class BaseActivity extends Activity {

    /**
     * 生命周期事件（事件号100），仅对标注了{@link NotifyLifeCycle}的Activity分发
     */
    protected void notifyLifeCycle(int which, Object... args) {
        // The annotation is looked up on the runtime subclass, so only subclasses marked with it
        // send events.
        NotifyLifeCycle notifyLifeCycle = getClass().getAnnotation(NotifyLifeCycle.class);
        if (notifyLifeCycle != null) {
            // The class name comes first because LifeCycleObserver compares it with its tag. The
            // varargs array travels as one element, which the observer unpacks again.
            SDKCore.getInstance().dispatchEvent(100, this.getClass().getName(), which, args);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        notifyLifeCycle(7, requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The unspecified orientation is kept if SDKCore has not been created and
        // getEssentialInfo throws.
        int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        try {
            Bundle bundle = SDKCore.getInstance().getEssentialInfo();
            orientation = bundle.getInt("lilith_sdk_orientation");
        } catch (Exception e) {
            e.printStackTrace();
        }
        setRequestedOrientation(orientation);

        notifyLifeCycle(0, savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        notifyLifeCycle(5);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        notifyLifeCycle(6, intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        notifyLifeCycle(3);
    }

    @Override
    protected void onResume() {
        super.onResume();
        notifyLifeCycle(2);
    }

    @Override
    protected void onStart() {
        super.onStart();
        notifyLifeCycle(1);
    }

    @Override
    protected void onStop() {
        super.onStop();
        notifyLifeCycle(4);
    }

}
