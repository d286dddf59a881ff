/*
 * Tests of the YouWei map tab against a stub server, with the user's position set through
 * YouWeiScreens.standAt before each test and all screens closed after it. openYouWeiTab starts
 * MainActivity, switches to the tab and waits until the three parks around the centre show as
 * cards. The tests then move the position, tap the current card while signed out and then signed
 * in, or open the one-key parking dialog, and check the cards, the list and the ParkDetailActivity
 * intent extras.
 */
package cn.britenor.ywtc.jobs;

import static cn.britenor.ywtc.jobs.YouWeiScreens.CENTRE_LAT;
import static cn.britenor.ywtc.jobs.YouWeiScreens.CENTRE_LNG;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.stub.server.StubServer;
import cn.britenor.ywtc.testsupport.TestServer;
import cn.britenor.ywtc.ui.activity.auth.LoginActivity;
import cn.britenor.ywtc.ui.activity.home.MainActivity;
import cn.britenor.ywtc.ui.activity.park.ParkDetailActivity;

/**
 * The rules of the YouWei map tab: parks reload when the user moves more than 500 m; a park opens
 * only for a logged-in user; one-key parking offers the parks with free spaces nearby.
 */
@RunWith(RobolectricTestRunner.class)
public class MapParksRulesTest {
    private StubServer server;
    /**
     * Set by openYouWeiTab, or directly by the one-key test, which never opens the tab.
     */
    private MainActivity main;
    private ViewPager cards;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        YouWeiScreens.standAt(CENTRE_LAT, CENTRE_LNG);
    }

    @After
    public void tearDown() {
        YouWeiScreens.closeAll();
    }

    private void openYouWeiTab() throws InterruptedException {
        main = YouWeiScreens.start(MainActivity.class).get();
        main.findViewById(R.id.rb_youwei).performClick();
        cards = main.findViewById(R.id.vp_park_list);
        // At the centre position the stub returns three parks.
        TestServer.waitFor(() -> cards.getAdapter().getCount() == 3);
    }


    @Test
    public void parksReloadWhenTheUserMovesMoreThan500m() throws Exception {
        openYouWeiTab();

        // About 300 m north: nothing reloads (around the new point park 3 would come first).
        YouWeiScreens.standAt(CENTRE_LAT + 0.0027, CENTRE_LNG);
        // After the short move the cards keep the order of the first load, which shows that no
        // reload happened.
        YouWeiScreens.quiet();
        assertEquals(3, cards.getAdapter().getCount());
        assertEquals("公园前地铁站停车场", YouWeiScreens.parkName(YouWeiScreens.currentCard(cards)));

        // Tianhe, 6 km away: the parks around the new position.
        YouWeiScreens.standAt(23.1323, 113.3226);
        // The reload replaces the three central parks with the single park near Tianhe.
        TestServer.waitFor(() -> cards.getAdapter().getCount() == 1);
        assertEquals(1, cards.getAdapter().getCount());
        assertEquals("天河城停车场", YouWeiScreens.parkName(YouWeiScreens.currentCard(cards)));
    }

    @Test
    public void aParkOpensOnlyForALoggedInUser() throws Exception {
        openYouWeiTab();
        // While signed out, tapping a park starts LoginActivity rather than the park detail.
        YouWeiScreens.currentCard(cards).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        YouWeiScreens.logIn(server, "13900139000");
        // After logging in on the same screen, the same card now opens the detail without any
        // reload.
        YouWeiScreens.currentCard(cards).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ParkDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The extras carry the park id, its free spaces and whether it takes reservations, as
        // seeded for the first card's park.
        assertEquals(4, detail.getIntExtra("extra_fid", 0));
        assertEquals(65, detail.getIntExtra("extra_available_space", 0));
        assertEquals(true, detail.getBooleanExtra("extra_is_reservation", false));
    }

    @Test
    public void oneKeyParkingOffersTheNearbyParksWithFreeSpaces() throws Exception {
        // Here the login comes before MainActivity starts, unlike aParkOpensOnlyForALoggedInUser.
        YouWeiScreens.logIn(server, "13800138000");
        main = YouWeiScreens.start(MainActivity.class).get();
        main.findViewById(R.id.rl_one_key_parking).performClick();
        // The park choice appears as a DialogFragment tagged "YouWeiFragment".
        TestServer.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("YouWeiFragment") != null);

        // Within 3 km: parks 4 and 2; park 3 is full.
        AlertDialog dialog = (AlertDialog) ((DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("YouWeiFragment")).getDialog();
        ListView parks = dialog.getListView();
        assertEquals(2, parks.getAdapter().getCount());
        // Each list item's text begins with the park name, in the order shown.
        assertEquals(true, parks.getAdapter().getItem(0).toString().startsWith("公园前地铁站停车场"));
        assertEquals(true, parks.getAdapter().getItem(1).toString().startsWith("北京路步行街停车场"));

        // Clicking position 1 picks the second park, whose id is 2.
        parks.performItemClick(null, 1, 1);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ParkDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("extra_fid", 0));
    }
}
