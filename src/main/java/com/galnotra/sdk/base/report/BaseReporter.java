/*
 * Base for event reporters: the Lifecycle setup plus report, which receives one event's data map.
 */
package com.galnotra.sdk.base.report;

import com.galnotra.sdk.base.Lifecycle;

import java.util.Map;

public abstract class BaseReporter implements Lifecycle {

    public abstract void report(Map data);


}
