/*
 * Part of the stand-in for the app's own server (see StubServer): the nearby screen's endpoints, its place
 * categories, today's weather of a city and the oil stations around a point, answered from the Store's records.
 */
package cn.britenor.ywtc.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class NearbyMessageEndpoints {

    private static final String[] WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private NearbyMessageEndpoints() {
    }

    static void register(StubServer server) {
        server.on("/bbpark_new/app/nearby/poiList", call -> {
            List<Store.PoiCategory> categories = new ArrayList<>(call.store.poiCategories);
            Collections.sort(categories, Comparator.comparingInt(c -> c.index));
            JsonArray list = new JsonArray();
            for (Store.PoiCategory c : categories) {
                JsonObject o = new JsonObject();
                o.addProperty("FID", c.id);
                o.addProperty("FIndex", c.index);
                o.addProperty("FName", c.name);
                o.addProperty("FIconUrl", call.baseUrl + c.icon);
                list.add(o);
            }
            return StubServer.listEntity(list);
        });
        // Today's weather as the app reads it: results[0].weather_data[0] with date, weather and pictures.
        server.on("/bbpark_new/app/nearby/weather", call -> {
            String city = call.param("city").replaceAll("市$", "");
            for (Store.Weather w : call.store.weathers) {
                if (w.city.equals(city)) {
                    Calendar now = Calendar.getInstance();
                    JsonObject today = new JsonObject();
                    today.addProperty("date", WEEKDAYS[now.get(Calendar.DAY_OF_WEEK) - 1] + " " + (now.get(Calendar.MONTH) + 1)
                            + "月" + now.get(Calendar.DAY_OF_MONTH) + "日 (实时：" + w.temperature + "℃)");
                    today.addProperty("weather", w.weather);
                    today.addProperty("dayPictureUrl", call.baseUrl + w.dayPicture);
                    today.addProperty("nightPictureUrl", call.baseUrl + w.nightPicture);
                    JsonArray days = new JsonArray();
                    days.add(today);
                    JsonObject result = new JsonObject();
                    result.addProperty("currentCity", w.city);
                    result.add("weather_data", days);
                    JsonArray results = new JsonArray();
                    results.add(result);
                    JsonObject o = new JsonObject();
                    o.add("results", results);
                    return o;
                }
            }
            throw new StubServer.Failure(StubServer.BUSINESS_ERROR, "暂无该城市的天气");
        });
        // Oil stations nearest first, a page at a time.
        server.on("/bbpark_new/app/nearby/oilStations", call -> {
            final double lat = call.number("latitude");
            final double lng = call.number("longitude");
            int pageSize = call.integer("pageSize", 10);
            int page = call.integer("page", 1);
            List<Store.OilStation> stations = new ArrayList<>(call.store.oilStations);
            Collections.sort(stations, Comparator.comparingDouble(s -> Store.distance(lat, lng, s.latitude, s.longitude)));
            JsonArray list = new JsonArray();
            int from = Math.min((page - 1) * pageSize, stations.size());
            for (Store.OilStation s : stations.subList(from, Math.min(from + pageSize, stations.size()))) {
                JsonObject o = new JsonObject();
                o.addProperty("FName", s.name);
                o.addProperty("FAddress", s.address);
                o.addProperty("distance", Math.round(Store.distance(lat, lng, s.latitude, s.longitude)));
                list.add(o);
            }
            return StubServer.listEntity(list);
        });
    }
}
