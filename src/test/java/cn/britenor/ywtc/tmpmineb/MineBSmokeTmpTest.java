package cn.britenor.ywtc.tmpmineb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.bean.UserInfo;
import cn.britenor.ywtc.net.NetManager;
import cn.britenor.ywtc.stub.server.StubServer;
import cn.britenor.ywtc.testsupport.TestServer;
import cn.britenor.ywtc.ui.activity.mine.*;
import cn.britenor.ywtc.utils.CacheUtils;
import cn.britenor.ywtc.widgets.SwitchButton;

@RunWith(RobolectricTestRunner.class)
public class MineBSmokeTmpTest {
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        server.reset();
        NetManager.getInstance().init(RuntimeEnvironment.getApplication());
        UserInfo u = new UserInfo();
        u.setFToken("token-1001");
        u.setFUserID(1001);
        CacheUtils.put("user_info", u);
    }

    @Test
    public void wallet() throws Exception {
        final MyWalletActivity w = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        TestServer.waitFor(() -> ((TextView) w.findViewById(R.id.tv_balance_my_wallet)).getText().toString().contains("88.5"));
        final SwitchButton sb = (SwitchButton) w.findViewById(R.id.sb_auto_pay);
        TestServer.waitFor(() -> sb.isEnabled());
        assertEquals(false, sb.isChecked());
        sb.performClick();
        assertEquals(true, sb.isChecked());
        TestServer.waitFor(() -> server.store().userByToken("token-1001").autoPay == 1);

        final SystemSettingActivity s = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        final SwitchButton lock = (SwitchButton) s.findViewById(R.id.sb_auto_lock_car);
        TestServer.waitFor(() -> lock.isChecked());
        lock.performClick();
        TestServer.waitFor(() -> server.store().userByToken("token-1001").lock == 0);
        assertEquals(View.VISIBLE, s.findViewById(R.id.tv_logout).getVisibility());

        final MessageSettingActivity m = Robolectric.buildActivity(MessageSettingActivity.class).setup().get();
        final SwitchButton c = (SwitchButton) m.findViewById(R.id.sb_coupon);
        TestServer.waitFor(() -> c.isEnabled() && c.isChecked());
        c.performClick();
        TestServer.waitFor(() -> server.store().userByToken("token-1001").mutedCategories.contains(61302));

        final WalletRechargeActivity r = Robolectric.buildActivity(WalletRechargeActivity.class).setup().get();
        final LinearLayout amounts = (LinearLayout) r.findViewById(R.id.ll_recharge_amount);
        TestServer.waitFor(() -> amounts.getChildCount() == 1 && ((LinearLayout) amounts.getChildAt(0)).getChildCount() == 3);
        r.findViewById(R.id.tv_pay).performClick();
        ShadowLooper.idleMainLooper();

        Intent i = new Intent(RuntimeEnvironment.getApplication(), WalletRechargeSuccessActivity.class).putExtra("extra_wallet_recharge_money", 50f);
        final WalletRechargeSuccessActivity rs = Robolectric.buildActivity(WalletRechargeSuccessActivity.class, i).setup().get();
        TestServer.waitFor(() -> ((LinearLayout) rs.findViewById(R.id.ll_car_number)).getChildCount() == 2);

        final WalletDetailContainerActivity d = Robolectric.buildActivity(WalletDetailContainerActivity.class).setup().get();
        final android.widget.ExpandableListView lv = (android.widget.ExpandableListView) d.findViewById(R.id.fel_wallet_detail);
        TestServer.waitFor(() -> lv.getExpandableListAdapter() != null && lv.getExpandableListAdapter().getGroupCount() == 2);

        final UserFeedbackActivity f = Robolectric.buildActivity(UserFeedbackActivity.class).setup().get();
        ((TextView) f.findViewById(R.id.et_user_feedback)).setText("很好用");
        assertEquals("3/200", ((TextView) f.findViewById(R.id.tv_input_tip)).getText().toString());
        f.findViewById(R.id.tv_user_feedback_commit).performClick();
        TestServer.waitFor(() -> server.store().feedbacks.size() == 1);
        TestServer.waitFor(() -> f.isFinishing());

        AboutUsActivity a = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        Robolectric.buildActivity(UserGuideActivity.class).setup().get();
        System.out.println("MINEB OK " + ((TextView) a.findViewById(R.id.tv_version)).getText());
    }
}
