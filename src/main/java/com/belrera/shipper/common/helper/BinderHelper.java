/*
 * Unbinds a ButterKnife binding when one is present, logging any failure, such as a repeated
 * unbind, instead of letting it propagate.
 */
package com.belrera.shipper.common.helper;

import butterknife.Unbinder;

import com.utils.Logger;

public class BinderHelper {
    public static void unbinder(Unbinder unbinder) {
        if (unbinder != null) {
            try {
                unbinder.unbind();
            }catch (Throwable throwable){
                Logger.e(throwable);
            }
        }
    }
}
