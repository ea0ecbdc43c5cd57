/*
 * Generic single-method callback that receives one value of type T.
 */
package com.belrera.shipper.common.callback;

public interface OneCallback<T> {
    void callback(T r);
}
