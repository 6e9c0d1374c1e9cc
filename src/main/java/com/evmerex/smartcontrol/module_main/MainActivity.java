/*
 * Runs the main screen after login: a navigation drawer with a header (avatar, phone number,
 * unread-message badge) and a short menu, and a content frame that starts on the device list
 * fragment. Drawer entries do not replace that fragment; they open NavigationAct for a result, and
 * the result only clears the drawer highlight. The same activity also starts the P2P layer: it
 * checks the stored account, sends the user to LoginAct if there is none, and otherwise registers
 * mReceiver and starts the main service. mReceiver follows connectivity changes and handles
 * switch-user, session-error and message broadcasts. EventBus events for logout, language and
 * avatar changes arrive through the @Subscribe methods between registration in setContentLayout
 * and release in onDestroy.
 */
package com.evmerex.smartcontrol.module_main;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.adapter.LeftNaviAdapter;
import com.evmerex.smartcontrol.framework.Constant;
import com.evmerex.smartcontrol.framework.RobotApplication;
import com.evmerex.smartcontrol.framework.activity.BaseActivity;
import com.evmerex.smartcontrol.framework.network.OnCompleteListener;
import com.evmerex.smartcontrol.framework.network.Request;
import com.evmerex.smartcontrol.framework.network.RequestMaker;
import com.evmerex.smartcontrol.framework.parser.SubBaseParser;
import com.evmerex.smartcontrol.framework.tool.LogUtil;
import com.evmerex.smartcontrol.framework.tool.SkipUtils;
import com.evmerex.smartcontrol.framework.tool.ViewFindUtils;
import com.evmerex.smartcontrol.javabean.EventChangeAvatar;
import com.evmerex.smartcontrol.javabean.EventLanguageChange;
import com.evmerex.smartcontrol.javabean.EventLogout;
import com.evmerex.smartcontrol.javabean.LeftMenuBean;
import com.evmerex.smartcontrol.javabean.ResMsgUnRead;
import com.evmerex.smartcontrol.javabean.ResPersonInfo;
import com.evmerex.smartcontrol.module_device.DevAdd_ClassifyAct;
import com.evmerex.smartcontrol.module_login.LoginAct;
import com.evmerex.smartcontrol.module_main.fragment.ContentFragment;
import com.evmerex.smartcontrol.module_main.fragment.FirmwareFragment;
import com.evmerex.smartcontrol.module_main.fragment.SetFragment;
import com.evmerex.smartcontrol.module_main.fragment.StoreFragment;
import com.evmerex.smartcontrol.module_main.fragment.VideoFragment;
import com.evmerex.smartcontrol.module_message.MsgClassifyAct;
import com.evmerex.smartcontrol.module_mine.PersonalInfoAct;
import com.landalia.P2PListener;
import com.landalia.SettingListener;
import com.landalia.data.DataManager;
import com.landalia.entity.Account;
import com.landalia.fragment.APContactFrag;
import com.landalia.global.AccountPersist;
import com.landalia.global.FList;
import com.landalia.global.NpcCommon;
import com.landalia.utils.T;
import com.landalia.utils.Utils;
import com.landalia.utils.WifiUtils;
import com.landalia.widget.NormalDialog;
import com.p2p.core.P2PHandler;
import com.p2p.core.network.GetAccountInfoResult;
import com.p2p.core.network.NetManager;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    /**
     * Request code that doSwitchAct passes to startForResult; onActivityResult matches it to reset
     * the drawer selection.
     */
    private static final int RQ_NAVI = 100;


    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.lv_Navi)
    ListView mNaviLv;
    @BindView(R.id.tv_title)
    TextView mRealTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Backing list for the drawer adapter. ListView position p maps to index p - 1 here because
     * the header view sits at position 0, so index 0 is a blank placeholder bean.
     */
    private ArrayList<LeftMenuBean> mNaviList;
    private LeftNaviAdapter mNaviAdapter;

    /**
     * Unread badge in the drawer header, shown or hidden by doQueryMsgCount.
     */
    private ImageView ivMsgTip;
    /**
     * Avatar in the drawer header, loaded by doGetPersonInfo and loaded again on
     * EventChangeAvatar.
     */
    private CircleImageView civAvatar;

    private Bitmap bmpDefaultPic;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_main_haier);
        ButterKnife.bind(this);
        LogUtil.logDebug("MainActivity的taskid= " + getTaskId());
        EventBus.getDefault().register(this);

    }

    @Override
    public void initView() {
        // Creates the NVRImage and NVRVideo folders under a SweepRobot directory in external
        // storage; mkdirs also creates the missing SweepRobot parent, and the check skips paths
        // that already exist.
        File f1 = new File(getInnerSDCardPath() + File.separator + "SweepRobot" + File.separator + "NVRImage");
        if (!f1.exists() && !f1.isDirectory()) {
            f1.mkdirs();
        }
        File f2 = new File(getInnerSDCardPath() + File.separator + "SweepRobot" + File.separator + "NVRVideo");
        if (!f2.exists() && !f2.isDirectory()) {
            f2.mkdirs();
        }
        // When no account is stored, initYoosee starts LoginAct and finishes this activity, but
        // the toolbar, drawer and requests below are still set up in that case.
        initYoosee();

        initToolBar();
        initLeftNavi();
        //默认设置设备列表Fragment
        doSwitchFragment(R.string.device_titlename, ContentFragment.class.getName());

        // Both requests go through getNetWorkDate with a callback, so the avatar and badge change
        // only when each response arrives.
        doGetPersonInfo();
        doQueryMsgCount();


    }

    /**
     * Path of the primary external storage directory as returned by Environment.
     */
    public String getInnerSDCardPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }



    /**
     * Queries the unread count again each time the activity comes back from being stopped, for
     * example after returning from MsgClassifyAct.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        doQueryMsgCount();
    }

    /**
     * Click handler for the drawer header views; initLeftNavi sets this activity as their
     * listener.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_close:
                //点返回关闭侧边栏
                mDrawerLayout.closeDrawers();
                break;
            case R.id.civ_avatar:
                //点头像跳转到个人信息界面
                SkipUtils.start(mActivity, PersonalInfoAct.class);
                break;
            case R.id.rl_msg:
                //点消息盒子跳转到消息列表
                SkipUtils.start(mActivity, MsgClassifyAct.class);
                break;
            default:

                break;
        }


    }

    /**
     * Toolbar menu listener; only action_edit is handled, logging an analytics event and opening
     * DevAdd_ClassifyAct. It returns true for every item, so each click counts as consumed.
     */
    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            switch (menuItem.getItemId()) {

                case R.id.action_edit:
                    //umeng
                    MobclickAgent.onEvent(mActivity, getString(R.string.um_adddev_clickadd));

                    SkipUtils.start(mActivity, DevAdd_ClassifyAct.class);
                    break;
            }
            return true;
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items of device_menu reach onMenuItemClick because the toolbar is installed as the
        // support action bar.
        getMenuInflater().inflate(R.menu.device_menu, menu);
        return true;
    }


    private void initToolBar() {
        // The toolbar title stays empty because the visible title is the separate mRealTitle view
        // that doSwitchFragment sets.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);

        mToolbar.setOnMenuItemClickListener(onMenuItemClick);

        // The toggle ties the toolbar's navigation icon to the drawer; syncState draws the icon
        // for the current drawer state and adding it as a drawer listener makes the icon follow
        // open and close.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.drawer_open, R.string.drawer_close);
        mDrawerToggle.syncState();
        mDrawerLayout.addDrawerListener(mDrawerToggle);
    }

    /**
     * Builds the drawer header and menu. The header is added before setAdapter, which older
     * Android versions require for ListView headers.
     */
    private void initLeftNavi() {

        LayoutInflater inflater = LayoutInflater.from(this);
        View headerView = inflater.inflate(R.layout.navigation_header, mNaviLv, false);
        mNaviLv.addHeaderView(headerView);

        //消息提示图标
        ivMsgTip = ViewFindUtils.find(headerView, R.id.iv_msgTip);
        // 消息盒子
        ViewFindUtils.find(headerView, R.id.rl_msg).setOnClickListener(this);
        //关闭
        ViewFindUtils.find(headerView, R.id.iv_close).setOnClickListener(this);
        //头像
        civAvatar = ViewFindUtils.find(headerView, R.id.civ_avatar);
        civAvatar.setOnClickListener(this);
        //用户手机号
        TextView tvPhone = ViewFindUtils.find(headerView, R.id.tv_phone);
        // Shows the telephone number of the logged-in user from softApplication.
        tvPhone.setText(softApplication.getUserInfo().getTelephone());

        // Order matters: the blank first bean fills index 0 so that the store and settings entries
        // sit at indexes 1 and 2, matching ListView positions 2 and 3.
        mNaviList = new ArrayList(Arrays.asList(
                new LeftMenuBean(), //泳道头
                new LeftMenuBean(R.string.navi_store, R.mipmap.navi_store, R.mipmap.navi_store_s),
                new LeftMenuBean(R.string.navi_set, R.mipmap.navi_set, R.mipmap.navi_set_s)
        ));

        mNaviAdapter = new LeftNaviAdapter(this, mNaviList);
        mNaviLv.setAdapter(mNaviAdapter);
        mNaviLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A tap on the header view comes in at position 0 with id -1; it is ignored so
                // that position - 1 never becomes -1 below.
                if (position == 0 && l < 0) {
                    return;
                }
                // Rebuilds the list so exactly one bean, the one at position - 1, is checked, then
                // hands it to the adapter so the highlight follows the tap; the beans themselves
                // are reused, only the list object is new.
                ArrayList<LeftMenuBean> tempList = new ArrayList<>();
                for (int i = 0; i < mNaviList.size(); i++) {
                    LeftMenuBean bean = mNaviList.get(i);
                    bean.setCheck((i == position - 1) ? true : false);
                    tempList.add(bean);
                }
                mNaviList = tempList;
                mNaviAdapter.setmItems(mNaviList);
                //泳道头占位，实际位置-1
                switchNavigation(mNaviList.get(position - 1).getNameID());
                mDrawerLayout.closeDrawers();
            }
        });
    }

    /**
     * Maps a drawer entry's string id to a title and fragment class and always opens it through
     * doSwitchAct; ids with no case, such as one the placeholder bean may carry, do nothing.
     */
    public void switchNavigation(int nameID) {

        switch (nameID) {
            case R.string.navi_firmware:
                doSwitchAct(R.string.firmware_titlename, FirmwareFragment.class.getName());
                break;
            case R.string.navi_set:
                doSwitchAct(R.string.set_titlename, SetFragment.class.getName());
                break;
            case R.string.navi_store:
                doSwitchAct(R.string.store_titlename, StoreFragment.class.getName());
                break;
            case R.string.navi_video:
                doSwitchAct(R.string.video_titlename, VideoFragment.class.getName());
                break;

        }

    }

    /**
     * 当切换的是主Fragment时调用，修改真实title
     */
    public void doSwitchFragment(int titleNameID, String fName) {
        // Creates the fragment by class name through its no-argument constructor and replaces
        // whatever is in frame_content, so that frame holds one fragment at a time; commit runs
        // asynchronously.
        Fragment contentFragment = Fragment.instantiate(this, fName);
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_content, contentFragment).commit();

        mRealTitle.setText(titleNameID);
    }

    /**
     * 当切换的是二级界面时调用，不修改真实title
     */
    public void doSwitchAct(int titleNameID, String fName) {
        // The title string id and fragment class name travel to NavigationAct under the keys
        // titlename_id and fname; RQ_NAVI lets onActivityResult recognise its return.
        Bundle bundle = new Bundle();
        bundle.putInt("titlename_id", titleNameID);
        bundle.putString("fname", fName);
        SkipUtils.startForResult(this, NavigationAct.class, bundle, RQ_NAVI);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Clears every check when NavigationAct returns, whatever resultCode it sends back, so no
        // drawer entry stays highlighted.
        if (RQ_NAVI == requestCode) {
            //从NavigationAct返回后，将侧边栏菜单项全部修改为未选择
            ArrayList<LeftMenuBean> tempList = new ArrayList<>();
            for (int i = 0; i < mNaviList.size(); i++) {
                LeftMenuBean bean = mNaviList.get(i);
                bean.setCheck(false);
                tempList.add(bean);
            }
            mNaviList = tempList;
            mNaviAdapter.setmItems(mNaviList);
        }

    }

    /**
     * 后退：返回桌面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Resolves the default home activity and launches it when Back is pressed, so the app goes
        // behind the launcher instead of finishing this activity. Returns true only for Back; for
        // every other key it returns false.
        boolean isHome = false;
        final PackageManager pm = getPackageManager();
        ResolveInfo homeInfo = pm.resolveActivity(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_HOME), 0);

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityInfo ai = homeInfo.activityInfo;
            Intent startIntent = new Intent(Intent.ACTION_MAIN);
            startIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            startIntent.setComponent(new ComponentName(ai.packageName, ai.name));
            startActivity(startIntent);
            isHome = true;
        }

        return isHome;

    }

    /**
     * 获取未读消息数量，更新侧边栏HeadView中的图标显示
     */
    private void doQueryMsgCount() {

        // Asks the server for the unread count of the current user; the extra arguments "1" and ""
        // are passed as they are.
        String recId = softApplication.getUserInfo().getId();
        Request request = RequestMaker.getInstance().getSysSetUp_MsgCountRequest(recId, "1", "");
        getNetWorkDate(request, new SubBaseParser<ResMsgUnRead>(ResMsgUnRead.class), new OnCompleteListener<ResMsgUnRead>(mActivity) {
            @Override
            public void onSuccessed(ResMsgUnRead result, String resultString) {
                // The count arrives as a string and is parsed; 0 hides the badge and any other
                // value shows it. If the response has no object, the badge keeps its previous
                // state.
                if (null != result.getObject()) {
                    int unReadCount = Integer.parseInt(result.getObject().getCount());
                    if (unReadCount == 0) {
                        ivMsgTip.setVisibility(View.GONE);
                    } else {
                        ivMsgTip.setVisibility(View.VISIBLE);
                    }
                }

            }
        });

    }

    //获取头像信息
    private void doGetPersonInfo() {
        // Fetches the account details of the current user; only the head image URL is used.
        String userid = softApplication.getUserInfo().getId();
        Request request = RequestMaker.getInstance().getUserControl_AccInfo_DetailRequest(userid);

        getNetWorkDate(request, new SubBaseParser<ResPersonInfo>(ResPersonInfo.class), new OnCompleteListener<ResPersonInfo>(mActivity) {
            @Override
            public void onSuccessed(ResPersonInfo result, String resultString) {

                ResPersonInfo.ObjectBean personInfo = result.getObject();
                // The avatar is loaded only when the response carries an object; otherwise the
                // view keeps what it showed.
                if (personInfo != null) {

                    softApplication.loadHeadUrl(civAvatar, personInfo.getHeadUrl());
                }
            }
        });
    }

    /**
     * A logout posted on EventBus closes this screen.
     */
    @Subscribe
    public void eventLogout(EventLogout event) {
        finish();
    }

    /**
     * recreate rebuilds the activity so layouts and strings are inflated again after a language
     * change.
     */
    @Subscribe
    public void eventLanguageChange(EventLanguageChange change) {
        recreate();
    }

    /**
     * 接受到头像更新消息后更新头像
     */
    @Subscribe
    public void eventChangeAvatar(EventChangeAvatar changeAvatar) {
        // Reloads the account details, which reloads the avatar from the new head URL.
        doGetPersonInfo();
    }

    // ---------------------------分割线yoosee相关方法等------------------------------
    private Context mContext;
    /**
     * Guards unregisterReceiver in onDestroy; only regFilter sets it, and regFilter runs only
     * after verifyLogin passes.
     */
    boolean isRegFilter = false;
    /**
     * Loading dialog created on ACTION_SWITCH_USER and dismissed when DISCONNECT arrives.
     */
    private NormalDialog dialog;

    //断开当前wifi并发送切换用户广播
    private APContactFrag.ChangeMode Change = new APContactFrag.ChangeMode() {
        @Override
        public void OnChangeMode() {
            // Disconnects the current Wi-Fi network and broadcasts ACTION_SWITCH_USER, which
            // mReceiver handles by clearing the active account.
            String wifiName = WifiUtils.getInstance().getConnectWifiName();
            WifiUtils.getInstance().DisConnectWifi(wifiName);
            Intent intent = new Intent();
            intent.setAction("com.evmerex.smartcontrol.ACTION_SWITCH_USER");
            mContext.sendBroadcast(intent);
        }
    };

    /**
     * Initialises the P2P handler and its listeners. mContext must be set before isConnectWifi,
     * because verifyLogin and the receiver use it.
     */
    private void initYoosee() {
        P2PHandler.getInstance().p2pInit(this, new P2PListener(), new SettingListener());
        mContext = this;
        isConnectWifi();
    }

    /**
     * Without a valid stored account the user goes to LoginAct and this activity finishes;
     * otherwise FList is constructed, network state checked, the receiver registered and the main
     * service started. DISCONNECT runs this method again.
     */
    private void isConnectWifi() {
        // 验证登陆
        if (!verifyLogin()) {
            // verifyLogin为验证三方否有效
            LogUtil.logError("未登录，跳转到登录界面");
            Intent intent = new Intent(mContext, LoginAct.class);
            startActivity(intent);
            finish();
        } else {// 登录了才能写p2p准备数据
            new FList();
            NpcCommon.verifyNetwork(mContext);
            regFilter();
            connect();
        }

    }


    /**
     * Central broadcast handler for the P2P layer, dispatching on the intent action.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // flag becomes true only when the active network is connected, and setNetWorkState
            // records it at the end of this branch.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                boolean flag = false;
                ConnectivityManager mConnectivity = (ConnectivityManager) mContext
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo info = mConnectivity.getActiveNetworkInfo();
                Log.e("connectwifi", "--------");
                if (info != null) {
                    Log.e("connectwifi", "connect++++++");

                    if (info.isConnected()) {
                        Log.e("connectwifi", "connect++++++ok");

                        flag = true;
                        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
                        // These early returns also skip the delayed broadcast, the network-type
                        // update and setNetWorkState for this broadcast.
                        if (null == wifiManager)
                            return;
                        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                        if (null == wifiInfo)
                            return;
                        // Example: after Utils.getWifiName, an SSID of GW_IPC_123456 marks device
                        // id 123456 as connected over its own access point; any other SSID marks
                        // all access-point devices as not linked.
                        if (wifiInfo.getSSID().length() > 0) {
                            String ssid = Utils.getWifiName(wifiInfo.getSSID());
                            if (ssid.startsWith("GW_IPC_")) {
                                String id = ssid.substring("GW_IPC_".length());
                                FList.getInstance().setIsConnectApWifi(id, true);
                            } else {
                                FList.getInstance().setAllApUnLink();
                            }
                        }
                        // Waits one second, then broadcasts NET_WORK_TYPE_CHANGE and calls
                        // isApDevice; the Handler is created inside onReceive, which runs on the
                        // main thread here, so the delayed work also runs there.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("leleapwifi", "connect wifi");
                                Intent intentNew = new Intent();
                                intentNew.setAction("com.evmerex.smartcontrol.NET_WORK_TYPE_CHANGE");
                                mContext.sendBroadcast(intentNew);
                                Log.e("leleapwifi", "connect wifi---");
                                WifiUtils.getInstance().isApDevice();
                            }
                        }, 1000);
                    } else {
                        // A network that exists but is not connected only shows a toast with its
                        // type name; the type is still recorded below.
                        T.showShort(mContext, getString(R.string.network_error) + " " + info.getTypeName());
                    }
                    // Any network type other than Wi-Fi is recorded as NETWORK_2GOR3G.
                    if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                        NpcCommon.mNetWorkType = NpcCommon.NETWORK_TYPE.NETWORK_WIFI;
                        Log.e("leleapwifi", "connect wifi---NETWORK_WIFI");
                    } else {
                        NpcCommon.mNetWorkType = NpcCommon.NETWORK_TYPE.NETWORK_2GOR3G;
                        Log.e("leleapwifi", "connect wifi---NETWORK_2GOR3G");
                    }
                } else {
                    // No active network at all: a toast is shown and flag stays false, so the
                    // state is recorded as disconnected.
                    Toast.makeText(mContext, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                }
                NpcCommon.setNetWorkState(flag);
            } else if (intent.getAction().equals("com.evmerex.smartcontrol.ACTION_SWITCH_USER")) {

                // Switch user: ExitTask runs for the current account unless its three_number
                // equals 0517401; then the stored account is replaced by an empty Account,
                // mThreeNum is cleared, the main service is stopped and a loading dialog stays up
                // until DISCONNECT.
                Account account = AccountPersist.getInstance().getActiveAccountInfo(mContext);
                Log.e("leleTest", "account.three_number=" + account.three_number);
                if (!account.three_number.equals("0517401")) {
                    new ExitTask(account).execute();
                }
                AccountPersist.getInstance().setActiveAccount(mContext, new Account());
                NpcCommon.mThreeNum = "";
                Intent serviceIntent = new Intent("com.evmerex.smartcontrol.service.MAINSERVICE").setPackage(getPackageName());
                stopService(serviceIntent);
                dialog = new NormalDialog(mContext);
                dialog.showLoadingDialog2();
            } else if (intent.getAction().equals("com.evmerex.smartcontrol.SESSION_ID_ERROR")) {
                // Session error: ExitTask always runs, then the stored account is cleared, the
                // service stopped and the user sent to LoginAct while this activity finishes.
                Account account = AccountPersist.getInstance().getActiveAccountInfo(mContext);
                new ExitTask(account).execute();
                AccountPersist.getInstance().setActiveAccount(mContext, new Account());
                Intent serviceIntent = new Intent("com.evmerex.smartcontrol.service.MAINSERVICE").setPackage(getPackageName());
                stopService(serviceIntent);
                Intent loginIntent = new Intent(mContext, LoginAct.class);
                startActivity(loginIntent);
                finish();

            } else if (intent.getAction().equals("com.evmerex.smartcontrol.ACTION_EXIT")) {
                LogUtil.log("退出Yoosee");
            } else if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {
                // 不做处理
            } else if (intent.getAction().equals("com.evmerex.smartcontrol.RECEIVE_MSG")) {
                // The message identified by msgFlag gets state 0 when result is 9997 and state 2
                // for any other value, including the default -1 when the extra is missing.
                int result = intent.getIntExtra("result", -1);
                String msgFlag = intent.getStringExtra("msgFlag");
                if (result == 9997) {
                    DataManager.updateMessageStateByFlag(mContext, msgFlag, 0);
                } else {
                    DataManager.updateMessageStateByFlag(mContext, msgFlag, 2);
                }


            } else if (intent.getAction().equals("com.evmerex.smartcontrol.RECEIVE_SYS_MSG")) {
                // 不做处理
            } else if (intent.getAction().equals("com.evmerex.smartcontrol.ACTION_UPDATE")) {
                LogUtil.log("Yoosee需要更新");
            } else if (intent.getAction().equals("com.evmerex.smartcontrol.SETTING_WIFI_SUCCESS")) {
                // 不做处理
            } else if (intent.getAction().equals("com.evmerex.smartcontrol.EXITE_AP_MODE")) {
                // Leaving AP mode closes this activity.
                Log.e("exite", "-------------");
                finish();
            } else if (intent.getAction().equals("DISCONNECT")) {
                // Dismisses the switch-user loading dialog if it is up, then repeats the login
                // check, which either opens LoginAct or registers and connects again.
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
                isConnectWifi();
            }

        }

    };

    /**
     * Registers mReceiver for every action handled in onReceive. Only senders holding
     * Constant.BROADCAST_PERMISSION are delivered, and the null scheduler means onReceive runs on
     * the main thread.
     */
    public void regFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("com.evmerex.smartcontrol.ACTION_SWITCH_USER");
        filter.addAction("com.evmerex.smartcontrol.ACTION_EXIT");
        filter.addAction("com.evmerex.smartcontrol.RECEIVE_MSG");
        filter.addAction("com.evmerex.smartcontrol.RECEIVE_SYS_MSG");
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        filter.addAction("com.evmerex.smartcontrol.ACTION_UPDATE");
        filter.addAction("com.evmerex.smartcontrol.SESSION_ID_ERROR");
        filter.addAction("com.evmerex.smartcontrol.EXITE_AP_MODE");
        filter.addAction("DISCONNECT");
        registerReceiver(mReceiver, filter, Constant.BROADCAST_PERMISSION, null);
        isRegFilter = true;
    }

    /**
     * Starts the main service by action name; setPackage limits the intent to this app, which
     * Android requires for service intents since version 5.0.
     */
    private void connect() {
        Intent mIntent = new Intent();
        mIntent.setAction("com.evmerex.smartcontrol.service.MAINSERVICE");

        mIntent.setPackage(getPackageName());
        startService(mIntent);
    }

    /**
     * Returns false when there is no stored account or its three_number equals 0517401; otherwise
     * copies three_number into NpcCommon.mThreeNum, which the switch-user branch clears again.
     */
    private boolean verifyLogin() {
        Account account = AccountPersist.getInstance().getActiveAccountInfo(mContext);
        if (account == null || account.three_number.equals("0517401")) // 从未登录过
            return false;

        NpcCommon.mThreeNum = account.three_number;
        return true;
    }

    @Override
    public void onDestroy() {
        LogUtil.log("MainActivity:onDestroy:");

        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unregistering a receiver that was never registered throws IllegalArgumentException,
        // hence the flag check.
        if (isRegFilter) {
            isRegFilter = false;
            unregisterReceiver(mReceiver);
        }
        // Tells the analytics library to save its data before the process may be killed.
        MobclickAgent.onKillProcess(this);
    }

    /**
     * Calls exit_application with the account's three_number and session id off the main thread;
     * onPostExecute casts the result to Integer, and a result of 998 starts another ExitTask with
     * the same account each time it occurs.
     */
    class ExitTask extends AsyncTask {
        Account account;

        public ExitTask(Account account) {
            this.account = account;
        }

        @Override
        protected Object doInBackground(Object... params) {
            return NetManager.getInstance(mContext).exit_application(account.three_number, account.sessionId);
        }

        @Override
        protected void onPostExecute(Object object) {
            int result = (Integer) object;
            switch (result) {
                case 998:
                    new ExitTask(account).execute();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Waits one second, then fetches account info with mThreeNum and the stored session id. The
     * error code is parsed from a string: 0 stores the returned email and phone in the active
     * account, creating one if absent; 23 broadcasts SESSION_ID_ERROR for mReceiver; 998 runs the
     * task again.
     */
    class GetAccountInfoTask extends AsyncTask {

        public GetAccountInfoTask() {
        }

        @Override
        protected Object doInBackground(Object... params) {
            Utils.sleepThread(1000);
            Account account = AccountPersist.getInstance().getActiveAccountInfo(mContext);
            return NetManager.getInstance(mContext).getAccountInfo(NpcCommon.mThreeNum, account.sessionId);
        }

        @Override
        protected void onPostExecute(Object object) {
            GetAccountInfoResult result = NetManager.createGetAccountInfoResult((JSONObject) object);
            int error_code = Integer.parseInt(result.error_code);
            switch (error_code) {
                case 0:
                    try {
                        String email = result.email;
                        String phone = result.phone;
                        Account account = AccountPersist.getInstance().getActiveAccountInfo(mContext);
                        if (account == null) {
                            account = new Account();
                        }
                        account.email = email;
                        account.phone = phone;
                        AccountPersist.getInstance().setActiveAccount(mContext, account);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 23:
                    Intent intent = new Intent();
                    intent.setAction("com.evmerex.smartcontrol.SESSION_ID_ERROR");
                    RobotApplication.app.sendBroadcast(intent);
                    break;
                case 998:
                    new GetAccountInfoTask().execute();
                    break;
                default:
                    break;
            }
        }
    }

}
