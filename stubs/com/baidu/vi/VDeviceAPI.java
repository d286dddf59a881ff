// Stand-in for the Baidu navigation SDK's VDeviceAPI: the stand-in watches no network, so there is nothing to unset.
package com.baidu.vi;

public class VDeviceAPI {
    public static void unsetNetworkChangedCallback() {
    }
}
