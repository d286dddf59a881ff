/*
 * Checks RequestManager's post path against the stub server: a reply is parsed into a GsonResponse
 * and handed to the NetCallback's onSuccess or onFailure together with the caller's request code.
 * setUp starts the server and initialises NetManager with the Robolectric application before any
 * post. Recorder stores the response and the code, and each test waits for the code to leave 0
 * because the callback comes later.
 */
package cn.britenor.ywtc.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import cn.britenor.ywtc.bean.UserInfo;
import cn.britenor.ywtc.config.AppConstants;
import cn.britenor.ywtc.stub.server.StubServer;
import cn.britenor.ywtc.testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {

    private StubServer server;
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        NetManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void smsCodeLogInIsParsedIntoTheEnvelope() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", "13800138000");
        // 306 only tags the call; the callback hands it back unchanged.
        RequestManager.getInstance().post(this, 306, AppConstants.SERVER + AppConstants.GET_REG_CODE, params, recorder);
        TestServer.waitFor(() -> recorder.code != 0);
        assertEquals(306, recorder.code);
        assertNull(recorder.failure);

        params.put("code", server.store().lastCode("13800138000"));
        params.put("channel", "test");
        // Resetting the code to 0 lets the wait below see only the login reply.
        recorder.code = 0;
        RequestManager.getInstance().post(this, 296, AppConstants.SERVER + AppConstants.LOGIN, params, recorder);
        TestServer.waitFor(() -> recorder.code != 0);

        assertNull(recorder.failure);
        assertEquals(200, recorder.success.getCode());
        UserInfo user = recorder.success.parseData(UserInfo.class);
        assertEquals("13800138000", user.getFNumber());
        assertEquals(server.store().userByPhone("13800138000").token, user.getFToken());
        assertEquals(88.5f, user.getFBalance(), 0.001f);
    }

    @Test
    public void wrongTokenGivesTokenExpired() throws Exception {
        Map<String, Object> params = new HashMap<>();
        // A token the server does not know gives failure code 40001 with a message.
        params.put("token", "no-such-token");
        RequestManager.getInstance().post(this, 326, AppConstants.SERVER + AppConstants.WALLET_BALANCE, params, recorder);
        TestServer.waitFor(() -> recorder.code != 0);

        assertNull(recorder.success);
        assertEquals(40001, recorder.failure.getCode());
        assertNotNull(recorder.failure.getMsg());
    }

    @Test
    public void failedConnectionReachesTheFailureCallback() throws Exception {
        int closedPort;
        // Binds a free port and closes it again, leaving a port nothing listens on; the refused
        // connection reaches onFailure with code -1.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        RequestManager.getInstance().post(this, 626, "http://127.0.0.1:" + closedPort + AppConstants.BANNER_LIST, new HashMap<String, Object>(), recorder);
        TestServer.waitFor(() -> recorder.code != 0);

        assertEquals(626, recorder.code);
        assertNull(recorder.success);
        assertEquals(-1, recorder.failure.getCode());
    }

    static class Recorder implements NetCallback {
        /**
         * Each callback writes code last, so once a reader sees a non-zero code through this
         * volatile field, the response written before it is visible too.
         */
        volatile int code;
        GsonResponse success;
        GsonResponse failure;

        @Override
        public void onSuccess(int requestCode, GsonResponse response) {
            success = response;
            code = requestCode;
        }

        @Override
        public void onFailure(int requestCode, GsonResponse response) {
            failure = response;
            code = requestCode;
        }
    }
}
