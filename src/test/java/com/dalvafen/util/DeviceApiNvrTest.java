/*
 * Checks the device channel-count lookup against a local server. lookUp puts a listener on the
 * static DeviceApi.mDeviceApiListener, starts the request and runs the main looper until the
 * listener writes one of the two slots.
 */
package com.dalvafen.util;

import static com.evmerex.smartcontrol.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import com.evmerex.smartcontrol.AppTestSupport;
import com.evmerex.smartcontrol.framework.RobotApplication;
import com.evmerex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceApiNvrTest {
    /**
     * got[0] holds the count from onDeviceInfo and got[1] the status from onFaile; -1 means that
     * callback has not run.
     */
    private final int[] got = {-1, -1};

    private void lookUp(String id) throws Exception {
        DeviceApi.mDeviceApiListener = new DeviceApiListener() {
            @Override
            public void onDeviceInfo(int channelCount) {
                got[0] = channelCount;
            }

            @Override
            public void onFaile(int statusCode) {
                got[1] = statusCode;
            }
        };
        // Reset before the call so a value from the previous lookup cannot end the wait early.
        got[0] = got[1] = -1;
        DeviceApi.getDeviceChannelCount(id);
        waitFor(() -> got[0] != -1 || got[1] != -1);
    }

    @Test
    public void signedLookupGivesTheChannelCount_anUnreachableHostIsAFailure() throws Exception {
        StubServer server = AppTestSupport.startServer();
        // The NVR base URL must point at the local server before the lookup; startServer sets only
        // serverUrl.
        RobotApplication.app.getAppInfo().nvrApiUrl = server.getVendorUrl();
        lookUp("100000001");
        assertEquals(4, got[0]);
        server.stop();
        // With the server stopped the lookup fails: the count stays -1 and onFaile reports status
        // 0.
        lookUp("100000001");
        assertEquals(-1, got[0]);
        assertEquals(0, got[1]);
    }
}
