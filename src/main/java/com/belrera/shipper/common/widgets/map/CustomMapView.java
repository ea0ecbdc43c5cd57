/*
 * Shows a shipment on a Baidu MapView: numbered stop markers, a planned driving route, the
 * traveled track and the located position. initPolyline clears the map, places the markers and
 * requests a location that lands in newLatLng, which setCurrLocation and setLocation read later.
 * setRouteSearch's callback and drawCurPosDraw build point lists on TaskEngine jobs, and every
 * line reaches the map through addPolyline, which posts to the UI thread. The host must forward
 * its lifecycle to onCreateMap, onResume, onPause, onSaveInstanceState and destroyResource.
 */
package com.belrera.shipper.common.widgets.map;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.common_client.R;
import com.event.EventBus;
import com.framework_library.manager.PromptManager;
import com.belrera.shipper.common.base.BaseRelativeLayout;
import com.belrera.shipper.common.event.OnCameraChangeEvent;
import com.belrera.shipper.common.listener.MyLocationListener;
import com.belrera.shipper.common.utils.GDLocationHelper;
import com.belrera.shipper.detail.manager.LatLngListManager;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.bean.TraceBean;
import com.utils.ScreenUtils;
import com.utils.TaskEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomMapView extends BaseRelativeLayout implements OnGetRoutePlanResultListener {
    /**
     * Filled by CustomMapView_ViewBinding and set to null by its unbind; most methods dereference
     * it without a check.
     */
    MapView mMapView;

    /**
     * Recreated by each setRouteSearch and destroyed there or in destroyResource, so only one
     * search reporting to this view is alive at a time.
     */
    private RoutePlanSearch mRouteSearch; // 路径规划

    private int flag;

    public CustomMapView(Context context) {
        super(context);
    }

    public CustomMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_custom_map;
    }

    @Override
    protected void initView() {

    }

    /**
     * Draws a solid 3 dp line; the drawable argument is used as a color resource id.
     */
    public void addPolyline(ArrayList<LatLng> list, int drawable) {
        // A line needs two points, so null, empty and single-point lists draw nothing; one-point
        // track segments end here.
        if (list == null || list.size() < 2) {
            return;
        }
        // View.post runs the drawing on the UI thread whichever thread calls this, such as the
        // TaskEngine jobs. The list is read only when the runnable runs, so callers must not
        // change it afterwards.
        mMapView.post(() -> {
            PolylineOptions ooPolyline = new PolylineOptions();
            ooPolyline.dottedLine(false)//虚线还是实线
                    .visible(true)//可视
                    .color(getContext().getResources().getColor(drawable))
                    .width(ScreenUtils.dp2px(getContext(), 3));
            ooPolyline.points(list); // 设置线的坐标
            mMapView.getMap().addOverlay(ooPolyline);
        });
    }

    /**
     * Single-point variant; it draws only when the new options return a non-null point list, to
     * which the point is appended.
     */
    public void addPolyline(LatLng latLng, int drawable) {
        mMapView.post(() -> {
            PolylineOptions ooPolyline = new PolylineOptions();
            ooPolyline.dottedLine(false)//虚线还是实线
                    .visible(true)//可视
                    .color(getContext().getResources().getColor(drawable))
                    .width(ScreenUtils.dp2px(getContext(), 3));
            if (ooPolyline.getPoints() == null) {
                return;
            }
            ooPolyline.getPoints().add(latLng);
            mMapView.getMap().addOverlay(ooPolyline);
        });
    }

    private LatLng oldLatLng, newLatLng;

    private boolean isCameraChange;

    public void initPolyline(List<LatLng> list, List<String> strList) {
        // Removes every overlay, including earlier markers, lines and car icons, so each call
        // redraws from scratch.
        mMapView.getMap().clear();
        mMapView.getMap().setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Caps zoom after each camera move: ending at 18 sets it back to 16, while ending
                // at 14 leaves it as is.
                if (mapStatus.zoom >= 16.0f) {
                    mMapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(16.0f));
                }
            }
        });
        // list must be non-empty, because get(0) throws on an empty list.
        mMapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLngZoom(list.get(0), 13)); // 地图缩放级别更新
        drawMarkers(list, strList);
        // Every touch event on the map posts a new OnCameraChangeEvent to the EventBus.
        mMapView.getMap().setOnMapTouchListener(event -> EventBus.get().post(new OnCameraChangeEvent()));
        mMapView.getMap().setOnMyLocationClickListener(() -> false);
        // newLatLng stays null until this first location result arrives; setCurrLocation does
        // nothing until then, and setLocation reads it as it is.
        GDLocationHelper.getInstance().getLocation(new MyLocationListener() {
            @Override
            public void result(BDLocation bdLocation) {
                newLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                addPolyline(newLatLng, R.color.c_008aff);
            }
        });


    }

    public void setRouteSearch( List<LatLng> list, TaskDetailsBean.DataBean dataBean) {
        if (mRouteSearch != null) {
            mRouteSearch.destroy();
        }
        mRouteSearch = RoutePlanSearch.newInstance(); //一定要先new啊，不然setOnGetRoutePlanResultListener会空指针的
        mRouteSearch.setOnGetRoutePlanResultListener(this);
        // Only the first and last points go into the search, and the stops between them are not
        // passed. A one-point list gives the same start and end, and an empty list throws.
        PlanNode stNode = PlanNode.withLocation(list.get(0));
        PlanNode enNode = PlanNode.withLocation(list.get(list.size() - 1));
        // The result arrives later in onGetDrivingRouteResult, since this view is the listener.
        mRouteSearch.drivingSearch((new DrivingRoutePlanOption()).from(stNode).to(enNode));

    }

//    获取线路
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // Null results, no route lines, or a first line without steps end here; only the first
        // route line is ever drawn.
        if (result == null || result.getRouteLines() == null || result.getRouteLines().size() == 0) {
            return;
        }
        List<? extends RouteStep> steps = result.getRouteLines().get(0).getAllStep();
        if (steps == null || steps.size() == 0) {
            return;
        }
        PromptManager.getIMPL().dismissLoadingDialog(getContext());
        TaskEngine.getInstance().execute(() -> {
            //            1.先获取所有的点
            List<LatLng> wayPoints = new ArrayList<>();
            ArrayList<LatLng> realPoints = new ArrayList<>();
            for (int i = 0; i < steps.size(); i++) {
                RouteStep step = steps.get(i);
                for (int j = 0; j < step.getWayPoints().size(); j++) {
                    wayPoints.add(step.getWayPoints().get(j));
                }
            }
            // 点数越多，抽样间隔越大
            int interval = 0;
            if (wayPoints.size() > 0) {
                if (wayPoints.size() > 2000 && wayPoints.size() <= 10000) {
                    interval = 5;
                } else if (wayPoints.size() > 10000 && wayPoints.size() <= 20000) {
                    interval = 10;
                } else if (wayPoints.size() > 20000 && wayPoints.size() <= 50000) {
                    interval = 50;
                } else if (wayPoints.size() > 50000) {
                    interval = 100;
                }
            }
            // Keeps indices divisible by interval, starting at 0: for 3003 points the interval is
            // 5, so indices 0 to 3000 are kept, which is 601 points.
            for (int i = 0; i < wayPoints.size(); i++) {
                if (interval != 0) {
                    if (i % interval == 0) {
                        realPoints.add(wayPoints.get(i));
                    }
                } else {
                    realPoints.add(wayPoints.get(i));
                }
            }
            // Appends the final point when sampling skipped it, so the line reaches the
            // destination. With 3003 points, 3002 % 5 = 2, so index 3002 is added for 602 points.
            // With 12001 points, index 12000 is already sampled. A non-zero interval means more
            // than 2000 points, so the list here is never empty.
            if (interval != 0 && (wayPoints.size() - 1) % interval != 0) {
                realPoints.add(wayPoints.get(wayPoints.size() - 1));
            }

            // The job may finish after unbind has nulled mMapView, so it is rechecked; the planned
            // route uses a different color resource from the track.
            if (mMapView != null) {
                if (!realPoints.isEmpty()) {
                    addPolyline(realPoints, R.color.c_99cfff);
                }
            }
        });
    }

    /**
     * Only driving searches are started in this class, so the other route callbacks the listener
     * interface requires do nothing.
     */
    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    /**
     * Adds two overlays per point: a bubble showing city, loading type and role, and a numbered
     * badge. If strList is given, it and LatLngListManager's type list need an entry for every
     * index of list.
     */
    public void drawMarkers(List<LatLng> list, List<String> strList) {
        for (int i = 0; i < list.size(); i++) {
            View markers = LayoutInflater.from(getContext()).inflate(R.layout.view_map_bg, null);
            TextView cityView = (TextView) markers.findViewById(R.id.city_view);
            TextView cargoView = (TextView) markers.findViewById(R.id.cargo_view);
            TextView stateView = (TextView) markers.findViewById(R.id.state_view);
            LinearLayout bubbleLayout = (LinearLayout) markers.findViewById(R.id.bubble_layout);

            View locationMarker = LayoutInflater.from(getContext()).inflate(R.layout.view_map_location_bg, null, false);
            TextView numView = (TextView) locationMarker.findViewById(R.id.num_view);

            // Lets these texts wrap to the view width instead of staying on one scrolling line.
            cityView.setHorizontallyScrolling(false);
            cargoView.setHorizontallyScrolling(false);
            stateView.setHorizontallyScrolling(false);
            numView.setHorizontallyScrolling(false);

            // A null list or an empty entry leaves the city text from the layout.
            if (strList != null && !TextUtils.isEmpty(strList.get(i))) {
                cityView.setText(strList.get(i));
            }
            // Type "0" marks a loading point; any other value marks an unloading point.
            cargoView.setText(LatLngListManager.getInstance().getTypeList().get(i).equals("0") ? "装货点" : "卸货点");

            numView.setText(String.valueOf(i + 1));
            // The first point is the start, the last is the end, and the rest are stops. With a
            // single point, index 0 takes the start branch, so no end marker appears.
            if (i == 0) {
                bubbleLayout.setBackgroundResource(R.mipmap.map_green_icon);
                stateView.setText("起点");
                numView.setBackgroundResource(R.mipmap.green_icon);
            } else if (i == list.size() - 1) {
                bubbleLayout.setBackgroundResource(R.mipmap.map_black_icon);
                stateView.setText("终点");
                numView.setBackgroundResource(R.mipmap.black_icon);
            } else {
                bubbleLayout.setBackgroundResource(R.mipmap.map_green_icon);
                stateView.setText("经停");
                numView.setBackgroundResource(R.mipmap.green_icon);
            }

            MarkerOptions markerOptions = new MarkerOptions();
            // Anchor x of 1 puts the bubble's right edge on the point, so the bubble sits left of
            // the badge, vertically centred.
            markerOptions.anchor(1, 0.5f);
            // fromView renders the view into a bitmap here, so all text and backgrounds must be
            // set before this line.
            BitmapDescriptor bd = BitmapDescriptorFactory.fromView(markers);
            markerOptions.icon(bd).draggable(true);
            markerOptions.position(list.get(i));
            mMapView.getMap().addOverlay(markerOptions);

            MarkerOptions markerOptions1 = new MarkerOptions();
            markerOptions1.anchor(0.5f, 0.5f);
            BitmapDescriptor bd1 = BitmapDescriptorFactory.fromView(locationMarker);
            markerOptions1.icon(bd1).draggable(true);
            markerOptions1.position(list.get(i));
            mMapView.getMap().addOverlay(markerOptions1);
        }
    }

    /**
     * Adds a flat, half-transparent car icon, turns on the location layer and centres at zoom 13;
     * earlier car icons stay until initPolyline clears the map.
     */
    public void drawRealCurPosDraw(LatLng curPos) {
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.mipmap.car_icon);
        MarkerOptions markerOptions = new MarkerOptions().position(curPos).icon(icon)
                .draggable(true).flat(true).alpha(.5f);
        mMapView.getMap().addOverlay(markerOptions);
        mMapView.getMap().setMyLocationEnabled(true);
        mMapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLngZoom(curPos, 13)); // 地图缩放级别更新
    }

    /**
     * Draws the car, then on a TaskEngine job turns the track into LatLng values and starts a new
     * line wherever two neighbours are more than 0.3 apart by getDistance. curPosList must be
     * non-null, and an empty list draws no line.
     */
    public void drawCurPosDraw(LatLng latLng, List<TraceBean.DataBean.PointsBean> curPosList) {
        drawRealCurPosDraw(latLng);
        TaskEngine.getInstance().execute(() -> {
            ArrayList<LatLng> latLngList = new ArrayList<>();
            ArrayList<LatLng> curPosLatLngList = new ArrayList<>();
            for (int i = 0; curPosList.size() > 0 && i < curPosList.size(); i++) {
                latLngList.add(new LatLng(curPosList.get(i).lat, curPosList.get(i).lng));
            }
            // 相邻两点距离过大时断开，分段绘制
            Map<Integer,ArrayList<LatLng>> lineMap=new HashMap<>();
            int j=0;
            // With gaps p0–p1 0.1, p1–p2 0.5 and p2–p3 0.1, [p0, p1] is stored under key 1, j
            // becomes 1, and [p2, p3] stays open for the final draw.
            for (int i = 0; latLngList.size() > 0 && i < latLngList.size(); i++) {
                if (i > 0) {
                    if (GDLocationHelper.getInstance().getDistance(latLngList.get(i - 1).latitude, latLngList.get(i - 1).longitude,
                            latLngList.get(i).latitude, latLngList.get(i).longitude) > 0.3) {
                        j++;
                        // A copy is stored because curPosLatLngList is cleared and reused next,
                        // and addPolyline reads its list only later.
                        ArrayList<LatLng> currentLineMessage=new ArrayList<>(curPosLatLngList);
                        lineMap.put(j,currentLineMessage);
                        curPosLatLngList.clear();
                        curPosLatLngList.add(latLngList.get(i));
                    }else {
                        curPosLatLngList.add(latLngList.get(i));
                    }
                } else {
                    curPosLatLngList.add(latLngList.get(i));
                }
            }
            if (mMapView != null) {
                // With no gap the whole track is one line; otherwise each stored segment is drawn,
                // then the open last one.
                if(j==0) {
                    if (!curPosLatLngList.isEmpty()) {
                        addPolyline(curPosLatLngList, R.color.c_008aff);
                    }
                }else {
                    for (Map.Entry<Integer,ArrayList<LatLng>> m:lineMap.entrySet()) {
                        addPolyline(m.getValue(), R.color.c_008aff);
                    }
                    if (!curPosLatLngList.isEmpty()) {
                        addPolyline(curPosLatLngList, R.color.c_008aff);
                    }
                }
            }
        });
    }


    /**
     * The Baidu MapView needs its host's lifecycle calls, so this method and the next three
     * forward creation, resume, pause and state saving.
     */
    public void onCreateMap(Bundle bundle) {
        mMapView.onCreate(getContext(), bundle);
    }

    public void onResume() {
        mMapView.onResume();
    }

    public void onPause() {
        mMapView.onPause();
    }

    public void onSaveInstanceState(Bundle outState) {
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void destroyResource() {
        super.destroyResource();
        mMapView.onDestroy();
        if (mRouteSearch != null) {
            mRouteSearch.destroy();
            mRouteSearch = null;
        }
    }

    public void setCurrLocation() {
        if (newLatLng == null) {
            return;
        }
        mMapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLngZoom(newLatLng, 13));
    }

    public void setLocation(TextView textView) {
        // A new GeoCoder is created per call, and the callback destroys it after one lookup,
        // whether or not it succeeded.
        GeoCoder geoCoderSearch = GeoCoder.newInstance();
        geoCoderSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // The address is written only when the lookup had no error; otherwise textView
                // keeps its text.
                if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    String addressStr = reverseGeoCodeResult.getAddress();
                    reverseGeoCodeResult.getCityCode();
                    textView.setText(addressStr);
                }
                geoCoderSearch.destroy();
            }
        });

        ReverseGeoCodeOption option = new ReverseGeoCodeOption();
        option.location(newLatLng).newVersion(1).radius(500);
        geoCoderSearch.reverseGeoCode(option);
    }
}
