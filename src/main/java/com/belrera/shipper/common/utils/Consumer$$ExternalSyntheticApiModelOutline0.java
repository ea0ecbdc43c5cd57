/*
 * Declares a final class with no fields or methods.
 */
package com.belrera.shipper.common.utils;

public final class Consumer$$ExternalSyntheticApiModelOutline0 {
}
