package com.belrera.shipper.common.utils;

/**
 * Receives one value.
 */
public interface Consumer<T> {
    void accept(T t);
}
