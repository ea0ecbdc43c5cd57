// Stand-in for the freight platform location SDK's report listener (no registry serves that SDK).
package com.hdgq.locationlib.listener;

import com.hdgq.locationlib.entity.ShippingNoteInfo;

import java.util.List;

public interface OnSendResultListener {
    void onSuccess(List<ShippingNoteInfo> list);

    void onFailure(String code, String msg, List<ShippingNoteInfo> list);
}
