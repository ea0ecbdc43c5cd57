/*
 * Process-wide singleton that collects map points, along with city, name and type strings, in four
 * separate lists, plus a current index. Each list is created on its first add or get, and each add
 * touches only its own list. clean() drops all four lists and resets the index, after which the
 * getters hand out fresh empty lists.
 */
package com.belrera.shipper.detail.manager;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class LatLngListManager {

    private List<LatLng> mLatLons;
    private List<String> cityList;
    private List<String> nameList;
    private List<String> typeList;
    private int curPosition;

    /**
     * Returns the live list rather than a copy, so changes the caller makes are seen by every
     * later user of the singleton.
     */
    public List<String> getTypeList() {
        if(typeList == null) {
            typeList = new ArrayList<>();
        }
        return typeList;
    }

    public void addTypeList(String type) {
        if(typeList == null) {
            typeList = new ArrayList<>();
        }
        typeList.add(type);
    }

    public List<String> getCityList() {
        if(cityList == null){
            cityList = new ArrayList<>();
        }
        return cityList;
    }

    public void addCityList(String city) {
        if(cityList == null) {
            cityList = new ArrayList<>();
        }
        cityList.add(city);
    }

    public List<String> getNameList() {
        if(nameList == null){
            nameList = new ArrayList<>();
        }
        return nameList;
    }

    public void addNameList(String name) {
        if(nameList == null) {
            nameList = new ArrayList<>();
        }
        nameList.add(name);
    }

    /**
     * The holder class is initialized only on the first getInstance call, which creates the
     * instance lazily and, under JVM class-initialization rules, only once.
     */
    private static class Holder {
        private static final LatLngListManager mInstance = new LatLngListManager();
    }

    public static LatLngListManager getInstance() {
        return Holder.mInstance;
    }

    public void addLatLons(LatLng mLatLon) {
        if(mLatLons == null) {
            mLatLons = new ArrayList<>();
        }
        mLatLons.add(mLatLon);
    }

    private LatLngListManager(){
    }

    public List<LatLng> getLatLons() {
        if(mLatLons == null){
            mLatLons = new ArrayList<>();
        }
        return mLatLons;
    }

    public void clean() {
        mLatLons = null;
        cityList = null;
        nameList = null;
        typeList = null;
        curPosition = 0;
    }

    public int getCurPosition() {
        return curPosition;
    }

    public void setCurPosition(int curPosition) {
        this.curPosition = curPosition;
    }
}
