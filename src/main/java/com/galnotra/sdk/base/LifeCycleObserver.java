/*
 * Lets code follow one activity's lifecycle without subclassing it. The observer receives SDK
 * events and keeps only event 100 whose first argument equals its tag. It then turns the lifecycle
 * code into a call to the matching empty hook. Subclasses override the hooks they need, and
 * onEvent is final so the decoding stays in one place. The codes and argument layout match what
 * BaseActivity sends, with the tag expected to be the activity's class name.
 */
package com.galnotra.sdk.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.galnotra.sdk.base.event.Observer;

public abstract class LifeCycleObserver extends Observer {
    /**
     * Compared with equals, so it must be the full name as returned by getClass().getName().
     */
    private String tag;

    public LifeCycleObserver(String tag) {
        this.tag = tag;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * notify on Activity.onStart method
     */
    protected void onStart(){

    }

    /**
     * 请勿直接覆写{@link #onEvent}方法
     */
    @Override
    protected final void onEvent(int event, Object[] arguments) {
        // 100: 生命周期事件，参数依次为Activity类名、生命周期编号、参数数组
        if (event == 100 && arguments != null && arguments.length >= 2) {
            if (arguments[0] != null && ((String) arguments[0]).equals(tag)) {
                int lifeCycle = (Integer) arguments[1];
                // The third argument is the varargs array from BaseActivity.notifyLifeCycle. It is
                // empty for callbacks that carry no values.
                Object[] args = arguments.length >= 3 ? (Object[]) arguments[2] : null;
                Log.d("LifeCycleObserver", tag + " in life cycle " + lifeCycle);
                // Codes outside 0 to 7 match no case and are ignored.
                switch (lifeCycle) {
                    case 0:
                        onCreate(args != null && args.length > 0 ? (Bundle) args[0] : null);
                        break;

                    case 1:
                        onStart();
                        break;

                    case 2:
                        onResume();
                        break;

                    case 3:
                        onPause();
                        break;

                    case 4:
                        onStop();
                        break;

                    case 5:
                        onDestroy();
                        break;

                    case 6:
                        onNewIntent(args != null && args.length > 0 ? (Intent) args[0] : null);
                        break;

                    case 7:
                        int requestCode = 0;
                        int resultCode = 0;
                        Intent data = null;
                        // All three values are needed. With fewer, the hook gets request code 0,
                        // result code 0 and null data.
                        if (args != null && args.length > 2) {
                            requestCode = (Integer) args[0];
                            resultCode = (Integer) args[1];
                            data = (Intent) args[2];
                        }
                        onActivityResult(requestCode, resultCode, data);
                        break;
                }
            }
        }
    }

    /**
     * notify on Activity.onNewIntent method
     */
    protected void onNewIntent(Intent intent) {

    }

    /**
     * notify on Activity.onCreate method
     */
    protected void onCreate(Bundle savedInstanceState) {

    }

    /**
     * notify on Activity.onResume method
     */
    protected void onResume() {

    }

    /**
     * notify on Activity.onPause method
     */
    protected void onPause() {

    }

    /**
     * notify on Activity.onStop method
     */
    protected void onStop() {

    }

    /**
     * notify on Activity.onDestroy method
     */
    protected void onDestroy() {

    }
}
