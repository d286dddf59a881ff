package cn.britenor.ywtc.jobs;

import static cn.britenor.ywtc.jobs.YouWeiScreens.CENTRE_LAT;
import static cn.britenor.ywtc.jobs.YouWeiScreens.CENTRE_LNG;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.testsupport.TestServer;
import cn.britenor.ywtc.ui.activity.home.MainActivity;

/**
 * H4: the list button of the YouWei tab shows the parks around the map's centre in two tabs,
 * nearest first and cheapest first.
 */
@RunWith(RobolectricTestRunner.class)
public class H4ParkListTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        YouWeiScreens.standAt(CENTRE_LAT, CENTRE_LNG);
    }

    @After
    public void tearDown() {
        YouWeiScreens.closeAll();
    }

    @Test
    public void h4_parkListsInTabsAroundTheMapCentre() throws Exception {
        MainActivity main = YouWeiScreens.start(MainActivity.class).get();
        main.findViewById(R.id.rb_youwei).performClick();
        ViewPager cards = main.findViewById(R.id.vp_park_list);
        TestServer.waitFor(() -> cards.getAdapter().getCount() > 0);

        // The map is dragged to Tianhe, away from where the user stands.
        MapView mapView = main.findViewById(R.id.mv_activity_main);
        Point tianhe = mapView.getMap().getProjection().toScreenLocation(new LatLng(23.1323, 113.3226));
        float cx = mapView.getWidth() / 2f;
        float cy = mapView.getHeight() / 2f;
        YouWeiScreens.touch(mapView, cx, cy, 2 * cx - tianhe.x, 2 * cy - tianhe.y);
        TestServer.waitFor(() -> cards.getAdapter().getCount() == 1);

        main.findViewById(R.id.btn_park_list).performClick();
        TestServer.waitFor(() -> main.findViewById(R.id.vp_home_park_list_container) != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_home_park_list).getVisibility());
        SmartTabLayout tabs = main.findViewById(R.id.stl_home_park_list_container);
        assertEquals("距离最近", ((TextView) tabs.getTabAt(0)).getText().toString());
        assertEquals("价格最低", ((TextView) tabs.getTabAt(1)).getText().toString());

        // Nearest to the map's centre first: all six parks of the city, Tianhe first.
        ViewPager pages = main.findViewById(R.id.vp_home_park_list_container);
        FragmentPagerItemAdapter pageAdapter = (FragmentPagerItemAdapter) pages.getAdapter();
        RecyclerView nearest = pageAdapter.getPage(0).getView().findViewById(R.id.rv_common_list);
        TestServer.waitFor(() -> YouWeiScreens.rows(nearest) == 6);
        assertEquals(6, YouWeiScreens.rows(nearest));
        assertEquals("天河城停车场", YouWeiScreens.rowName(nearest, 0));
        assertEquals("广州塔停车场", YouWeiScreens.rowName(nearest, 1));

        // The second tab: cheapest first. Its page made its own first load beside the first page; that answer
        // is in before the tab is chosen, so the tab's reload is the last word.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        RecyclerView cheapest = pageAdapter.getPage(1).getView().findViewById(R.id.rv_common_list);
        TestServer.waitFor(() -> YouWeiScreens.rows(cheapest) == 6);
        tabs.getTabAt(1).performClick();
        TestServer.waitFor(() -> YouWeiScreens.rows(cheapest) == 6 && "白云机场P3停车场".equals(YouWeiScreens.rowName(cheapest, 0)));
        assertEquals("白云机场P3停车场", YouWeiScreens.rowName(cheapest, 0));
        assertEquals("公园前地铁站停车场", YouWeiScreens.rowName(cheapest, 1));
    }
}
