/*
 * Starts Baidu navigation from the last stored fix to a given point. Both nodes go to
 * launchNavigator; the guidance screen starts only in onJumpToNavigator, carrying the start node,
 * and a failed plan shows a short toast instead.
 */
package cn.britenor.ywtc.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Turn-by-turn navigation from the last location fix to a point: Baidu navi plans the route, then
 * BNavigatorActivity shows the guidance (extra "routePlanNode", the start node).
 */
public class MapNavigator {

    /** context: the activity that starts the navigation. */
    public static void navigate(final Context context, double latitude, double longitude) {
        LocationManager location = LocationManager.getInstance();
        // BNRoutePlanNode takes longitude before latitude. Before the first fix LocationManager
        // holds 0,0, so the route would start from that point.
        final BNRoutePlanNode start = new BNRoutePlanNode(location.getLongitude(), location.getLatitude(),
                location.getAddress(), null, BNRoutePlanNode.CoordinateType.BD09LL);
        BNRoutePlanNode end = new BNRoutePlanNode(longitude, latitude, null, null,
                BNRoutePlanNode.CoordinateType.BD09LL);
        List<BNRoutePlanNode> nodes = new ArrayList<>();
        nodes.add(start);
        nodes.add(end);
        // context must be an Activity or this cast throws ClassCastException; the same context
        // later starts the guidance screen and shows the toast.
        BaiduNaviManager.getInstance().launchNavigator((Activity) context, nodes, 1, true,
                new BaiduNaviManager.RoutePlanListener() {
                    @Override
                    public void onJumpToNavigator() {
                        Intent intent = new Intent(context, BNavigatorActivity.class);
                        Bundle bundle = new Bundle();
                        // start is declared final so this inner listener can read it.
                        bundle.putSerializable("routePlanNode", start);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onRoutePlanFailed() {
                        Toast.makeText(context, "算路失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
