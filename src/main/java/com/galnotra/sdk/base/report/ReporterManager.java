/*
 * Creates reporters by type and passes events to them. createValue, the ObjectCache hook, builds a
 * CommonReporter, or the MAT reporter by reflection, but only for types that isEnabled allows.
 * startAll and reportAll fetch types 1 and 2 with get and skip any that come back null.
 */
package com.galnotra.sdk.base.report;

import android.os.Bundle;
import android.text.TextUtils;

import com.galnotra.sdk.base.ObjectCache;
import com.galnotra.sdk.base.SDKCore;

import java.util.Map;

// Reporter types: 1 = common reporter, 2 = MAT reporter.
public class ReporterManager extends ObjectCache {

    @Override
    protected Object createValue(int type) {
        return createReporterFor(type);
    }

    protected BaseReporter createReporterFor(int type) {
        BaseReporter reporter = null;
        // A disabled or unknown type gives null, which reportAll and startAll skip.
        if(isEnabled(type)) {
            switch(type) {
                case 1:
                    reporter = new CommonReporter();
                    break;
                case 2:
                    // Loaded by class name; a missing class or a failed construction gives null
                    // instead of an exception.
                    reporter = createReporter("com.galnotra.sdk.base.report.mat.MATReporter");
                    break;
            }
        }
        return reporter;
    }


    private BaseReporter createReporter(String reporterClazz) {
        if(TextUtils.isEmpty(reporterClazz)) {
            return null;
        }

        BaseReporter reporter = null;
        try {
            Class<?> reporterClass = Class.forName(reporterClazz);
            if(!BaseReporter.class.isAssignableFrom(reporterClass)) {
                return null;
            }
            // Needs an accessible no-argument constructor. Any failure here or in the lookup is
            // printed, and null is returned.
            reporter = (BaseReporter) reporterClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reporter;
    }

    public static boolean isEnabled(int type) {
        boolean enabled = false;
        boolean isForeign = SDKCore.getInstance().isForeign();
        Bundle data = SDKCore.getInstance().getEssentialInfo();
        switch(type) {
            case 1:
                enabled = true;
                break;
            case 2:
                // MAT is enabled only when SDKCore reports isForeign and the essential info holds
                // both MAT keys; otherwise the flag stays false.
                if(isForeign && data.containsKey("lilith_sdk_mat_ad_id") &&
                        data.containsKey("lilith_sdk_mat_conversation_key")) {
                    enabled = true;
                }
                break;
        }
        return enabled;
    }

    public void reportAll(Map eventData) {
        for(int type = 1; type <= 2; type ++) {
           BaseReporter reporter = (BaseReporter) get(type);
           if(reporter != null) {
                reporter.report(eventData);
           }
        }
    }

    /**
     * Init should run before reporting, because MAT events are skipped until the tracker exists.
     */
    public void startAll() {
        for(int type = 1; type <= 2; type ++) {
            BaseReporter reporter = (BaseReporter) get(type);
            if(reporter != null) {
                reporter.init();
            }
        }
    }

}
