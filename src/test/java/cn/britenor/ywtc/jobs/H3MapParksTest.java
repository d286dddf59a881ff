package cn.britenor.ywtc.jobs;

import static cn.britenor.ywtc.jobs.YouWeiScreens.CENTRE_LAT;
import static cn.britenor.ywtc.jobs.YouWeiScreens.CENTRE_LNG;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.stub.server.StubServer;
import cn.britenor.ywtc.testsupport.TestServer;
import cn.britenor.ywtc.ui.activity.home.MainActivity;
import cn.britenor.ywtc.ui.activity.park.ParkDetailActivity;

/**
 * H3: the YouWei tab shows the parks within the map's radius as markers and cards, reloads them
 * when the map is dragged, and a card opens its park.
 */
@RunWith(RobolectricTestRunner.class)
public class H3MapParksTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        YouWeiScreens.standAt(CENTRE_LAT, CENTRE_LNG);
    }

    @After
    public void tearDown() {
        YouWeiScreens.closeAll();
    }

    @Test
    public void h3_mapShowsParksAroundTheCentre_reloadsOnMove_cardOpensThePark() throws Exception {
        YouWeiScreens.logIn(server, "13800138000");
        MainActivity main = YouWeiScreens.start(MainActivity.class).get();
        main.findViewById(R.id.rb_youwei).performClick();
        ViewPager cards = main.findViewById(R.id.vp_park_list);
        TestServer.waitFor(() -> cards.getAdapter().getCount() == 3);

        // Parks 4, 3 and 2 lie within 1 km of the centre (zoom 16), nearest first.
        assertEquals(View.VISIBLE, cards.getVisibility());
        assertEquals(3, cards.getAdapter().getCount());
        assertEquals("公园前地铁站停车场", YouWeiScreens.parkName(YouWeiScreens.currentCard(cards)));

        // Tapping the marker of park 3 turns the pager to its card.
        MapView mapView = main.findViewById(R.id.mv_activity_main);
        Point marker = mapView.getMap().getProjection().toScreenLocation(new LatLng(23.1334, 113.2649));
        YouWeiScreens.touch(mapView, marker.x, marker.y, marker.x, marker.y);
        TestServer.waitFor(() -> "中山纪念堂地下停车场".equals(YouWeiScreens.parkName(YouWeiScreens.currentCard(cards))));
        assertEquals("中山纪念堂地下停车场", YouWeiScreens.parkName(YouWeiScreens.currentCard(cards)));
        YouWeiScreens.quiet();

        // Dragging the map to Tianhe reloads the parks around the new centre.
        Point tianhe = mapView.getMap().getProjection().toScreenLocation(new LatLng(23.1323, 113.3226));
        float cx = mapView.getWidth() / 2f;
        float cy = mapView.getHeight() / 2f;
        YouWeiScreens.touch(mapView, cx, cy, 2 * cx - tianhe.x, 2 * cy - tianhe.y);
        TestServer.waitFor(() -> cards.getAdapter().getCount() == 1);
        assertEquals(1, cards.getAdapter().getCount());
        assertEquals("天河城停车场", YouWeiScreens.parkName(YouWeiScreens.currentCard(cards)));

        // The card opens the park's detail page with the user's token.
        YouWeiScreens.currentCard(cards).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ParkDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("extra_fid", 0));
        assertEquals("天河城停车场", detail.getStringExtra("key_web_title"));
        assertTrue(detail.getStringExtra("key_web_url").endsWith("parkId=1&token=" + server.store().userByPhone("13800138000").token));
    }
}
