package com.belrera.shipper.common.manager;

import com.bean.DictItem;
import com.framework_library.base.BaseLoader;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.belrera.shipper.common.loader.CommonLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's dictionaries (label and value lists), loaded once after start and kept in memory
 * by key. The reply's data holds one array of {label, value} per key.
 */
public class DictManager {

    /**
     * 准驾车型
     */
    private static final String[] KEYS = {"vehicle_class"};

    private final Map<String, List<DictItem>> mDicts = new HashMap<>();

    private static class Holder {
        private static final DictManager mInstance = new DictManager();
    }

    public static DictManager getInstance() {
        return Holder.mInstance;
    }

    private DictManager() {
    }

    public void loadAll() {
        for (final String key : KEYS) {
            CommonLoader.getInstance().getDict(key, new BaseLoader.Listener<JsonObject>() {
                @Override
                public void onSuccess(JsonObject json) {
                    if (json == null || json.get("code").getAsInt() != 0) {
                        return;
                    }
                    JsonElement items = json.getAsJsonObject("data").get(key);
                    mDicts.put(key, new Gson().fromJson(items, new TypeToken<List<DictItem>>() {
                    }.getType()));
                }

                @Override
                public void onFailure(int code) {
                }
            });
        }
    }

    /**
     * The entries of the dictionary key, or null while it is not loaded.
     */
    public List<DictItem> getDict(String key) {
        return mDicts.get(key);
    }
}
