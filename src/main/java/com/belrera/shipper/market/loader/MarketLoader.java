/*
 * Sends the market requests. Each public method picks an endpoint from MarketUrl, turns its
 * parameters into a JSON body with Gson, and passes the URL, body, listener and response class to
 * BaseLoader.postValues. getDict makes an exception for three dictionary types: it builds them
 * locally and calls listener.onSuccess before returning. One shared instance is reached through
 * getInstance.
 */
package com.belrera.shipper.market.loader;

import com.bean.DictItem;
import com.framework_library.base.BaseLoader;
import com.google.gson.Gson;
import com.belrera.shipper.common.bean.StringEntity;
import com.belrera.shipper.market.model.DictListBean;
import com.belrera.shipper.market.model.MarketHomeData;
import com.belrera.shipper.market.model.MarketType;
import com.belrera.shipper.market.model.PartsDetailData;
import com.belrera.shipper.market.model.PartsPageData;
import com.belrera.shipper.market.model.StorageDetailData;
import com.belrera.shipper.market.model.StoragePageData;
import com.belrera.shipper.market.model.VehicleDetailData;
import com.belrera.shipper.market.model.VehiclePageData;

import java.util.HashMap;
import java.util.Map;

public class MarketLoader extends BaseLoader {

    /**
     * The instance is created on the first getInstance call, and class initialization ensures this
     * happens once.
     */
    private static class Holder {
        private static final MarketLoader mInstance = new MarketLoader();
    }

    public static MarketLoader getInstance() {
        return Holder.mInstance;
    }

    /**
     * Storage and Parts have their own home endpoints, and any other type, including null, uses
     * the vehicle home. Only Parts puts a type field in the body; the others post an empty {}
     * object.
     */
    public void marketHome(MarketType type, Integer typeIn, Listener<MarketHomeData> listener) {
        String url;
        Map<String, Object> map = new HashMap<>();
        if (type == MarketType.Storage) {
            url = MarketUrl.storageHome();
        } else if (type == MarketType.Parts) {
            url = MarketUrl.partsHome();
            map.put("type", typeIn);
        } else {
            url = MarketUrl.vehicleHome();
        }

        postValues(url, new Gson().toJson(map), listener, MarketHomeData.class);
    }

    /**
     * params are serialized as given; VehicleListFragment fills them with keys such as pageNo,
     * sort and title.
     */
    public void vehicleList(Map<String, Object> params, Listener<VehiclePageData> listener) {
        postValues(MarketUrl.vehicleList(), new Gson().toJson(params), listener, VehiclePageData.class);
    }

    public void vehicleDetail(Map<String, Object> params, Listener<VehicleDetailData> listener) {
        postValues(MarketUrl.vehicleDetail(), new Gson().toJson(params), listener, VehicleDetailData.class);
    }

    public void storageList(Map<String, Object> params, Listener<StoragePageData> listener) {
        postValues(MarketUrl.storageList(), new Gson().toJson(params), listener, StoragePageData.class);
    }

    public void storageDetail(Map<String, Object> params, Listener<StorageDetailData> listener) {
        postValues(MarketUrl.storageDetail(), new Gson().toJson(params), listener, StorageDetailData.class);
    }

    public void partsList(Map<String, Object> params, Listener<PartsPageData> listener) {
        postValues(MarketUrl.partsList(), new Gson().toJson(params), listener, PartsPageData.class);
    }

    public void partsDetail(Map<String, Object> params, Listener<PartsDetailData> listener) {
        postValues(MarketUrl.partsDetail(), new Gson().toJson(params), listener, PartsDetailData.class);
    }

    public void getLogoImg(int inputType, Listener<StringEntity> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", inputType);
        postValues(MarketUrl.getLogoImg(), new Gson().toJson(map), listener, StringEntity.class);
    }

    // 价格、长度和运营牌照的字典在本地生成，其余类型从服务端获取
    public void getDict(String type, Listener<DictListBean> listener) {
        // Matching is exact, so any other type, including null, is posted to the dict endpoint
        // under the type key.
        if ("vehicle_price".equals(type)) {
            getDictOfVehiclePrice(listener);
            return;
        }
        if ("vehicle_length".equals(type)) {
            getDictOfVehicleLength(listener);
            return;
        }
        if ("yt_type".equals(type)) {
            getDictOfYtType(listener);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        postValues(MarketUrl.getDict(), new Gson().toJson(map), listener, DictListBean.class);
    }

    /**
     * Each item pairs a display label with a JSON array string of bounds, such as "[8,15]", which
     * is the form jsonStr2List in VehicleListFragment parses.
     */
    private void getDictOfVehiclePrice(Listener<DictListBean> listener) {
        DictListBean bean = new DictListBean();
        // code is set to 0, the value VehicleListFragment checks as success on its responses.
        bean.code = 0;
        bean.addItem(new DictItem("8万以下", "[0,8]"));
        bean.addItem(new DictItem("8-15万", "[8,15]"));
        bean.addItem(new DictItem("15-20万", "[15,20]"));
        bean.addItem(new DictItem("20-25万", "[20,25]"));
        bean.addItem(new DictItem("25-30万", "[25,30]"));
        bean.addItem(new DictItem("30-35万", "[30,35]"));
        bean.addItem(new DictItem("35-45万", "[35,45]"));
        bean.addItem(new DictItem("45万以上", "[45,0]"));
        listener.onSuccess(bean);
    }

    /**
     * Built the same way as the price list, with decimal bounds such as "[4.2,5.2]".
     */
    private void getDictOfVehicleLength(Listener<DictListBean> listener) {
        DictListBean bean = new DictListBean();
        bean.code = 0;
        bean.addItem(new DictItem("4.2米以下", "[0,4.2]"));
        bean.addItem(new DictItem("4.2米-5.2米", "[4.2,5.2]"));
        bean.addItem(new DictItem("5.2米-6.8米", "[5.2,6.8]"));
        bean.addItem(new DictItem("6.8米-8米", "[6.8,8]"));
        bean.addItem(new DictItem("8米-9.6米", "[8,9.6]"));
        bean.addItem(new DictItem("9.6米-13米", "[9.6,13]"));
        bean.addItem(new DictItem("13米以上", "[13,0]"));
        listener.onSuccess(bean);
    }

    /**
     * The two values here are plain strings, "1" and "2", not JSON arrays.
     */
    private void getDictOfYtType(Listener<DictListBean> listener) {
        DictListBean bean = new DictListBean();
        bean.code = 0;
        bean.addItem(new DictItem("是", "1"));
        bean.addItem(new DictItem("否", "2"));
        listener.onSuccess(bean);
    }



}
