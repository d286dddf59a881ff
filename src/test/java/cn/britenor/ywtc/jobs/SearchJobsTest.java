/*
 * Drives the place search screen end to end under Robolectric. Each test starts the stub server,
 * clears the map search's queued ANSWERS and recorded ASKED queries and the recognizer's RESULTS,
 * fixes the device location, and then opens SearchActivity from MainActivity's search button. The
 * first test queues a spoken phrase and two identical search answers. It confirms the phrase,
 * picks a park row and hands the result back to the home map. The others cover an empty field, a
 * search that finds nothing, and a history capped at ten records with a clear row. openSearch
 * needs main, which setUp builds.
 */
package cn.britenor.ywtc.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.iflytek.cloud.SpeechRecognizer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.SearchRecord;
import cn.britenor.ywtc.db.SearchHistoryDao;
import cn.britenor.ywtc.stub.server.StubServer;
import cn.britenor.ywtc.testsupport.Screens;
import cn.britenor.ywtc.testsupport.TestServer;
import cn.britenor.ywtc.ui.activity.home.MainActivity;
import cn.britenor.ywtc.ui.activity.search.SearchActivity;

/**
 * Job Q1 (place search with history and voice input), and the rules it rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    /**
     * Stub backend started fresh for each test; the tests read its received() request log to prove
     * which calls the app made.
     */
    private StubServer server;
    /**
     * Home screen that every test opens the search from; in q1 it also receives the picked place
     * back.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // These lists are static and so carry over between tests; clearing them makes each test's
        // queued answers and recorded queries its own.
        PoiSearch.ANSWERS.clear();
        PoiSearch.ASKED.clear();
        SpeechRecognizer.RESULTS.clear();
        // Fixes the location with a city, and the q1 query "city 广州市 北京路 page 0" shows that city
        // being used in the search.
        LocationClient.setLocation(new BDLocation(YouWeiScreens.CENTRE_LAT, YouWeiScreens.CENTRE_LNG, "广州市", "中山五路219号"));
        main = YouWeiScreens.start(MainActivity.class).get();
    }

    @After
    public void tearDown() {
        // Closes every activity started through CallerStarts, then clears the location so that no
        // later test sees this fix.
        CallerStarts.closeAll();
        LocationClient.setLocation(null);
    }

    @Test
    public void q1_aSpokenPlaceIsSearchedPickedKeptInTheHistoryAndCentresTheHomeMap() throws Exception {
        SearchActivity search = openSearch();
        assertTrue(Screens.texts(search).contains("暂无记录"));
        PoiResult streets = new PoiResult(Arrays.asList(place("北京路步行街", "越秀区北京路", 23.1262, 113.2700)));
        // Two copies are queued because the test expects two map searches from one confirmed
        // phrase; the wait below ends only once both have been taken.
        PoiSearch.ANSWERS.addAll(Arrays.asList(streets, streets));
        // One final recognizer result ("ls":true) whose word list carries the phrase that the edit
        // box should show.
        SpeechRecognizer.RESULTS.add("{\"sn\":1,\"ls\":true,\"ws\":[{\"cw\":[{\"w\":\"北京路\"}]}]}");

        search.findViewById(R.id.rl_mic_phone).performClick();
        // Runs one second of posted main-looper work so the recognizer's result has reached the
        // box before its text is read.
        runAnimations();
        assertEquals("北京路", ((EditText) search.findViewById(R.id.et_voice_search_result)).getText().toString());
        search.findViewById(R.id.tv_result_confirm).performClick();
        RecyclerView results = search.findViewById(R.id.rv_search_result);
        // Two rows are expected: row 0 is the park that the stub server returns for the query, and
        // row 1 is the place from the queued map answer.
        TestServer.waitFor(() -> PoiSearch.ANSWERS.isEmpty() && YouWeiScreens.rows(results) == 2);

        assertEquals("北京路", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        assertTrue(PoiSearch.ASKED.contains("city 广州市 北京路 page 0"));
        List<String> parks = Screens.texts(YouWeiScreens.showRow(results, 0));
        assertEquals(Arrays.asList("北京路步行街停车场", "北京路328号"), parks);
        assertEquals(Arrays.asList("北京路步行街", "越秀区北京路"), Screens.texts(YouWeiScreens.showRow(results, 1)));
        clickText(YouWeiScreens.showRow(results, 0), "北京路步行街停车场");
        // Delivers SearchActivity's result intent to MainActivity, as the system would on return.
        CallerStarts.returnResult(search, main);
        YouWeiScreens.quiet();

        assertTrue(((RadioButton) main.findViewById(R.id.rb_youwei)).isChecked());
        // The map centres on the picked park's coordinates, which differ from the place's own
        // 23.1262/113.2700, so it was the park row that was used.
        LatLng centre = ((MapView) main.findViewById(R.id.mv_activity_main)).getMap().getMapStatus().target;
        assertEquals(23.126500, centre.latitude, 1e-6);
        assertEquals(113.269800, centre.longitude, 1e-6);

        SearchActivity again = openSearch();
        ListView history = again.findViewById(R.id.lv_search_record);
        assertEquals(2, history.getAdapter().getCount());
        // A count of 2 is one record plus the clear row, which the adapter counts (the history
        // test gets 11 for ten records); the record shows a distance, the park's name and its
        // address.
        assertEquals(Arrays.asList("623m", "北京路步行街停车场", "北京路328号", "清空历史记录"), Screens.texts(history));
        // Tapping a history row finishes the screen at once and returns the stored coordinates
        // under extra_search_result, with no new search.
        history.performItemClick(history.getChildAt(0), 0, 0);
        assertTrue(again.isFinishing());
        LatLng picked = shadowOf(again).getResultIntent().getParcelableExtra("extra_search_result");
        assertEquals(23.126500, picked.latitude, 1e-6);
    }

    @Test
    public void emptyFieldAndNothingFound_askForTextThenShowNoRecord() throws Exception {
        SearchActivity search = openSearch();
        EditText field = search.findViewById(R.id.et_search);
        // Sending the search action with an empty field only toasts a prompt; the server's park
        // search must not be called.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received().stream().noneMatch(r -> r.endsWith("/park/searchParks")));

        // Typing alone starts the search, and the wait ends when the map search has recorded its
        // one query; no answer is queued, so nothing is found.
        field.setText("无此地方");
        TestServer.waitFor(() -> PoiSearch.ASKED.size() == 1);
        YouWeiScreens.quiet();
        assertTrue(server.received().contains("POST /bbpark_new/app/park/searchParks"));
        // With no results the result area is hidden and the empty text shows instead.
        assertEquals(View.GONE, search.findViewById(R.id.srl_activity_search).getVisibility());
        assertTrue(Screens.texts(search).contains("暂无记录"));
    }

    @Test
    public void history_keepsTheTenNewestPlacesAndItsClearRowEmptiesIt() throws Exception {
        SearchHistoryDao dao = new SearchHistoryDao(main);
        // Fills the history to ten records, inserted in order 地点1 to 地点10, each with its own
        // latitude.
        for (int i = 1; i <= 10; i++) {
            SearchRecord record = new SearchRecord();
            record.setName("地点" + i);
            record.setLatitude(23.1 + i / 1000.0);
            record.setLongitude(113.2);
            dao.insert(record);
        }
        SearchActivity search = openSearch();
        PoiSearch.ANSWERS.add(new PoiResult(Arrays.asList(place("越秀公园", "解放北路988号", 23.1390, 113.2680))));
        ((EditText) search.findViewById(R.id.et_search)).setText("越秀公园");
        RecyclerView results = search.findViewById(R.id.rv_search_result);
        TestServer.waitFor(() -> YouWeiScreens.rows(results) == 1);
        // Picking an eleventh place keeps the count at ten: the new place comes first and 地点1, the
        // oldest insert, is dropped, so 地点2 ends the list.
        YouWeiScreens.showRow(results, 0).performClick();
        assertTrue(search.isFinishing());
        List<SearchRecord> kept = dao.getRecords();
        assertEquals(10, kept.size());
        assertEquals("越秀公园", kept.get(0).getName());
        assertEquals("地点2", kept.get(9).getName());

        SearchActivity again = openSearch();
        ListView history = again.findViewById(R.id.lv_search_record);
        // Ten records plus the clear row at index 10; getView builds that row directly because it
        // may lie off screen.
        assertEquals(11, history.getAdapter().getCount());
        View clearRow = history.getAdapter().getView(10, null, history);
        assertEquals(Arrays.asList("清空历史记录"), Screens.texts(clearRow));
        clearRow.performClick();
        assertTrue(dao.getRecords().isEmpty());
        assertTrue(Screens.texts(again).contains("暂无记录"));
        dao.close();
    }

    /**
     * Taps the home search button and takes the SearchActivity that main started through
     * CallerStarts, so a result can later be returned to main.
     */
    private SearchActivity openSearch() {
        main.findViewById(R.id.btn_search).performClick();
        return CallerStarts.next(main, SearchActivity.class);
    }

    /** A place the map SDK's search finds. */
    static PoiInfo place(String name, String address, double lat, double lng) {
        // Sets only name, address and location; the other PoiInfo fields keep their defaults.
        PoiInfo info = new PoiInfo();
        info.name = name;
        info.address = address;
        info.location = new LatLng(lat, lng);
        return info;
    }

    /** Taps the innermost clickable view that shows the text. */
    private static void clickText(View root, String text) {
        // getTouchables lists a parent before its children, so scanning backward reaches the
        // innermost match first.
        List<View> touchables = root.getTouchables();
        for (int i = touchables.size() - 1; i >= 0; i--) {
            View v = touchables.get(i);
            if (Screens.texts(v).contains(text)) {
                v.performClick();
                return;
            }
        }
        // No touchable shows the text, so the test fails and lists every text under root.
        throw new AssertionError("no " + text + " in " + Screens.texts(root));
    }

    private static void runAnimations() {
        // Advances simulated time by one second, running delayed posts on the main looper too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
