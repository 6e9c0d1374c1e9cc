// Stand-in for the P2P camera SDK's main callback interface (status, LAN search, calls), as the module's P2PListener implements it.
package com.p2p.core;

public interface P2PInterface {
    /** status: 1 online, 0 offline; types: the camera's device type. */
    void vRetGetFriendStatus(String[] ids, int[] status, int[] types);

    /** flags: 1 the camera has a password, 0 it has none yet. */
    void vRetSearchLocalDevices(String[] ids, int[] types, String[] ips, int[] flags);

    void vAccept(String id);

    /** reason: 0 wrong password, 1 camera offline. */
    void vReject(String id, int reason);
}
