// Stand-in for the P2P camera SDK's settings callback interface, as the module's SettingListener implements it.
package com.p2p.core;

public interface SettingInterface {
    /** result: 9997 right password, 9998 no answer, 9999 wrong password. */
    void ACK_vRetCheckPassword(String id, int result);

    /** state: 0 disarmed, 1 armed, 3 wrong password, 4 no answer. */
    void vRetGetRemoteDefence(String id, int state);

    void vRetGetBindAlarmId(String id, int maxCount, String[] data);

    void vRetSetBindAlarmId(String id, int result);

    /** result as ACK_vRetCheckPassword. */
    void ACK_vRetGetBindAlarmId(String id, int result);

    void ACK_vRetSetBindAlarmId(String id, int result);

    /** result: 0 set, 1 the camera already has a password, 9998 no answer. */
    void vRetSetInitPassword(String id, int result);

    /** result as ACK_vRetCheckPassword; names null unless 9997. */
    void vRetGetRecordFiles(String id, int result, String[] names);
}
