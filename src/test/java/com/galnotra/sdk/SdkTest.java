/*
 * Provides the Robolectric application to subclasses and, after each test, sets to null every
 * field of SDKCore and LilithSDK whose declared type is that same class.
 */
package com.galnotra.sdk;

import android.app.Application;

import com.galnotra.sdk.base.LilithSDK;
import com.galnotra.sdk.base.SDKCore;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Runs under Robolectric with the manifest's app; each test starts with new SDK singletons. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTest {

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * JUnit runs this after every test, even a failed one, so no test's SDK state leaks into the
     * next.
     */
    @After
    public void dropSingletons() throws Exception {
        for (Class<?> type : new Class<?>[] {SDKCore.class, LilithSDK.class}) {
            for (Field field : type.getDeclaredFields()) {
                // Matching on the declared type finds the singleton holders without knowing their
                // field names.
                if (field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }
}
