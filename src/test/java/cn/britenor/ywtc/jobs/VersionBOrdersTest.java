/*
 * Drives version B's order screens under Robolectric against a stub server: the list of
 * reservations, an order's detail and its actions, renewal, the penalty, the voucher, navigation
 * and the gate scanner. Tests seed an order with VersionBScreens.reservation or take one from the
 * store, and open its detail through a helper that waits for the status text. They then click
 * through the screens with VersionBScreens.next and check both the texts shown and the store's
 * objects, which the server changes in place. WXAPIFactory keeps the sent requests in SENT and a
 * paid flag set by setPaid, which tear-down clears. The gate tests open the scanner from the home
 * screen, report its preview surface as sized, and feed it camera frames with a QR code drawn by
 * ZXing.
 */
package cn.britenor.ywtc.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.activities.BNavigatorActivity;
import cn.britenor.ywtc.activitys.EnterSuccessActivity_;
import cn.britenor.ywtc.activitys.MainActivity;
import cn.britenor.ywtc.activitys.ModernizeActivity_;
import cn.britenor.ywtc.activitys.MyReserveActivity_;
import cn.britenor.ywtc.activitys.My_VoucherActivity_;
import cn.britenor.ywtc.activitys.OrderDetailActivity_;
import cn.britenor.ywtc.activitys.OutSuccessActivity_;
import cn.britenor.ywtc.activitys.PayActivity_;
import cn.britenor.ywtc.activitys.RenewPayActivity_;
import cn.britenor.ywtc.activitys.ShowContentActivity_;
import cn.britenor.ywtc.activitys.ShowPromptActivity_;
import cn.britenor.ywtc.activitys.SweepQRCodeActivity;
import cn.britenor.ywtc.activitys.SweepQRCodeActivity_;
import cn.britenor.ywtc.entities.PayInfo;
import cn.britenor.ywtc.stub.server.StubServer;
import cn.britenor.ywtc.stub.server.Store;
import cn.britenor.ywtc.testsupport.Screens;
import cn.britenor.ywtc.testsupport.TestServer;
import cn.britenor.ywtc.widget.XListView;

/**
 * B10, B11, B16, B23: version B's reservations from the side menu, their detail (pay, cancel, renew, the
 * penalty, navigation), the voucher taken off a payment, and the QR gate at the park.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionBOrdersTest {
    /**
     * Log-in keys of the two seeded users. ZHANG starts with 88.5 in the wallet, the sum the
     * balance checks below subtract from.
     */
    private static final String ZHANG = "13800138000";
    private static final String MEI = "13900139000";
    /** 阿梅's hourly space B2-015 at 天河城停车场 (park 1): 5 for the first hour, 2 each further half hour */
    private static final int SPACE = 3001;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A new stub server for each test, holding the seeded store the tests read and change.
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        VersionBScreens.closeAll();
        // b10 sets the paid flag to true. Clearing it here keeps WeChat payments unpaid for the
        // other tests.
        WXAPIFactory.setPaid(false);
    }

    /** The detail of order as my reservations open it. */
    private OrderDetailActivity_ detail(Store.RentOrder order) throws Exception {
        // The same extras my reservations passes to the detail screen: the order number and the
        // park's coordinates.
        Bundle bundle = new Bundle();
        bundle.putString("orderNum", order.orderid);
        bundle.putDouble("latitude", 23.1323);
        bundle.putDouble("longitude", 113.3226);
        OrderDetailActivity_ detail = VersionBScreens.start(OrderDetailActivity_.intent(VersionBScreens.app()).get().putExtras(bundle));
        TextView status = (TextView) detail.findViewById(R.id.tv_status);
        // The status stays empty until the order's detail has arrived, so callers can read and
        // click at once.
        TestServer.waitFor(() -> status.length() > 0);
        return detail;
    }

    @Test
    public void b10_myReservationsFromTheMenu_aPaidOneIsCancelledAndRefunded() throws Exception {
        Store.User mei = VersionBScreens.logIn(server, MEI);
        // Login first, so the home screen's side menu opens the reservations of MEI.
        MainActivity home = VersionBScreens.home();
        home.findViewById(R.id.ll_my_reservation).performClick();
        // next returns the screen that home has just started.
        MyReserveActivity_ reserves = VersionBScreens.next(home);
        XListView lv = (XListView) reserves.findViewById(R.id.lv_myReserve);
        TestServer.waitFor(() -> lv.getAdapter() != null);
        List<View> rows = VersionBScreens.rows(lv);
        // A finished order's row: the park and address, its state, its hours and its price.
        assertEquals(Arrays.asList("北京路步行街停车场 北京路328号", "交易完成", "2016-06-10 09:00至2016-06-10 10:00", "￥6.0"),
                Screens.texts(rows.get(0)));
        assertEquals("已支付", Screens.texts(rows.get(1)).get(1));

        // The XListView header shifts positions by one, so row 1 is position 2.
        lv.performItemClick(rows.get(1), 2, 0);
        OrderDetailActivity_ detail = VersionBScreens.next(reserves);
        TextView status = (TextView) detail.findViewById(R.id.tv_status);
        TestServer.waitFor(() -> status.length() > 0);
        assertEquals("已支付", status.getText().toString());
        // A paid order offers no pay button.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_detail_pay).getVisibility());
        detail.findViewById(R.id.btn_detail_cancel).performClick();
        TestServer.waitFor(detail::isFinishing);
        assertEquals("数据提交成功", ShadowToast.getTextOfLatestToast());
        // The cancelled order is the store's first one.
        assertEquals("CANCEL", server.store().rentOrders.get(0).state);
        // The refund lands in the wallet.
        assertEquals(17f, mei.balance, 0.001);
    }

    @Test
    public void b10_renewAParkedOrder_theExtensionIsPaidAndMovesItsEnd() throws Exception {
        VersionBScreens.logIn(server, ZHANG);
        // Began an hour ago and ends in an hour: paid and already in the park.
        Store.RentOrder order = VersionBScreens.reservation(server, ZHANG, SPACE, VersionBScreens.minutesFromNow(-60),
                VersionBScreens.minutesFromNow(60), true, "ENTER_PARK");
        OrderDetailActivity_ detail = detail(order);
        assertEquals("已进场", ((TextView) detail.findViewById(R.id.tv_status)).getText().toString());
        // Before the end has passed, this button opens renewal. The overstay test below shows it
        // opening the penalty once the end is past.
        detail.findViewById(R.id.btn_detail_break).performClick();
        ModernizeActivity_ renew = VersionBScreens.next(detail);
        // Free until the space's own end; two more hours asked.
        assertEquals("2030-12-31 20:00", renew.getIntent().getStringExtra("maxEndTime"));
        java.text.SimpleDateFormat minutes = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The new end is the order's end plus 120 minutes.
        String newEnd = minutes.format(minutes.parse(order.endTime).getTime() + 120 * 60000L);
        ((TextView) renew.findViewById(R.id.tv_endtime)).setText(newEnd);
        renew.findViewById(R.id.btn_next).performClick();
        PayActivity_ pay = VersionBScreens.next(renew);
        // The two added hours cost 5 + 2 + 2 = 9.
        assertTrue(Screens.texts(pay).contains("￥9.0"));
        pay.findViewById(R.id.btn_pay).performClick();
        // After payment the app opens the extension's detail.
        OrderDetailActivity_ extension = VersionBScreens.next(pay);
        assertTrue(extension.getIntent().getBooleanExtra("isExtendOrder", false));
        TestServer.waitFor(() -> ((TextView) extension.findViewById(R.id.tv_status)).length() > 0);
        assertEquals("续约详情", ((TextView) extension.findViewById(R.id.titles)).getText().toString());
        // The server moved the store's order end to the new time.
        assertEquals(newEnd, order.endTime);
        // 88.5 − 9 = 79.5.
        assertEquals(79.5f, server.store().userByPhone(ZHANG).balance, 0.001);
        // the wallet screens read the balance saved
        TestServer.waitFor(() -> "79.5".equals(pay.getSharedPreferences("ywtc", 0).getString("userinfo_balance", "")));
        // The balance is also saved in the app's preferences as text, after the payment's answer.
        assertEquals("79.5", pay.getSharedPreferences("ywtc", 0).getString("userinfo_balance", ""));
    }

    @Test
    public void b10_overstayed_thePenaltyIsPaidNotByAnUnpaidWeChatButFromTheWallet() throws Exception {
        VersionBScreens.logIn(server, ZHANG);
        // Began 150 minutes ago and ended 45 minutes ago, so the user is still parked past the
        // end.
        Store.RentOrder order = VersionBScreens.reservation(server, ZHANG, SPACE, VersionBScreens.minutesFromNow(-150),
                VersionBScreens.minutesFromNow(-45), true, "ENTER_PARK");
        OrderDetailActivity_ detail = detail(order);
        detail.findViewById(R.id.btn_detail_break).performClick();
        // With the end already past, the same button opens the penalty screen.
        RenewPayActivity_ penalty = VersionBScreens.next(detail);
        // 45 minutes over: 5 for the first hour.
        assertEquals(5f, penalty.getIntent().getFloatExtra("penaltyFee", 0), 0.001);
        // The screen names the penalty, the order number and the 5 owed.
        assertTrue(Screens.texts(penalty).containsAll(Arrays.asList("违约补款", order.orderid, "￥5.0")));

        // Cleared so that the wait below ends only on this payment's request.
        WXAPIFactory.SENT.clear();
        penalty.findViewById(R.id.ll_weixin).performClick();
        penalty.findViewById(R.id.btn_pay).performClick();
        TestServer.waitFor(() -> !WXAPIFactory.SENT.isEmpty());
        // With the paid flag false, the WeChat attempt ends in a cancellation and the order still
        // owes 5.
        VersionBScreens.next(penalty);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(5f, order.penaltyFee, 0.001);

        // Switching to the wallet and paying again settles the penalty.
        penalty.findViewById(R.id.ll_wallet).performClick();
        penalty.findViewById(R.id.btn_pay).performClick();
        TestServer.waitFor(penalty::isFinishing);
        assertTrue(order.penaltyPaid);
        // 88.5 − 5 = 83.5.
        assertEquals(83.5f, server.store().userByPhone(ZHANG).balance, 0.001);
    }

    @Test
    public void b10_anUnpaidOrderPastItsStartIsNotPaid_aFutureOneIsPaidThroughWeChat() throws Exception {
        VersionBScreens.logIn(server, ZHANG);
        // An unpaid order whose start has long passed.
        OrderDetailActivity_ detail = detail(VersionBScreens.reservation(server, ZHANG, SPACE, "2016-06-12 10:00",
                "2016-06-12 12:00", false, "WAITUSE"));
        assertEquals("未支付", ((TextView) detail.findViewById(R.id.tv_status)).getText().toString());
        detail.findViewById(R.id.btn_detail_pay).performClick();
        TestServer.waitFor(() -> "订单已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("订单已过期", ShadowToast.getTextOfLatestToast());
        // The refusal leaves the detail open.
        assertFalse(detail.isFinishing());

        // An unpaid order that starts in the future can be paid.
        OrderDetailActivity_ future = detail(VersionBScreens.reservation(server, ZHANG, SPACE, "2030-06-01 10:00",
                "2030-06-01 12:00", false, "WAITUSE"));
        future.findViewById(R.id.btn_detail_pay).performClick();
        PayActivity_ pay = VersionBScreens.next(future);
        pay.findViewById(R.id.ll_weixin).performClick();
        WXAPIFactory.SENT.clear();
        // With the paid flag set, this WeChat payment succeeds.
        WXAPIFactory.setPaid(true);
        pay.findViewById(R.id.btn_pay).performClick();
        // Waits until the pay request has been handed to WeChat, which happens after the server's
        // prepay answer.
        TestServer.waitFor(() -> !WXAPIFactory.SENT.isEmpty());
        // WeChat tells the server it was paid, then answers the app.
        server.store().wxPaid(((PayReq) WXAPIFactory.SENT.get(0)).prepayId);
        VersionBScreens.next(pay);
        // The first screen started by pay is skipped; the second is the paid order's detail.
        OrderDetailActivity_ paid = VersionBScreens.next(pay);
        TestServer.waitFor(() -> ((TextView) paid.findViewById(R.id.tv_status)).length() > 0);
        assertEquals("已支付", ((TextView) paid.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void b16_aVoucherIsTakenOffTheOrdersPayment() throws Exception {
        Store.User zhang = VersionBScreens.logIn(server, ZHANG);
        OrderDetailActivity_ detail = detail(VersionBScreens.reservation(server, ZHANG, SPACE, "2030-06-01 10:00",
                "2030-06-01 12:00", false, "WAITUSE"));
        detail.findViewById(R.id.btn_detail_pay).performClick();
        PayActivity_ pay = VersionBScreens.next(detail);
        // The voucher line starts the voucher picker.
        pay.findViewById(R.id.tv_real_payment_commutation).performClick();
        // The Intent is kept, so the picker's result can be delivered to pay as the answer to it.
        Intent pick = shadowOf(pay).getNextStartedActivity();
        My_VoucherActivity_ vouchers = VersionBScreens.start(pick);
        XListView lv = (XListView) vouchers.findViewById(R.id.lv_voucher);
        TestServer.waitFor(() -> lv.getAdapter() != null);
        // Only the unused voucher: 10 yuan, SN303.
        List<View> rows = VersionBScreens.rows(lv);
        assertEquals(1, rows.size());
        // The header takes position 0, so the only row is position 1.
        lv.performItemClick(rows.get(0), 1, 0);
        assertTrue(vouchers.isFinishing());
        // Delivers the picker's result to the pay screen as if the picker had closed.
        shadowOf(pay).receiveResult(pick, shadowOf(vouchers).getResultCode(), shadowOf(vouchers).getResultIntent());
        TextView price = (TextView) pay.findViewById(R.id.tv_real_payment);
        // The price shown drops once the voucher is applied.
        TestServer.waitFor(() -> "￥5.0".equals(price.getText().toString()));
        assertEquals("代金券抵扣￥10.0", ((TextView) pay.findViewById(R.id.tv_real_payment_commutation)).getText().toString());
        pay.findViewById(R.id.btn_pay).performClick();
        TestServer.waitFor(pay::isFinishing);
        // The wallet paid the discounted 5: 88.5 − 5 = 83.5.
        assertEquals(83.5f, zhang.balance, 0.001);
        // The chosen voucher is the store's third and is marked used.
        assertTrue(server.store().coupons.get(2).used);
    }

    @Test
    public void b23_navigateToTheReservedPark() throws Exception {
        VersionBScreens.logIn(server, MEI);
        // The store's first order belongs to MEI.
        OrderDetailActivity_ detail = detail(server.store().rentOrders.get(0));
        detail.findViewById(R.id.btn_detail_navigation).performClick();
        BNavigatorActivity navigator = VersionBScreens.next(detail);
        // The destination is the park's position passed in by the detail helper.
        assertEquals(23.1323, navigator.getIntent().getDoubleExtra("end_latitude", 0), 1e-6);
        assertEquals(113.3226, navigator.getIntent().getDoubleExtra("end_longitude", 0), 1e-6);
        assertFalse(navigator.isFinishing());
    }

    // ---- the gate ----

    /** The scan screen as the home grid opens it, showing the camera's preview. */
    private SweepQRCodeActivity_ scanner() throws Exception {
        // A fresh home screen each call, so each scan starts from a new scanner.
        MainActivity home = VersionBScreens.home();
        home.findViewById(R.id.ib_sweep).performClick();
        SweepQRCodeActivity_ scan = VersionBScreens.next(home);
        View preview = ((FrameLayout) scan.findViewById(R.id.cameraPreview)).getChildAt(0);
        ((ShadowSurfaceView.FakeSurfaceHolder) ((android.view.SurfaceView) preview).getHolder()).emitSurfaceChanged(0, 640, 480);
        return scan;
    }

    /** The camera hands the scanner a frame holding a QR code of text. */
    private static void show(SweepQRCodeActivity scan, String text) throws Exception {
        // The scanner keeps its camera in a private field, so the frame is injected through it.
        Field field = SweepQRCodeActivity.class.getDeclaredField("mCamera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(scan);
        Camera.Parameters parameters = camera.getParameters();
        // The decoder reads the frame at this width and height, so they must match the byte array
        // built below.
        parameters.setPreviewSize(640, 480);
        camera.setParameters(parameters);
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        // One byte per pixel of luminance: 640 × 480 = 307,200 bytes, all set to white.
        byte[] frame = new byte[640 * 480];
        Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                if (qr.get(x, y)) {
                    // Centres the 300 × 300 code: (480 − 300) / 2 = 90 rows down and (640 − 300) /
                    // 2 = 170 columns in. The code's top-left module lands at 90 × 640 + 170 =
                    // 57,770, and dark modules become 0.
                    frame[(90 + y) * 640 + 170 + x] = 0;
                }
            }
        }
        // Hands the frame to the scanner's preview callback as one camera frame.
        shadowOf(camera).invokePreviewCallback(frame);
    }

    @Test
    public void b11_scanTheGateToEnterThenToLeave() throws Exception {
        VersionBScreens.logIn(server, ZHANG);
        // Began ten minutes ago, paid and not yet entered, so the entry gate accepts it.
        Store.RentOrder order = VersionBScreens.reservation(server, ZHANG, SPACE, VersionBScreens.minutesFromNow(-10),
                VersionBScreens.minutesFromNow(110), true, "WAITUSE");
        SweepQRCodeActivity_ scan = scanner();
        // Type 0 is the entry gate and type 1 the exit.
        show(scan, "{\"parkId\":1,\"deviceNo\":\"G1-IN\",\"type\":0}");
        EnterSuccessActivity_ entered = VersionBScreens.next(scan);
        assertEquals("入场成功\n停车场：天河城停车场\n停车位：B2-015", ((TextView) entered.findViewById(R.id.tv_content)).getText().toString());
        // The server changed the store's order state in place.
        assertEquals("ENTER_PARK", order.state);

        // A new scanner, since the first one finished after the entry.
        scan = scanner();
        show(scan, "{\"parkId\":1,\"deviceNo\":\"G1-OUT\",\"type\":1}");
        OutSuccessActivity_ left = VersionBScreens.next(scan);
        assertTrue(((TextView) left.findViewById(R.id.tv_content)).getText().toString().startsWith("出场成功"));
        assertEquals("FINISH", order.state);
    }

    @Test
    public void b11_overstayedAtTheExit_thePenaltyIsPaidBeforeLeaving() throws Exception {
        VersionBScreens.logIn(server, ZHANG);
        Store.RentOrder order = VersionBScreens.reservation(server, ZHANG, SPACE, VersionBScreens.minutesFromNow(-150),
                VersionBScreens.minutesFromNow(-45), true, "ENTER_PARK");
        SweepQRCodeActivity_ scan = scanner();
        // At the exit the overstay is found, and the user is sent to pay before leaving.
        show(scan, "{\"parkId\":1,\"deviceNo\":\"G1-OUT\",\"type\":1}");
        ShowContentActivity_ owed = VersionBScreens.next(scan);
        assertEquals("您已超时停车，请补交违约金后出场", ((TextView) owed.findViewById(R.id.tv_content)).getText().toString());
        owed.findViewById(R.id.bt_break_pay).performClick();
        RenewPayActivity_ penalty = VersionBScreens.next(owed);
        // The penalty screen carries this order's number and the 5 owed.
        assertEquals(order.orderid, ((PayInfo) penalty.getIntent().getSerializableExtra("payInfo")).getOrderid());
        assertEquals(5f, penalty.getIntent().getFloatExtra("penaltyFee", 0), 0.001);
        penalty.findViewById(R.id.btn_pay).performClick();
        TestServer.waitFor(penalty::isFinishing);

        // Once the penalty is paid, a second exit scan finishes the order.
        scan = scanner();
        show(scan, "{\"parkId\":1,\"deviceNo\":\"G1-OUT\",\"type\":1}");
        VersionBScreens.next(scan);
        assertEquals("FINISH", order.state);
    }

    @Test
    public void b11_aCodeThatIsNotTheGatesIsSkipped_andTheNextOneIsSent() throws Exception {
        VersionBScreens.logIn(server, ZHANG);
        SweepQRCodeActivity_ scan = scanner();
        // Text that is not a gate code sends nothing, and the scanner stays open.
        show(scan, "hello");
        assertFalse(scan.isFinishing());
        assertFalse(server.received().contains("POST /api/park/scanningQrCode"));
        // The next frame, holding a gate code, is sent to the server.
        show(scan, "{\"parkId\":2,\"deviceNo\":\"G2-IN\",\"type\":0}");
        TestServer.waitFor(scan::isFinishing);
        assertTrue(server.received().contains("POST /api/park/scanningQrCode"));
    }

    @Test
    public void b11_noReservationAtThisPark_thePromptAndTheWebSite() throws Exception {
        VersionBScreens.logIn(server, ZHANG);
        SweepQRCodeActivity_ scan = scanner();
        // This user has no reservation at park 2.
        show(scan, "{\"parkId\":2,\"deviceNo\":\"G2-IN\",\"type\":0}");
        TestServer.waitFor(scan::isFinishing);
        // the prompt, and the web site in the browser
        Intent web = shadowOf(scan).getNextStartedActivity();
        // Two screens are queued in order: the web site first, then the prompt, which is started
        // here to read its text.
        ShowPromptActivity_ prompt = VersionBScreens.start(shadowOf(scan).getNextStartedActivity());
        assertEquals("您在该车场没有可入场的预约", ((TextView) prompt.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The browser opens the address held in the app's web string resource.
        assertEquals(VersionBScreens.app().getString(R.string.web), web.getDataString());
    }
}
