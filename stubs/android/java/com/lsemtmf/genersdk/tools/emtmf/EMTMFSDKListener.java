// Stand-in for the sound-wave Wi-Fi SDK's listener: callbacks do nothing unless overridden.
package com.lsemtmf.genersdk.tools.emtmf;

public class EMTMFSDKListener {
    public void didSetWifiResult(int errcode, String errStr) {
    }

    public void didEndOfPlay() {
    }

    public void didNoDeviceInfoRecived() {
    }

    public void didWIFIChanged(String old, String newWifi) {
    }

    public void didWifiDisabled() {
    }
}
