/*
 * Makes an SDK activity behave like a centered dialog. Outside touches do not finish it, and each
 * setContentView variant sizes the window from the content's layout width and height and centers
 * it.
 */
package com.galnotra.sdk.base;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public abstract class BaseDialogActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setFinishOnTouchOutside exists only from API 11, so the call is skipped on older
        // releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setFinishOnTouchOutside(false);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        Window window = getWindow();
        if (window != null) {
            // This detached second inflation is used only to read the root's layout params; it is
            // inflated against the content parent, unattached, so that the root keeps them. The
            // view actually shown is the one set by super.
            ViewGroup parent = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
            View contentView = getLayoutInflater().inflate(layoutResID, parent, false);
            if (contentView != null) {
                ViewGroup.LayoutParams viewParams = contentView.getLayoutParams();
                if (viewParams != null) {
                    WindowManager.LayoutParams windowParams = window.getAttributes();
                    if (windowParams != null) {
                        // Copying width and height lets the layout decide the window size. For
                        // example, a root declared MATCH_PARENT wide and WRAP_CONTENT tall gives a
                        // full-width window only as tall as its content.
                        windowParams.width = viewParams.width;
                        windowParams.height = viewParams.height;
                        windowParams.gravity = Gravity.CENTER;
                        window.setAttributes(windowParams);
                    }
                }
            }
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);

        Window window = getWindow();
        // A view with no layout params, such as one built in code and not yet attached, leaves the
        // window attributes as they are.
        if (window != null && view != null) {
            ViewGroup.LayoutParams viewParams = view.getLayoutParams();
            if (viewParams != null) {
                WindowManager.LayoutParams windowParams = window.getAttributes();
                if (windowParams != null) {
                    windowParams.width = viewParams.width;
                    windowParams.height = viewParams.height;
                    windowParams.gravity = Gravity.CENTER;
                    window.setAttributes(windowParams);
                }
            }
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // The given params set only the window's size and gravity, since super receives the view
        // alone. Null params leave the window unchanged.
        super.setContentView(view);

        Window window = getWindow();
        if (window != null && params != null) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            if (windowParams != null) {
                windowParams.width = params.width;
                windowParams.height = params.height;
                windowParams.gravity = Gravity.CENTER;
                window.setAttributes(windowParams);
            }
        }
    }
}
