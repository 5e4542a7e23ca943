/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.galnotra.sdk.abroad;

public final class AbroadResource {
}
