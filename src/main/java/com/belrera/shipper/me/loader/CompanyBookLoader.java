/*
 * Sends all three address book calls to OWNER_COMPANY_ADDRESS. A GET with curPage lists one page,
 * a POST with the entry fields saves, and a POST with an id and action "delete" removes. Listing
 * replies parse into OwnerCompanyAddressBean, and save and delete replies into
 * AddOwnerAddressBean.
 */
package com.belrera.shipper.me.loader;

import com.framework_library.base.BaseLoader;
import com.google.gson.Gson;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.me.bean.AddOwnerAddressBean;
import com.belrera.shipper.me.bean.OwnerCompanyAddressBean;

import java.util.HashMap;
import java.util.Map;

/**
 * The company address book: list, save (add or edit) and delete.
 */
public class CompanyBookLoader extends BaseLoader {

    /**
     * 公司地址簿
     */
    public void getOwnerCompanyAddress(int curPage, Listener<OwnerCompanyAddressBean> listener) {
        Map<String, String> params = new HashMap<>();
        // The page number goes as a string query value; CompanyBookFragment always asks for 1.
        params.put("curPage", String.valueOf(curPage));
        getValues(ConstantUrl.OWNER_COMPANY_ADDRESS(), params, listener, OwnerCompanyAddressBean.class);
    }

    /**
     * 新增或修改地址，id 为空时新增
     */
    public void addOwnerCompanyAddress(String id, String address, String provinceName, String cityName, String countyName,
                                       String contactor, String phone, String companyId, String memo,
                                       Listener<AddOwnerAddressBean> listener) {
        // A Map<String, String> makes every field a JSON string, so an id of 7 is sent as
        // "id":"7", unlike the numeric id in a delete.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("address", address);
        params.put("province_name", provinceName);
        params.put("city_name", cityName);
        params.put("county_name", countyName);
        params.put("contactor", contactor);
        params.put("contact_phone", phone);
        params.put("hz_company_id", companyId);
        params.put("memo", memo);
        postValues(ConstantUrl.OWNER_COMPANY_ADDRESS(), new Gson().toJson(params), listener, AddOwnerAddressBean.class);
    }

    /**
     * 删除地址
     */
    public void deleteOwnerCompanyAddress(int id, Listener<AddOwnerAddressBean> listener) {
        // A Map<String, Object> keeps the id numeric, for example {"id":7,"action":"delete"}. The
        // action field is what separates this call from a save to the same URL.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("action", "delete");
        postValues(ConstantUrl.OWNER_COMPANY_ADDRESS(), new Gson().toJson(params), listener, AddOwnerAddressBean.class);
    }
}
