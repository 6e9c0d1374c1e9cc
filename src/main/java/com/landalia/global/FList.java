/*
 * Holds the current camera account's devices in memory, loaded from DataManager, along with
 * devices found on the local network. The constructor loads the list for NpcCommon.mThreeNum and
 * registers itself as the static instance, and getInstance builds one on first use.
 * updateOnlineState asks P2PHandler for states, and results come back through setOnlineState and
 * setDefenceState. Search results arrive through setLocalDevices. localDevicesNoAP, the found
 * devices not yet in the list, is recomputed on construction, after deletes and after new search
 * results. Static state is guarded by the FList.class lock, which isContact also takes because it
 * is static synchronized.
 */
package com.landalia.global;

import android.os.Handler;
import android.os.Message;

import com.evmerex.smartcontrol.framework.RobotApplication;
import com.landalia.data.Contact;
import com.landalia.data.DataManager;
import com.landalia.entity.LocalDevice;
import com.p2p.core.P2PHandler;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * 当前摄像头账号的设备列表，及局域网搜索结果
 */
public class FList {
    private static FList manager;
    /**
     * The list is static, so building a new FList replaces it for every caller.
     */
    private static List<Contact> lists = new ArrayList<Contact>();
    /** 局域网内搜索到的设备 */
    private static List<LocalDevice> localDevices = new ArrayList<LocalDevice>();
    /** 局域网内尚未添加的设备 */
    private static List<LocalDevice> localDevicesNoAP = new ArrayList<LocalDevice>();

    /**
     * 读取当前账号（NpcCommon.mThreeNum）的设备
     */
    public FList() {
        synchronized (FList.class) {
            manager = this;
            // Only rows for the account in NpcCommon.mThreeNum are loaded; another account's
            // devices need a new FList to load.
            lists = DataManager.findContactByActiveUser(RobotApplication.app, NpcCommon.mThreeNum);
            // A new instance also discards earlier local search results.
            localDevices = new ArrayList<LocalDevice>();
        }
        updateLocalDeviceWithLocalFriends();
    }

    public static FList getInstance() {
        // The first call builds the instance, and the constructor stores it in manager.
        if (manager == null) {
            new FList();
        }
        return manager;
    }

    /**
     * @return 列表的副本
     */
    public List<Contact> list() {
        synchronized (FList.class) {
            // Callers get a copy of the list, but the Contact objects are shared, so changing one
            // changes the list entry.
            return new ArrayList<Contact>(lists);
        }
    }

    public Contact get(int position) {
        // Unlike list(), this indexes the live list directly.
        return lists.get(position);
    }

    public static synchronized Contact isContact(String contactId) {
        for (Contact contact : lists) {
            if (contact.contactId.equals(contactId)) {
                return contact;
            }
        }
        return null;
    }

    public void insert(Contact contact) {
        DataManager.insertContact(RobotApplication.app, contact);
        synchronized (FList.class) {
            lists.add(contact);
        }
    }

    /**
     * 删除设备后通知 handler（arg1 为位置）
     */
    public void delete(Contact contact, int position, Handler handler) {
        DataManager.deleteContactByActiveUserAndContactId(RobotApplication.app, contact.activeUser, contact.contactId);
        synchronized (FList.class) {
            // isContact takes the same lock again, which Java allows; when the id is absent it
            // returns null and remove(null) removes nothing.
            lists.remove(isContact(contact.contactId));
        }
        updateLocalDeviceWithLocalFriends();
        // The handler is optional; the message's arg1 carries the removed position.
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.arg1 = position;
            handler.sendMessage(msg);
        }
    }

    /**
     * 向设备查询在线状态，结果由 P2PListener 交给 setOnlineState
     */
    public void updateOnlineState() {
        List<Contact> contacts = list();
        // An empty list sends no status request.
        if (contacts.isEmpty()) {
            return;
        }
        String[] ids = new String[contacts.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = contacts.get(i).contactId;
        }
        P2PHandler.getInstance().getFriendStatus(ids);
    }

    /**
     * 更新在线状态与设备类型，并查询在线设备的布防状态
     */
    public void setOnlineState(String[] ids, int[] status, int[] types) {
        // The three arrays are parallel: index i in each describes the same device, and ids not in
        // the list are skipped.
        for (int i = 0; i < ids.length; i++) {
            Contact contact = isContact(ids[i]);
            if (contact == null) {
                continue;
            }
            contact.onLineState = status[i];
            // Type 0 (unknown) never overwrites the stored type, and the database is written only
            // on a real change: stored 7 and reported 5 updates the row to 5, while a reported 7
            // writes nothing. onLineState itself is not persisted.
            if (types[i] != 0 && types[i] != contact.contactType) {
                contact.contactType = types[i];
                DataManager.updateContact(RobotApplication.app, contact);
            }
            // Only devices reported as online (1) are asked for their defence state, using the
            // stored contactPassword.
            if (contact.onLineState == 1) {
                P2PHandler.getInstance().getDefenceStates(contact.contactId, contact.contactPassword);
            }
        }
    }

    public void setDefenceState(String contactId, int state) {
        Contact contact = isContact(contactId);
        // Values other than 0 and 1 are ignored, so the previous state stays.
        if (contact != null && (state == 0 || state == 1)) {
            contact.defenceState = state;
        }
    }

    public void searchLocalDevice() {
        P2PHandler.getInstance().searchLocalDevices();
    }

    public void setLocalDevices(String[] ids, int[] types, String[] ips, int[] flags) {
        List<LocalDevice> devices = new ArrayList<LocalDevice>();
        for (int i = 0; i < ids.length; i++) {
            LocalDevice device = new LocalDevice();
            device.contactId = ids[i];
            device.type = types[i];
            device.flag = flags[i];
            // An address that fails to resolve drops only that device, not the whole result.
            try {
                device.address = InetAddress.getByName(ips[i]);
            } catch (UnknownHostException e) {
                continue;
            }
            devices.add(device);
        }
        synchronized (FList.class) {
            // New results replace the old list entirely rather than merging into it.
            localDevices = devices;
        }
        updateLocalDeviceWithLocalFriends();
    }

    /**
     * 从局域网设备中去掉已添加的设备
     */
    public static void updateLocalDeviceWithLocalFriends() {
        // A new list is built and then swapped in, so anyone holding the old reference sees it
        // unchanged.
        List<LocalDevice> devices = new ArrayList<LocalDevice>();
        for (LocalDevice device : localDevices) {
            if (isContact(device.contactId) == null) {
                devices.add(device);
            }
        }
        localDevicesNoAP = devices;
    }

    public List<LocalDevice> getLocalDevicesNoAP() {
        // This returns the current list reference; later refreshes replace the reference rather
        // than editing that list.
        return localDevicesNoAP;
    }

    /**
     * @return 局域网内未设置密码的该设备，没有则为 null
     */
    public LocalDevice isContactUnSetPassword(String contactId) {
        for (LocalDevice device : localDevices) {
            // This searches all found devices, including ones already in the contact list; flag 0
            // marks a device with no password set.
            if (device.contactId.equals(contactId) && device.flag == 0) {
                return device;
            }
        }
        return null;
    }

    public void setIsConnectApWifi(String contactId, boolean isConnect) {
        Contact contact = isContact(contactId);
        if (contact != null) {
            contact.isConnectApWifi = isConnect;
        }
    }

    public void setAllApUnLink() {
        for (Contact contact : lists) {
            contact.isConnectApWifi = false;
        }
    }

    public void setIsClickGetDefenceState(String contactId, boolean isClick) {
        Contact contact = isContact(contactId);
        if (contact != null) {
            contact.isClickGetDefenceState = isClick;
        }
    }
}
