/*
 * Runs UdpDataLoader end to end against a DispatchServer that is started fresh before each test
 * and stopped after it. await() clears the shared result, sends the request and spins the main
 * looper until the listener stores an answer. Success and error both store into the same field, so
 * the tests tell outcomes apart by resultStatus: 1 when the request was answered, 2 when the
 * server stays silent.
 */
package com.valrabex.mvp.dataloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.teltator.calltaxi.OnCallHB.bean.LoginApplyVo;
import com.teltator.calltaxi.StandIns;
import com.teltator.calltaxi.location.bean.MainCarListVo;
import com.valrabex.mvp.network.ResponseListener;
import com.valrabex.mvp.result.BaseVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dispatch.DispatchServer;

/** UdpDataLoader and UDPClient against the dispatch-server stand-in */
@RunWith(RobolectricTestRunner.class)
public class UdpTransportTest {
    /**
     * This is null after silentServerGivesStatus2 stops the server itself, so tearDown is then
     * handed null.
     */
    private DispatchServer server;
    private BaseVo result;

    private final ResponseListener listener = new ResponseListener() {
        @Override
        public void onSuccess(BaseVo successResult) {
            result = successResult;
        }

        @Override
        public void onError(BaseVo errorResult) {
            result = errorResult;
        }
    };

    @Before
    public void setUp() throws Exception {
        server = StandIns.startServer();
    }

    @After
    public void tearDown() throws Exception {
        StandIns.stopAll(server);
    }

    /** Sends the request and idles the main looper until the listener is called */
    private BaseVo await(BaseVo request) throws InterruptedException {
        // The field is cleared first; otherwise a second await in one test would return at once
        // with the previous answer.
        result = null;
        new UdpDataLoader().request(request, listener);
        StandIns.idleUntil(() -> result != null);
        return result;
    }

    @Test
    public void loginApplyAnswersKnownAndUnknownPhone() throws Exception {
        // Only the registered phone gets resultFlag 1 below, while the unregistered one gets 0.
        server.registerUser("13912345678", "secret");
        LoginApplyVo known = (LoginApplyVo) await(new LoginApplyVo("13912345678"));
        assertEquals(1, known.resultStatus);
        assertEquals(1, known.resultFlag);
        assertEquals(8, known.resultInfo.length);

        LoginApplyVo unknown = (LoginApplyVo) await(new LoginApplyVo("13900000000"));
        assertEquals(1, unknown.resultStatus);
        assertEquals(0, unknown.resultFlag);
        // Both applies, from the known phone and the unknown one, are logged on the server under
        // 0x103.
        assertEquals(2, server.getRecords(0x103).size());
    }

    @Test
    public void taxiBoxHoldsOnlyTaxisInsideIt() throws Exception {
        // The field is static and shared, so it is set here for this request rather than left to
        // whatever another test wrote.
        BaseVo.phoneNumber = "13800138000";
        MainCarListVo box = new MainCarListVo();
        // Coordinates are sent as int degrees times 1E6, truncated by the cast. The box runs 0.03
        // degrees east of the centre and 0.03 degrees either side of it in latitude.
        box.setMinLng((int) (DispatchServer.CENTER_LNG * 1E6));
        box.setMaxLng((int) ((DispatchServer.CENTER_LNG + 0.03) * 1E6));
        box.setMinLat((int) ((DispatchServer.CENTER_LAT - 0.03) * 1E6));
        box.setMaxLat((int) ((DispatchServer.CENTER_LAT + 0.03) * 1E6));
        MainCarListVo answer = (MainCarListVo) await(box);

        assertEquals(1, answer.resultStatus);
        assertTrue(answer.getCarTotal() > 0);
        // Only some of the server's taxis may fall inside the box, from one to five.
        assertTrue(answer.getCarTotal() < 6);
        assertEquals(answer.getCarTotal(), answer.getTaxiInfoList().size());
        for (MainCarListVo.TaxiInfo taxi : answer.getTaxiInfoList()) {
            assertTrue(taxi.getLng() >= box.getMinLng() && taxi.getLng() <= box.getMaxLng());
            assertTrue(taxi.getLat() >= box.getMinLat() && taxi.getLat() <= box.getMaxLat());
        }
    }

    @Test
    public void silentServerGivesStatus2() throws Exception {
        // With the server stopped, the request gets no answer, and the loader still calls the
        // listener, here with status 2.
        server.stop();
        server = null;
        BaseVo answer = await(new LoginApplyVo("13912345678"));
        assertEquals(2, answer.resultStatus);
        // the timeout thread goes on after a frame runs out of retries: the next one ends the same way
        assertEquals(2, await(new LoginApplyVo("13912345678")).resultStatus);
    }
}
