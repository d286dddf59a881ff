/*
 * Drives the nearby-services screen under Robolectric with stubbed location, POI search and map
 * classes. LocationClient gives a fixed position, PoiSearch takes its answers from the queued
 * PoiResults and logs each query in ASKED, and the stub server supplies categories, weather and
 * oil stations. Each test logs in, opens MainActivity, waits for its version request, then taps
 * the home tile to reach the nearby screen through CallerStarts. CallerStarts also carries results
 * back, so a chosen place ends up centring the home map. setUp and tearDown clear the static
 * queues and the location so none of them carry into the next test.
 */
package cn.britenor.ywtc.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.stub.server.StubServer;
import cn.britenor.ywtc.testsupport.Screens;
import cn.britenor.ywtc.testsupport.TestServer;
import cn.britenor.ywtc.ui.activity.home.MainActivity;
import cn.britenor.ywtc.ui.activity.nearby.ParkNearbyActivity;
import cn.britenor.ywtc.ui.activity.nearby.ParkNearbyPoiActivity;
import cn.britenor.ywtc.ui.activity.search.SearchActivity;

/**
 * Jobs N1 (nearby services) and N2 (POI category search), and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyJobsTest {

    private static final String PHONE = "13800138000";

    private StubServer server;
    /**
     * Set by nearbyFromHome, and later the screen that the returned results reach.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        PoiSearch.ANSWERS.clear();
        PoiSearch.ASKED.clear();
    }

    @After
    public void tearDown() {
        CallerStarts.closeAll();
        LocationClient.setLocation(null);
    }

    @Test
    public void n1_nearbyShowsAddressWeatherServerCategoriesAndNearestOilStations() throws Exception {
        ParkNearbyActivity nearby = openNearby();
        RecyclerView stations = nearby.findViewById(R.id.rv_common_list);
        ViewPager categories = nearby.findViewById(R.id.vp_poi);
        YouWeiScreens.settle();
        // Waits for all three loads: station rows, two category pages and the weather text.
        TestServer.waitFor(() -> YouWeiScreens.rows(stations) > 0 && categories.getAdapter().getCount() == 2
                && ((TextView) nearby.findViewById(R.id.tv_park_nearby_weather)).length() > 0);

        assertEquals("中山五路219号", text(nearby, R.id.tv_park_nearby_address));
        assertEquals("多云", text(nearby, R.id.tv_park_nearby_weather));
        // The temperature text ends with the live reading.
        assertTrue(text(nearby, R.id.tv_park_nearby_temperature).endsWith("(实时：28℃)"));
        assertEquals(2, categories.getAdapter().getCount());
        // The indicator has one child per category page, so two.
        assertEquals(2, ((ViewGroup) nearby.findViewById(R.id.indexer_poi)).getChildCount());
        List<String> firstPage = Screens.texts(categories.getChildAt(0));
        assertEquals(java.util.Arrays.asList("商场", "医院", "电影", "酒店", "银行"), firstPage);
        // The oil-station heading is somewhere on the screen.
        assertTrue(Screens.texts(nearby).contains("加油站"));
        // Every stored station is listed. The first row names a station at 1.1km from the fixed
        // position.
        assertEquals(server.store().oilStations.size(), YouWeiScreens.rows(stations));
        List<String> row = Screens.texts(YouWeiScreens.showRow(stations, 0));
        assertTrue(row.toString(), row.contains("中石油东风西路加油站"));
        assertTrue(row.contains("1.1km"));
        // The stations came from the server's POST request.
        assertTrue(server.received().contains("POST /bbpark_new/app/nearby/oilStations"));
    }

    @Test
    public void n2_aCategorySearchesAroundByTheChosenRadiusAndSortAndItsPlaceCentresTheHomeMap() throws Exception {
        ParkNearbyActivity nearby = openNearby();
        ViewPager categories = nearby.findViewById(R.id.vp_poi);
        TestServer.waitFor(() -> categories.getChildCount() > 0 && categories.getAdapter().getCount() == 2);
        // Three answers are queued for the three searches that follow: 1000m, then 2000m, then
        // sorted by distance. Only the last one, with one place, stays on screen.
        PoiSearch.ANSWERS.add(new PoiResult(Arrays.asList(SearchJobsTest.place("广东省人民医院", "中山二路106号", 23.1255, 113.2870))));
        PoiSearch.ANSWERS.add(new PoiResult(Arrays.asList(SearchJobsTest.place("广东省人民医院", "中山二路106号", 23.1255, 113.2870),
                SearchJobsTest.place("中山大学附属第一医院", "中山二路58号", 23.1310, 113.2880))));
        PoiSearch.ANSWERS.add(new PoiResult(Arrays.asList(SearchJobsTest.place("广州市第一人民医院", "盘福路1号", 23.1330, 113.2620))));
        ((ViewGroup) categories.getChildAt(0)).getChildAt(1).performClick();
        // The tap on the first page's second item, the hospital category, opens the POI screen.
        ParkNearbyPoiActivity poi = CallerStarts.next(nearby, ParkNearbyPoiActivity.class);
        YouWeiScreens.settle();
        assertEquals("医院", text(poi, R.id.tv_poi_type));
        // The search starts at 1000 metres with the comprehensive sort.
        assertEquals("1000米", text(poi, R.id.tv_poi_distance));

        pick(poi, R.id.rl_poi_distance, "2000米");
        pick(poi, R.id.rl_sort_type, "距离最近");

        // Each pick sends a new search from page 0, so ASKED holds the three queries in order.
        assertEquals(Arrays.asList("nearby 医院 1000m comprehensive page 0", "nearby 医院 2000m comprehensive page 0",
                "nearby 医院 2000m distance_from_near_to_far page 0"), PoiSearch.ASKED);
        RecyclerView places = poi.findViewById(R.id.rv_category_information);
        // The last answer had one place, so there is one row.
        assertEquals(1, YouWeiScreens.rows(places));
        YouWeiScreens.showRow(places, 0).performClick();
        // Results go back step by step, from the POI screen to nearby and from nearby to home.
        // Home then checks its own tab and centres the map on the place.
        CallerStarts.returnResult(poi, nearby);
        CallerStarts.returnResult(nearby, main);
        YouWeiScreens.quiet();

        assertTrue(((RadioButton) main.findViewById(R.id.rb_youwei)).isChecked());
        LatLng centre = ((MapView) main.findViewById(R.id.mv_activity_main)).getMap().getMapStatus().target;
        // These are the last answer's coordinates, checked to 1e-6.
        assertEquals(23.1330, centre.latitude, 1e-6);
        assertEquals(113.2620, centre.longitude, 1e-6);
    }

    @Test
    public void emptyAnswers_noWeatherForAnUnknownCityBuiltInCategoriesAndAnEmptyStationList() throws Exception {
        // Empty categories and stations in the store, and a position in another city.
        server.store().poiCategories.clear();
        server.store().oilStations.clear();
        LocationClient.setLocation(new BDLocation(30.572815, 104.066801, "成都市", "天府广场"));
        ParkNearbyActivity nearby = nearbyFromHome();
        YouWeiScreens.settle();
        View empty = nearby.findViewById(R.id.empty_data_view);
        // Waits for the empty view and for the weather request, so the empty weather below is the
        // server's answer and not one still pending.
        TestServer.waitFor(() -> empty.getVisibility() == View.VISIBLE
                && server.received().contains("POST /bbpark_new/app/nearby/weather"));
        YouWeiScreens.quiet();

        assertEquals("天府广场", text(nearby, R.id.tv_park_nearby_address));
        assertEquals("", text(nearby, R.id.tv_park_nearby_weather));
        ViewPager categories = nearby.findViewById(R.id.vp_poi);
        // With no server categories the five built-in ones show, and the indicator has no
        // children.
        assertEquals(java.util.Arrays.asList("商场", "医院", "电影", "酒店", "银行"), Screens.texts(categories.getChildAt(0)));
        assertEquals(0, ((ViewGroup) nearby.findViewById(R.id.indexer_poi)).getChildCount());
        assertEquals(0, YouWeiScreens.rows(nearby.findViewById(R.id.rv_common_list)));
    }

    @Test
    public void nearbySearchField_thePlaceFoundThereGoesOnToTheHomeMap() throws Exception {
        ParkNearbyActivity nearby = openNearby();
        nearby.findViewById(R.id.tv_park_nearby_search).performClick();
        SearchActivity search = CallerStarts.next(nearby, SearchActivity.class);
        PoiSearch.ANSWERS.add(new PoiResult(Arrays.asList(SearchJobsTest.place("广州塔", "阅江西路222号", 23.1064, 113.3245))));
        ((EditText) search.findViewById(R.id.et_search)).setText("广州塔");
        RecyclerView results = search.findViewById(R.id.rv_search_result);
        // Waits for two result rows and taps the second, the place whose coordinates the map must
        // show.
        TestServer.waitFor(() -> YouWeiScreens.rows(results) == 2);
        YouWeiScreens.showRow(results, 1).performClick();
        CallerStarts.returnResult(search, nearby);
        CallerStarts.returnResult(nearby, main);
        YouWeiScreens.quiet();

        LatLng centre = ((MapView) main.findViewById(R.id.mv_activity_main)).getMap().getMapStatus().target;
        assertEquals(23.1064, centre.latitude, 1e-6);
        assertEquals(113.3245, centre.longitude, 1e-6);
    }

    /** Opens the menu under the header and taps the option. */
    private static void pick(Activity screen, int header, String option) {
        screen.findViewById(header).performClick();
        // The application's latest popup is the menu the header tap just opened.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup rows = (ViewGroup) menu.getContentView();
        // Clicks every TextView child whose text equals option. Other children are passed over,
        // and with no match nothing is clicked.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row instanceof TextView && option.equals(((TextView) row).getText().toString())) {
                row.performClick();
            }
        }
        // Runs the main looper so the new search and the list update finish before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Standing at People's Park: the nearby screen. */
    private ParkNearbyActivity openNearby() throws Exception {
        // The fixed centre from YouWeiScreens, with the city and the address the nearby header
        // shows.
        LocationClient.setLocation(new BDLocation(YouWeiScreens.CENTRE_LAT, YouWeiScreens.CENTRE_LNG, "广州市", "中山五路219号"));
        return nearbyFromHome();
    }

    /** Opens the nearby screen from the home tile, signed in. */
    private ParkNearbyActivity nearbyFromHome() throws Exception {
        YouWeiScreens.logIn(server, PHONE);
        main = YouWeiScreens.start(MainActivity.class).get();
        // Waits for the home screen's version request to reach the server before the tile is
        // tapped.
        TestServer.waitFor(() -> server.received().contains("POST /app/manager/android/getNewsVersion"));
        main.findViewById(R.id.rl_park_around).performClick();
        // Starts the screen the tile tap asked for and returns it.
        return CallerStarts.next(main, ParkNearbyActivity.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
