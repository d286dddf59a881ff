/*
 * Tests of the reservable-park list, run on a stub server with the user placed at the map centre.
 * firstList starts the screen, takes the first pager page's list and waits for rows; each test
 * then checks those rows against the store's parks. One test adds twelve parks to the store before
 * the screen opens, so the first request already sees them.
 */
package cn.britenor.ywtc.jobs;

import static cn.britenor.ywtc.jobs.YouWeiScreens.CENTRE_LAT;
import static cn.britenor.ywtc.jobs.YouWeiScreens.CENTRE_LNG;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.stub.server.StubServer;
import cn.britenor.ywtc.stub.server.Store;
import cn.britenor.ywtc.testsupport.TestServer;
import cn.britenor.ywtc.ui.activity.park.NearbyReservedParkActivity;

/**
 * The rules of the park lists (youwei.ParkListFragment): hosted by the reservable-parks screen they
 * hold only reservable parks, marked so; pages are 10 parks long and the next page loads when the
 * end of the list comes into view.
 */
@RunWith(RobolectricTestRunner.class)
public class ParkListRulesTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // The order of the list and its distances are measured from this spot.
        YouWeiScreens.standAt(CENTRE_LAT, CENTRE_LNG);
    }

    @After
    public void tearDown() {
        YouWeiScreens.closeAll();
    }

    private RecyclerView firstList() throws InterruptedException {
        NearbyReservedParkActivity activity = YouWeiScreens.start(NearbyReservedParkActivity.class).get();
        // Settling creates the pager's fragments; the first page's list is then read from the
        // adapter and polled until its first load arrives.
        YouWeiScreens.settle();
        ViewPager pages = activity.findViewById(R.id.vp_nearby_reserved_park);
        RecyclerView list = ((FragmentPagerItemAdapter) pages.getAdapter()).getPage(0).getView()
                .findViewById(R.id.rv_common_list);
        TestServer.waitFor(() -> YouWeiScreens.rows(list) > 0);
        return list;
    }

    @Test
    public void reservableParksOnlyWhereReservingIsOffered() throws Exception {
        RecyclerView list = firstList();

        // Of the six parks only 4, 1 and 5 take reservations; nearest to the user first.
        assertEquals(3, YouWeiScreens.rows(list));
        assertEquals("公园前地铁站停车场", YouWeiScreens.rowName(list, 0));
        assertEquals("天河城停车场", YouWeiScreens.rowName(list, 1));
        assertEquals("广州塔停车场", YouWeiScreens.rowName(list, 2));
        // Every listed park shows the reserve marker.
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, YouWeiScreens.showRow(list, i).findViewById(R.id.tv_park_reserve).getVisibility());
        }
    }

    @Test
    public void tenParksAPageAndTheNextPageAtTheEnd() throws Exception {
        // Twelve reservable parks are added due north of the centre, each 0.001 degrees further
        // than the last (0.010 up to 0.021), so they keep a fixed order among themselves.
        for (int i = 0; i < 12; i++) {
            Store.Park park = new Store.Park();
            park.id = 100 + i;
            park.name = "新增停车场" + i;
            park.address = "测试路" + i + "号";
            park.latitude = CENTRE_LAT + 0.01 + i * 0.001;
            park.longitude = CENTRE_LNG;
            park.totalSpaces = 50;
            park.freeSpaces = 10;
            park.hourPrice = 7f;
            park.reservable = true;
            server.store().parks.add(park);
        }
        RecyclerView list = firstList();

        // 15 reservable parks: a page of 10 and the "loading" row.
        assertEquals(11, YouWeiScreens.rows(list));
        // Binding row 10, the loading row, is what requests the next page; afterwards 15 rows
        // remain and the loading row is gone.
        YouWeiScreens.showRow(list, 10);
        TestServer.waitFor(() -> YouWeiScreens.rows(list) == 15);
        assertEquals(15, YouWeiScreens.rows(list));
        // 广州塔停车场 ends up last, so all twelve added parks sort nearer than it.
        assertEquals("广州塔停车场", YouWeiScreens.rowName(list, 14));
    }
}
