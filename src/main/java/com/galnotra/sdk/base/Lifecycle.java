package com.galnotra.sdk.base;

/**
 * Define methods for the lifecycle of SDK,
 * The methods are used by SDKCore
 */

public interface Lifecycle {
    /**
     * Initialize the resources in the SDK
     */
    public void init();

    /**
     * Release resources in the SDK
     */
    public void release();
}
