/*
 * Keeps one Baidu LocationClient that reports every 10 seconds in battery-saving mode. It caches
 * the latest fix whose type is GPS, network or offline. Each such fix goes first to every
 * registered LocationListener, then to the EventBus as an AMapLocationEvent. A new listener gets
 * the cached fix at once; when there is none, it triggers a restart or rebuild of the client. The
 * class also geocodes addresses and computes straight-line distances.
 */
package com.belrera.shipper.common.utils;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.event.EventBus;
import com.belrera.shipper.MyApplication;
import com.belrera.shipper.common.event.AMapLocationEvent;
import com.belrera.shipper.common.listener.MyLocationListener;
import com.belrera.shipper.release.manager.CargoManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class GDLocationHelper extends BDAbstractLocationListener {

    private static GDLocationHelper INSTANCE;
    /**
     * Last accepted fix, null until the first one arrives. It survives destroy and is replayed to
     * new listeners.
     */
    private BDLocation sLocation;

    private LocationClient mClient;

    public static final List<Integer> SUCCESS_CODES = Arrays.asList(BDLocation.TypeGpsLocation, BDLocation.TypeNetWorkLocation, BDLocation.TypeOffLineLocation);


    /**
     * A set, so registering the same listener twice keeps one entry and gives one callback per
     * fix.
     */
    private final HashSet<LocationListener> mLocationListeners = new HashSet<>();

    private GDLocationHelper() {

    }

    /**
     * Creates the instance at most once. The second null check under the class lock stops two
     * threads that both saw null from each building one.
     */
    public final static GDLocationHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (GDLocationHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new GDLocationHelper();
                }
            }
        }
        return INSTANCE;
    }


    /**
     * Does nothing when a client already exists. If the client constructor throws, mClient stays
     * null, so a later init, startLocation or registerLocationListener tries again. Options and
     * this listener are set before start, so the first fix is filtered and delivered.
     */
    public void init(Context context) {
        if (mClient == null) {
            try {
                mClient = new LocationClient(MyApplication.get());
            } catch (Exception e) {
                return;
            }

            mClient.setLocOption(getLocationOptions());
            mClient.registerLocationListener(this);
            mClient.start();
        }
    }

    private LocationClientOption getLocationOptions() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);//设置定位模式 Battery_Saving 低功耗，定位速度快；后者的定位速度先慢；
        option.setScanSpan(10 * 1000);//设置发起定位请求的间隔，int类型，单位ms
        option.setOpenGps(false);// 可选，设置是否使用gps，默认false；使用高精度和仅用设备两种定位模式的，参数必须设置为true
        option.setLocationNotify(false);//可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false。
        option.setIgnoreKillProcess(false); // 可选，定位SDK内部是一个service,并放到了独立进程。设置是否在stop的时候杀死这个进程，默认（建议）不杀死，false,
        option.SetIgnoreCacheException(false);//可选，设置是否收集Crash信息，默认收集，即参数为false
        option.setEnableSimulateGps(false);//可选，设置是否需要过滤gps仿真结果，默认需要，即参数为false
        option.setIsNeedAddress(true);
        option.setNeedNewVersionRgc(true);// 可选，设置是否需要最新版本的地址信息。默认需要，即参数为true
        return option;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Fixes of any other type are dropped without updating sLocation or notifying anyone.
        if (SUCCESS_CODES.contains(location.getLocType())) {
            sLocation = location;
            // 遍历副本，监听器可能在回调中反注册自己
            for (LocationListener mListener : new ArrayList<>(mLocationListeners)) {
                mListener.onReceiveLocation(location);
            }
            EventBus.get().post(new AMapLocationEvent(location));
        }
    }

    /**
     * 注册定位监听
     */
    public void registerLocationListener(final LocationListener listener) {
        // With a cached fix, the listener is called synchronously before this method returns, even
        // if it was already registered. Without one, a live client is restarted or a missing one
        // is rebuilt, and delivery waits for the next accepted fix.
        if (listener != null && !mLocationListeners.contains(listener)) {
            mLocationListeners.add(listener);
        }
        if (sLocation != null) {
            listener.onReceiveLocation(sLocation);
        } else {
            if (mClient != null) {
                mClient.restart();
            } else {
                init(MyApplication.get());
            }
        }
    }

    /**
     * 反注册定位监听
     */
    public void unRegisterLocationListener(final LocationListener listener) {
        if (mLocationListeners != null) {
            mLocationListeners.remove(listener);
        }
    }

    /**
     * 获取定位结果
     */
    public void getLocation(MyLocationListener listener) {
        // One-shot request: the wrapper passes sLocation, which onReceiveLocation has just set,
        // then removes itself. The removal does not disturb dispatch, because onReceiveLocation
        // iterates a copy of the set.
        registerLocationListener(new GDLocationHelper.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                listener.result(sLocation);
                unRegisterLocationListener(this);
            }
        });
    }

    /**
     * 开始定位,未注册不会接受到定位结果。destroy 之后（如退出登录再登录）重新创建定位客户端
     */
    public void startLocation() {
        if (mClient != null) {
            mClient.start();
        } else {
            init(MyApplication.get());
        }
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        // Needs init to have created the client, since mClient is null before init and after
        // destroy.
        mClient.stop();
    }

    /**
     * 该类全局只使用一个，退出app是可以释放掉定位功能
     */
    public void destroy() {
        // Nulling the client lets startLocation and registerLocationListener build a fresh one;
        // listeners and the cached fix are kept.
        if (mClient != null) {
            mClient.stop();
            mClient = null;
        }
    }


    private double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * @return 直线间距离, Unit:KM
     */
    public double getDistance(double lat1, double lng1, double lat2,
                              double lng2) {
        // Haversine formula on a sphere of radius 6378.137 km, rounded to four decimals. For one
        // degree of latitude at the same longitude, a = 0.0174533 rad and s = a, so the result is
        // 0.0174533 × 6378.137 ≈ 111.3195 km.
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin(b / 2), 2)));
        s = s * 6378.137;
        s = Math.round(s * 10000d) / 10000d;
        return s;
    }

    /**
     * The address is passed as both city and address. A successful result is added to
     * CargoManager, and no result means nothing is added. The GeoCoder is destroyed after its one
     * result.
     */
    public void getLatLon(String addres, Context context){
        GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                if(geoCodeResult != null && geoCodeResult.getLocation() != null){
                    if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                        //详细地址没有检索到
                    } else { //详细地址检索成功
                        //获取到经纬度
                        CargoManager.instance().addLatLonBeans(geoCodeResult.getLocation());
                    }
                }
                geoCoder.destroy();
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                //根据经纬度获取地址信息
            }
        });
        //geoCodeOption.address 需要检索经纬度的地址
        //geoCoder.geocode 传入参数，获得经纬度
        //地址信息
        geoCoder.geocode(new GeoCodeOption().city(addres).address(addres));
    }
    /**
     * The consumer is never called when the result or its location is null. It receives null when
     * a location is present but error is not NO_ERROR, and the coordinates otherwise.
     */
    public void getLatLon(String addres, Consumer<LatLng> location){
        GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                if(geoCodeResult != null && geoCodeResult.getLocation() != null){
                    if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                        //详细地址没有检索到
                        location.accept(null);
                    } else { //详细地址检索成功
                        //获取到经纬度
                        location.accept(geoCodeResult.getLocation());
                    }
                }
                geoCoder.destroy();
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                //根据经纬度获取地址信息
            }
        });
        //geoCodeOption.address 需要检索经纬度的地址
        //geoCoder.geocode 传入参数，获得经纬度
        //地址信息
        geoCoder.geocode(new GeoCodeOption().city(addres).address(addres));
    }
    /**
     * Callback for accepted fixes, used by registerLocationListener and getLocation.
     */
    public interface LocationListener {
        void onReceiveLocation(BDLocation location);
    }

    /**
     * Returns the cached fix without starting location; it is null before the first accepted fix.
     */
    public BDLocation getAMapLocation(){
        return sLocation;
    }
}
