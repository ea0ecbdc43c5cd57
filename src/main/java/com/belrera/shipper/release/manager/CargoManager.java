/*
 * Keeps one in-memory store for the whole process: the cargo stops being edited, the map points
 * and distances cached for them, and a type string. Each list is created lazily by whichever
 * getter or adder touches it first after construction or clear(), so the getters never return
 * null. Rows are addressed either by index or by their sysTime key. The getters hand out the live
 * lists, so changes made by one caller are seen by every user of instance(). No method uses
 * locking.
 */
package com.belrera.shipper.release.manager;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 货物管理
 */

public class CargoManager {
    private List<CargoBean> mList;
    private String type;
    /**
     * 缓存地图上所有的点
     */
    private List<LatLng> mLatLonBeans;
    /**
     * 缓存上所有的距离
     */
    private List<Integer> mDistance;

    /**
     * The holder class is loaded, and the single instance built, only on the first call to
     * instance(). JVM class initialization makes that creation happen once.
     */
    private static class Holder {
        private static final CargoManager mInstance = new CargoManager();
    }

    public static CargoManager instance() {
        return Holder.mInstance;
    }

    /**
     * The mList field is always null at this point, so the constructor always starts with an empty
     * list.
     */
    private CargoManager() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
    }

    public List<LatLng> getLatLonBeans() {
        if (mLatLonBeans == null)
            mLatLonBeans = new ArrayList<>();
        return mLatLonBeans;
    }

    public void addLatLonBeans(LatLng lng) {
        if (mLatLonBeans == null)
            mLatLonBeans = new ArrayList<>();
        mLatLonBeans.add(lng);
    }

    public void addDistance(Integer distance) {
        if (mDistance == null)
            mDistance = new ArrayList<>();
        mDistance.add(distance);
    }

    public List<Integer> getDistance() {
        if (mDistance == null)
            mDistance = new ArrayList<>();
        return mDistance;
    }

    /**
     * 根据辨别码删除
     *
     * @param sysTime 时间码
     */
    public void delete(long sysTime) {
        // Only the first stop whose sysTime matches is removed. When nothing matches, the list is
        // left unchanged.
        if (mList == null)
            mList = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).sysTime == sysTime) {
                mList.remove(i);
                break;
            }
        }
    }

    /**
     * 删除与之对应的条目
     *
     * @param position 删除条目
     */
    public void remove(int position) {
        // After clear() this does nothing. Otherwise a position outside the list throws
        // IndexOutOfBoundsException.
        if (mList != null) {
            mList.remove(position);
        }
    }

    public void add(CargoBean cargoBean) {
        if (mList == null)
            mList = new ArrayList<>();
        mList.add(cargoBean);
    }

    /**
     * Set replaces an existing index only. On an empty or cleared list, any position throws
     * IndexOutOfBoundsException.
     */
    public void set(int position, CargoBean cargoBean) {
        if (mList == null)
            mList = new ArrayList<>();
        mList.set(position, cargoBean);
    }

    public List<CargoBean> getList() {
        if (mList == null)
            mList = new ArrayList<>();
        return mList;
    }

    /**
     * The three lists are dropped and are rebuilt empty on their next access. The type string is
     * kept.
     */
    public void clear() {
        mList = null;
        mLatLonBeans = null;
        mDistance = null;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
