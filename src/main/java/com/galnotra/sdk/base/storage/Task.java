/*
 * Base type for storage tasks; it declares nothing beyond Lifecycle.
 */
package com.galnotra.sdk.base.storage;

import com.galnotra.sdk.base.Lifecycle;

public abstract class Task implements Lifecycle {

}
