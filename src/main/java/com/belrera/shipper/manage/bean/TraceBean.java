/*
 * Holds a track response for one task: taskid plus a list of points, each with a location text,
 * latitude, longitude, speed and report time.
 */
package com.belrera.shipper.manage.bean;

import com.bean.Entity;

import java.util.List;

public class TraceBean extends Entity {

    public DataBean data;
    public int code;
    public String message;

    public static class DataBean {

        public int taskid;
        public List<PointsBean> points;

        public static class PointsBean {

            public String location;
            public double lat;
            public double lng;
            public double speed;
            public String report_time;
        }

        public static class IdBean {

            public String $oid;
        }
    }
}
