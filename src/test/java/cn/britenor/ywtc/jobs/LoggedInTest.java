package cn.britenor.ywtc.jobs;

import org.junit.After;
import org.junit.Before;

import cn.britenor.ywtc.stub.server.StubServer;
import cn.britenor.ywtc.stub.server.Store;
import cn.britenor.ywtc.testsupport.TestServer;

/**
 * Each test starts from the seed with 小张 (13800138000) logged in through the login screen, and its
 * screens are closed after it.
 */
abstract class LoggedInTest {
    static final String PHONE = "13800138000";
    StubServer server;

    @Before
    public void logIn() throws Exception {
        server = TestServer.start();
        YouWeiScreens.logIn(server, PHONE);
    }

    @After
    public void closeScreens() {
        YouWeiScreens.closeAll();
    }

    Store.User user() {
        return server.store().userByPhone(PHONE);
    }
}
