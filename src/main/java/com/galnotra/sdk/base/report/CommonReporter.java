/*
 * Reporter type 1. init, report and release are all empty, so it records nothing.
 */
package com.galnotra.sdk.base.report;

import java.util.Map;

public class CommonReporter extends BaseReporter {


    @Override
    public void init() {

    }

    @Override
    public void report(Map map) {

    }

    @Override
    public void release() {

    }
}
