// Stand-in for the Baidu map SDK's DrivingRouteLine: one driving route, with its duration in seconds.
package com.baidu.mapapi.search.route;

public class DrivingRouteLine {
    private final int duration;

    public DrivingRouteLine(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }
}
