/*
 * Runs one TCP session off the main thread. doInBackground connects to the given host and port,
 * sends the connect order, then reads lines until the stream ends, the stop flag is set or the
 * task is cancelled. Each received line goes through publishProgress to onProgressUpdate, which
 * only logs it. send writes a line on the open socket. The socket is shared between the background
 * thread and the callbacks, and both onCancelled and the finally block close it.
 */
package com.evmerex.smartcontrol.framework.socket;

import android.os.AsyncTask;
import android.util.Log;

import com.evmerex.smartcontrol.framework.tool.LogUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;

public class TcpAsyncTask extends AsyncTask<Void, String, Void> {

    private String TAG = "TcpAsyncTask";
    private Socket socket;
    private String ipAddr = "";
    private int port;
    private String connOrder = "";
    private BufferedReader buffReader = null;
    private BufferedWriter buffWriter = null;
    /**
     * Volatile because setStopFlag runs on a different thread from the reading loop. The loop
     * checks it only after readLine returns a line, so setting it takes effect when the next line
     * arrives or the stream ends.
     */
    private volatile boolean stopFlag = false;

    public TcpAsyncTask(String ip, int port, String conn) {
        ipAddr = ip;
        this.port = port;
        connOrder = conn;
    }

    @Override
    protected Void doInBackground(Void... params) {

        try {
            socket = new Socket(ipAddr, port);
            buffReader = new BufferedReader(new InputStreamReader(socket
                    .getInputStream()));
            buffWriter = new BufferedWriter(new OutputStreamWriter(
                    socket.getOutputStream()));

            Log.i(TAG, "doInBackground:连接成功");

            // Sent right after the streams are opened, before the loop starts blocking on
            // readLine.
            send(connOrder);

            String line = null;
            while ((line = buffReader.readLine()) != null) {
                if (stopFlag) {
                    break;
                }

                if (isCancelled()) {
                    break;
                }
                publishProgress(line);
            }
            if (stopFlag) {
                LogUtil.logError("停止线程。。。");
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "doInBackground: 无法建立连接");
        } finally {
            // Closing the socket also closes its reader and writer, however the loop ended.
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    @Override
    protected void onProgressUpdate(String... values) {
        Log.i(TAG, "onProgressUpdate: 服务器：\n");
        Log.i(TAG, "onProgressUpdate: " + values[0]);
        Log.i(TAG, "onProgressUpdate: >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        super.onProgressUpdate(values);
    }

    @Override
    protected void onCancelled() {
        Log.i(TAG, "onCancelled: 断开连接");

        // The fields are nulled even when a close throws, so later send calls find no socket and
        // do nothing.
        try {
            if (socket != null) {
                socket.close();
            }

            if (buffWriter != null) {
                buffWriter.close();
            }

            if (buffReader != null) {
                buffReader.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            socket = null;
            buffReader = null;
            buffWriter = null;
        }
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        Log.i(TAG, "onPostExecute: 结束了");
    }

    public void send(String order) {
        try {
            // The line is dropped without notice when there is no socket or it is not connected,
            // for example before doInBackground opens it or after onCancelled clears it.
            if (socket != null && socket.isConnected()) {
                Log.i(TAG, "send: 客户端:\n");
                Log.i(TAG, "send: " + order);

                // Each call makes a new auto-flushing PrintWriter over the socket stream, so
                // println sends the line at once. This local shadows the buffWriter field.
                PrintWriter buffWriter = new PrintWriter(socket.getOutputStream(), true);
                buffWriter.println(order);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "send: 发送失败");
        }
    }

    public void setStopFlag(boolean b) {
        stopFlag = b;
    }

}
