/*
 * Drives TcpAsyncTask against a ServerSocket on the loopback address that plays the robot. The
 * task connects and sends its opening order. The test answers with one line and sends an order
 * through task.send, then sets the stop flag and checks that the task ends, drops later lines and
 * closes its socket.
 */
package com.evmerex.smartcontrol.framework.socket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The TCP link against a socket on this machine. */
@RunWith(RobolectricTestRunner.class)
public class TcpAsyncTaskTest {

    @Test
    public void sendsOrdersHandsLinesOnAndStops() throws Exception {
        final List<String> lines = new ArrayList<>();
        // Port 0 picks a free port and a backlog of 1 is enough for the single connection; the 5 s
        // timeout keeps accept from hanging the test.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        server.setSoTimeout(5000);
        // Progress arrives on the main thread, so lines fills only while the main looper is idled.
        TcpAsyncTask task = new TcpAsyncTask("127.0.0.1", server.getLocalPort(), "CONNECT") {
            @Override
            protected void onProgressUpdate(String... values) {
                super.onProgressUpdate(values);
                lines.add(values[0]);
            }
        };
        task.execute();
        Socket robot = server.accept();
        robot.setSoTimeout(5000);
        BufferedReader in = new BufferedReader(new InputStreamReader(robot.getInputStream()));
        PrintWriter out = new PrintWriter(robot.getOutputStream(), true);
        // The third constructor argument is written as the first line once the task connects.
        assertEquals("CONNECT", in.readLine());

        out.println("state:1");
        task.send("UP");
        assertEquals("UP", in.readLine());
        long end = System.currentTimeMillis() + 5000;
        // Waits up to 5 s, idling the main looper so the published line is delivered.
        while (lines.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[state:1]", lines.toString());

        task.setStopFlag(true);
        // This line is sent after the stop flag is set and must never reach lines.
        out.println("state:2");
        task.get(5, TimeUnit.SECONDS); // the loop ended on the stop flag
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[state:1]", lines.toString());
        assertEquals(-1, in.read()); // the app closed its end
        robot.close();
        server.close();
    }
}
