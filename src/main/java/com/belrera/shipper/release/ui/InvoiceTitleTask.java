package com.belrera.shipper.release.ui;

import com.framework_library.base.BaseLoader;
import com.framework_library.network.task.BgTaskExecutor;
import com.google.gson.Gson;
import com.belrera.shipper.common.bean.ResultBean;
import com.belrera.shipper.common.constans.ConstantUrl;

import java.util.Map;

/**
 * Saves the invoice title, then the mailing details, one after the other off the main thread. The
 * result is the first reply that is not a success, else the second reply; null when a request got
 * no reply.
 */
public class InvoiceTitleTask implements BgTaskExecutor.BgTask<ResultBean> {
    private final Map<String, String> mInvoiceMap;
    private final Map<String, String> mMailMap;

    public InvoiceTitleTask(Map<String, String> invoiceMap, Map<String, String> mailMap) {
        mInvoiceMap = invoiceMap;
        mMailMap = mailMap;
    }

    @Override
    public ResultBean run() {
        BaseLoader loader = new BaseLoader();
        Gson gson = new Gson();
        ResultBean result = loader.syncPost(ConstantUrl.ADD_INVOICE_TITLE(), gson.toJson(mInvoiceMap), ResultBean.class);
        if (result == null || !result.isSuccess()) {
            return result;
        }
        return loader.syncPost(ConstantUrl.ADD_INVOICE_ADDRESS(), gson.toJson(mMailMap), ResultBean.class);
    }
}
