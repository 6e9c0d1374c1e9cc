/*
 * Runs the home screen: it shows an ad banner, loads the user's bound devices page by page from
 * the server, and splits them into a sweeper list and a camera list, each backed by a swipe
 * adapter. The data path is doGetBindDevice, which fills mDeviceList, then doDistinguishData,
 * which rebuilds both lists. That step also creates local FList contacts for bound cameras that
 * lack one and deletes local contacts the server no longer lists, then hands both lists to the
 * adapters. Row clicks route by model id and contact type to the NVR screen, the monitor, a call
 * or password setup. The edit listeners set selecPos before a rename or delete, and the network
 * callbacks and onActivityResult read it later. mReceiver lives from initData to onDestroy,
 * mDoorbellReceiver from onResume to onPause, and the EventBus subscription from initView to
 * onDestroy.
 */
package com.evmerex.smartcontrol.module_main.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.util.Attributes;
import com.evmerex.smartcontrol.framework.Constant;
import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.banner.anim.select.ZoomInEnter;
import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.adapter.DevSweeperAdapter;
import com.evmerex.smartcontrol.adapter.DevYooSeeAdapter;
import com.evmerex.smartcontrol.callback.IDeviceEditListener;
import com.evmerex.smartcontrol.framework.RobotApplication;
import com.evmerex.smartcontrol.framework.SharedPrefHelper;
import com.evmerex.smartcontrol.framework.fragment.BaseFragment;
import com.evmerex.smartcontrol.framework.network.OnCompleteListener;
import com.evmerex.smartcontrol.framework.network.Request;
import com.evmerex.smartcontrol.framework.network.RequestMaker;
import com.evmerex.smartcontrol.framework.parser.SubBaseParser;
import com.evmerex.smartcontrol.framework.response.SubBaseResponse;
import com.evmerex.smartcontrol.framework.tool.ListUtils;
import com.evmerex.smartcontrol.framework.tool.LogUtil;
import com.evmerex.smartcontrol.framework.tool.SkipUtils;
import com.evmerex.smartcontrol.framework.tool.StringUtil;
import com.evmerex.smartcontrol.framework.view.banner.SimpleImageBanner;
import com.evmerex.smartcontrol.framework.view.listview.ListViewForScrollView;
import com.evmerex.smartcontrol.javabean.BannerBean;
import com.evmerex.smartcontrol.javabean.EventSweeperAddSucc;
import com.evmerex.smartcontrol.javabean.EventYSeeAddResult;
import com.evmerex.smartcontrol.javabean.LinkedDeviceBean;
import com.evmerex.smartcontrol.javabean.ResAdBanner;
import com.evmerex.smartcontrol.javabean.ResHouseImgCheck;
import com.evmerex.smartcontrol.javabean.ResLinkedDevice;
import com.evmerex.smartcontrol.module_device.AdDetailAct;
import com.evmerex.smartcontrol.module_device.RenameAct;
import com.evmerex.smartcontrol.module_device.nvr.NVRActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.landalia.CallActivity;
import com.landalia.PlayBackListActivity;
import com.landalia.activity.AddContactNextActivity;
import com.landalia.activity.ApMonitorActivity;
import com.landalia.activity.LocalDeviceListActivity;
import com.landalia.activity.ModifyContactActivity;
import com.landalia.data.Contact;
import com.landalia.data.DataManager;
import com.landalia.data.SharedPreferencesManager;
import com.landalia.entity.LocalDevice;
import com.landalia.global.FList;
import com.landalia.global.NpcCommon;
import com.landalia.thread.MainThread;
import com.landalia.utils.SPUtils;
import com.landalia.utils.T;
import com.landalia.utils.Utils;
import com.lib.quick_action_bar.QuickAction;
import com.lib.quick_action_bar.QuickActionBar;
import com.lib.quick_action_bar.QuickActionWidget;
import com.p2p.core.P2PHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页主界面
 */
public class ContentFragment extends BaseFragment {

    /**
     * Views injected by ButterKnife.bind in initView; they are null until that call, so every
     * method that touches them must run after initView.
     */
    @BindView(R.id.rl_ad)
    RelativeLayout rlAd;
    @BindView(R.id.banner)
    SimpleImageBanner mBanner;
    @BindView(R.id.tv_deviceNum)
    TextView tvDisDevNum;
    @BindView(R.id.rl_discoverDev)
    RelativeLayout rlDisDev;
    @BindView(R.id.lv_device)
    ListViewForScrollView mSweepLv;
    @BindView(R.id.ll_nodevice)
    LinearLayout llNoDevice;
    @BindView(R.id.lv_yoosee)
    ListViewForScrollView mYooseeLv;
    @BindView(R.id.pulltoRefresh)
    PullToRefreshScrollView mScrollView;

    /**
     * Assigned only when the banner response holds a non-empty list; the banner click handler
     * indexes it by the clicked position.
     */
    private List<BannerBean> mAdBannerList;          //广告banner列表
    /**
     * Holds every page loaded so far: page Paging_Start replaces it with the returned record list,
     * later pages append to it, and doDistinguishData reads it in full after each load.
     */
    private List<LinkedDeviceBean> mDeviceList = new ArrayList<LinkedDeviceBean>();             //已配网列表
    /**
     * Replaced by a fresh list on every doDistinguishData run and then passed to the adapter with
     * setmData; click, rename and delete handlers index this field by row position, so they rely
     * on it matching what the adapter shows.
     */
    private List<LinkedDeviceBean> mSweeperList = new ArrayList<LinkedDeviceBean> ();  //扫地机列表
    /**
     * Beans whose system code matched the camera code in doDistinguishData; each bean's getRes2 is
     * the contact id used to find the matching contact in FList.
     */
    private List<LinkedDeviceBean> mYSeeList = new ArrayList<LinkedDeviceBean> ();  //云视通列表

    /**
     * Enter and exit animations used only by the dialog built in doShowDrawFamily.
     */
    private BaseAnimatorSet mBasIn;
    private BaseAnimatorSet mBasOut;
    /**
     * Last page number the server reported, not the last one requested; pull-up asks for mPage +
     * 1.
     */
    private int mPage = Constant.Paging_Start;        //列表当前页
    /**
     * Row index of the item being renamed or deleted, with -1 meaning none. The edit listeners set
     * it, and it is read later in network callbacks and onActivityResult, so it must still point
     * at the same row when those run.
     */
    private int selecPos = -1;    //当前编辑的列表位置

    /**
     * Request codes that tell onActivityResult which rename came back; the two screens return the
     * new name under different extra keys, "rename" and "newname".
     */
    private final int RQ_ReName_Sweep = 100;    //扫地机重命名
    private final int RQ_ReName_YSee = 101;     //我看活重命名

    /**
     * Set just before P2PHandler.checkPassword is called from the control or settings quick
     * actions.
     */
    private Contact next_contact;               //等待校验密码的设备
    private Cursor cursor;
    /**
     * The hosting activity, captured in initView; receivers are registered and unregistered
     * through this same context, so the pairs match.
     */
    private Context mContext;

    private DevSweeperAdapter mSweeperAdapter;               //扫地机列表
    private DevYooSeeAdapter mYooSeeAdapter;                //我看活列表

    @Override
    public View initView(LayoutInflater inflater) {
        // ButterKnife.bind below needs this inflated view, and the EventBus registration that
        // follows lasts until onDestroy unregisters it.
        View view = inflater.inflate(R.layout.fragment_content, null);
        mBasIn = new BounceTopEnter();
        mBasOut = new SlideBottomExit();

        mContext = getActivity();
        ButterKnife.bind(this, view);

        // 注册EventBus
        EventBus.getDefault().register(this);

        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // initDevSweeperList and initDevYooseeList create the two adapters and start the device
        // loads. doDistinguishData, reached from the bound-device response, calls setmData on both
        // adapters, so both must exist before that response is handled.
        initBanner();
        initDevSweeperList();
        initDevYooseeList();
        initScrollView();

        doGetAdBanner();            //获取Banner广告
    }

    /**
     * 广告banner初始化
     */
    private void initBanner(){
        //设置动画
        mBanner.setSelectAnimClass(ZoomInEnter.class);
        //设置点击事件
        mBanner.setOnItemClickL(new BaseBanner.OnItemClickL() {
            @Override
            public void onItemClick(int position) {
                // The banner item's common id is sent to AdDetailAct as the "adUrl" extra.
                String strUrl = mAdBannerList.get(position).getCommonId();

                Intent adIntent = new Intent(getActivity(), AdDetailAct.class);
                Bundle adDetailBundle = new Bundle();
                adDetailBundle.putString("adUrl", strUrl);
                adIntent.putExtras(adDetailBundle);
                // The same bundle is put in the intent's extras and also passed as the options
                // argument of startActivity(Intent, Bundle); the extras are what carry the value
                // to AdDetailAct.
                startActivity(adIntent, adDetailBundle);
            }
        });

    }

    /**
     * 初始化扫地机的设备列表
     */
    private void initDevSweeperList() {
        mSweeperAdapter = new DevSweeperAdapter(getActivity(), mSweeperList);
        mSweepLv.setAdapter(mSweeperAdapter);
        // Single mode keeps at most one swiped row open at a time, so the rename and delete
        // buttons apply to a single row.
        mSweeperAdapter.setMode(Attributes.Mode.Single);        //单条

        //点击事件
        mSweepLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked sweeper's device id is written to shared preferences before the
                // house-image check starts, so later screens can read it from there.
                SharedPrefHelper.getInstance().setSweeperID(mSweeperList.get(position).getDeviceId());
                doCheckHouseImg(position);
            }
        });
        //设置编辑事件
        mSweeperAdapter.setmEditListener(mIDeviceEditListener);

        // Requests the first page; its response fills both the sweeper list and the camera list,
        // so the camera adapter must be created before the response arrives.
        doGetBindDevice(Constant.Paging_Start);         //获取绑定设备数据接口
    }

    /**
     * 初始化我看活的设备列表
     */
    private void initDevYooseeList() {

        // Shows the LAN discovery count from FList straight away; regFilter then registers
        // mReceiver, whose refresh, search-end and add-success branches call this again to keep
        // the count current.
        updateDiscoverDevView();    // 更新局域网设备提示数量
        // Called once from initData; it sets isRegFilter so onDestroy unregisters mReceiver.
        regFilter();

        // 初始化Adapter
        mYooSeeAdapter = new DevYooSeeAdapter(mContext, mYSeeList);
        mYooseeLv.setAdapter(mYooSeeAdapter);
        mYooSeeAdapter.setMode(Attributes.Mode.Single);
        mYooSeeAdapter.setmEditListener(mYooSeeEditListener);

        //列表点击条目
        mYooseeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, final long id) {

                LinkedDeviceBean tLinkedBean = mYSeeList.get(position);
                // 通过model_id 来区分NVR设备
                if (tLinkedBean.getModelId().equals("358113623439362")) {

                    SPUtils.put(getContext(), "nvrcloudid", tLinkedBean.getRes2());
                    SPUtils.put(getContext(), "nvrname", tLinkedBean.getName());
                    SPUtils.put(getContext(), "nvraccount", tLinkedBean.getRes3());
                    // getRes4 must hold a decimal integer string, since Integer.parseInt throws
                    // NumberFormatException on anything else, including null.
                    SPUtils.put(getContext(), "nvrChannelCount", Integer.parseInt(tLinkedBean.getRes4()));

                    //NVR密码
                    if(tLinkedBean.getRes1() == null){
                        SPUtils.put(getContext(), "nvrpassword", "");
                    }else{
                        SPUtils.put(getContext(), "nvrpassword", tLinkedBean.getRes1());
                    }

                    SkipUtils.start(getActivity(), NVRActivity.class);
                    return;
                }

                Contact contact = null;
                // Linear search of FList for the contact whose id equals the bean's Res2; the
                // first match wins.
                for (Contact tContact : FList.getInstance().list()) {
                    if (tContact.contactId.equals(tLinkedBean.getRes2())) {
                        contact = tContact;
                        break;
                    }
                }
                //联网列表和私有列表不一致
                if (contact == null) {
                    // A bound camera with no local contact can't be opened, so the user gets an
                    // out-of-sync alert instead.
                    showAppMsgAlert(getString(R.string.tip_err_data_outsync));
                    return;
                }

                // Types 2, 7 and 5 go to the monitor after the AP and password checks. Type 3
                // starts an outgoing call. Type 11 does nothing. Every other type must be online
                // and have a numeric id below 256.
                int deviceType = contact.contactType;
                if (deviceType == 2 || deviceType == 7 || deviceType == 5) {
                    //判断是否ap连接，非Local设备，不允许访问
                    if (contact.isConnectApWifi) {
                        T.showShort(getActivity(), R.string.change_phone_net);
                        return;
                    }

                    //未设置密码，跳转设置密码
                    LocalDevice localDevice = FList.getInstance().isContactUnSetPassword(contact.contactId);
                    if (localDevice != null) {
                        Contact saveContact = new Contact();
                        saveContact.contactId = localDevice.contactId;
                        saveContact.contactType = localDevice.type;
                        saveContact.messageCount = 0;
                        saveContact.activeUser = NpcCommon.mThreeNum;
                        Intent modify = new Intent();
                        modify.setClass(getActivity(), AddContactNextActivity.class);
                        modify.putExtra("isCreatePassword", true);
                        modify.putExtra("contact", saveContact);
                        String mark = localDevice.address.getHostAddress();
                        String ipFlag = mark.substring(mark.lastIndexOf(".") + 1, mark.length());
                        modify.putExtra("ipFlag", ipFlag);
                        getActivity().startActivity(modify);
                        return;
                    }

                    toMonitor(contact);
                } else if (deviceType == 3) {
                    //呼叫功能
                    if (contact.contactId != null && !contact.contactId.equals("")) {
                        Intent call = new Intent();
                        call.setClass(getActivity(), CallActivity.class);
                        call.putExtra("callId", contact.contactId);
                        call.putExtra("contact", contact);
                        call.putExtra("isOutCall", true);
                        call.putExtra("type", 0);
                        getActivity().startActivity(call);
                    } else {
                        T.showShort(getActivity(), R.string.username_error);
                    }
                } else if (deviceType != 11) {
                    // Unlike the branch above, this AP warning does not return; the offline check
                    // below is what stops the flow.
                    if (contact.isConnectApWifi) {
                        T.showShort(getActivity(), R.string.change_phone_net);
                    }
                    //判断是否已经上线
                    if (contact.onLineState == 0) {
                        T.showShort(getActivity(), R.string.device_offline);
                        return;
                    }
                    // contactId must parse as an int here. Ids below 256 open the monitor, for
                    // example "100"; larger ids such as "3000" fall through and nothing happens.
                    if (Integer.parseInt(contact.contactId) < 256) {
                        toMonitor(contact);
                    }
                }
            }

        });

        //长按条目：摄像头的快捷操作（回放、设置、编辑），NVR不处理
        mYooseeLv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning false for NVR beans or beans with no local contact leaves the long
                // press unconsumed, so no quick action bar appears.
                LinkedDeviceBean tLinkedBean = mYSeeList.get(position);
                Contact contact = FList.isContact(tLinkedBean.getRes2());
                if (tLinkedBean.getModelId().equals("358113623439362") || contact == null) {
                    return false;
                }
                showQuickActionBar(view, contact);
                return true;
            }
        });

        //刷新设备状态
        doGetYooSeeList();

    }

    /**
     * Both pull directions start enabled; each bound-device response then enables or disables
     * pull-up depending on whether more pages remain.
     */
    private void initScrollView() {
        //设置上下拉
        mScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

                // Pull-down reloads page one, which replaces mDeviceList, and also refreshes
                // online state and the LAN search.
                doGetBindDevice(Constant.Paging_Start);         //下拉，初始化绑定列表
                doGetYooSeeList();          // 设置我看通数据
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Asks for the page after the last one the server reported; for example, mPage 2
                // requests "3". The response then overwrites mPage with the page number it
                // returns.
                doGetBindDevice(mPage + 1);     //上拉，加载下一页
            }
        });
    }

    /**
     * 更新局域网设备提示的界面
     */
    private void updateDiscoverDevView() {

        // A count of 3 shows the row with the text "3"; an empty list hides the whole row.
        List<LocalDevice> localDevices = FList.getInstance().getLocalDevicesNoAP();
        if (localDevices.size() > 0) {
            rlDisDev.setVisibility(View.VISIBLE);
            tvDisDevNum.setText(localDevices.size() + "");
        } else {
            rlDisDev.setVisibility(View.GONE);
        }
    }

    /**
     * 设备添加成功后，重新请求绑定列表第一页
     */
    @Subscribe
    public void eventAddDevSucc(EventSweeperAddSucc event) {
        // Reloading from page Paging_Start replaces mDeviceList instead of appending, so the new
        // device appears without duplicating rows already loaded.
        doRefreshBoundDev();
    }

    /**
     * 我看活设备添加成功后，更新绑定列表
     */
    @Subscribe
    public void eventAddYSeeSucc(EventYSeeAddResult event) {
        // Takes the same reload path as a sweeper add.
        doRefreshBoundDev();
    }

    /**
     * 获取广告数据Banner
     */
    private void doGetAdBanner() {
        // The ad area is shown or hidden from the response alone; the close button in onClick is
        // the only other place that hides it.
        Request request = RequestMaker.getInstance().getHomePage_BannerRequest();
        getNetWorkDate(request, new SubBaseParser<>(ResAdBanner.class), new OnCompleteListener<ResAdBanner>(getActivity()){
            @Override
            public void onSuccessed(ResAdBanner result, String resultString) {

                // getObject must be non-null here; an empty list hides the ad area and keeps
                // mAdBannerList unchanged.
                if (result.getObject().isEmpty()) {
                    rlAd.setVisibility(View.GONE);
                } else {
                    rlAd.setVisibility(View.VISIBLE);
                    mAdBannerList = result.getObject();
                    // setSource loads the list into the banner and startScroll begins the
                    // automatic paging.
                    if(!ListUtils.isNullList(mAdBannerList))
                        mBanner.setSource(mAdBannerList).startScroll();
                }
            }
        });
    }

    /**
     * 弹出设备提示对话框
     */
    private void doShowDrawFamily() {
        // Shown when the house-image check result is anything other than 2; both buttons only
        // dismiss it.
        final NormalDialog dialog = new NormalDialog(getActivity());
        dialog.title(getString(R.string.device_dialog_title))
                .btnText(getString(R.string.device_dialog_left),getString(R.string.device_dialog_right))
                .content(getString(R.string.device_dialog_content))
                .style(1)
                .titleTextSize(23)
                .showAnim(mBasIn)
                .dismissAnim(mBasOut)
                .show();

        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                });

    }

    @OnClick({R.id.iv_close, R.id.rl_discoverDev})
    @Override
    public void onClick(View view) {
        // Closing the ad hides the area for this view only; nothing stores that choice.
        switch (view.getId()){
            case R.id.iv_close:
                rlAd.setVisibility(View.GONE);
                break;
            case R.id.rl_discoverDev:
                // Stores "1" as the device model id in preferences before opening the LAN device
                // list.
                SharedPrefHelper.getInstance().setDeviceModelID("1");
                Intent intent = new Intent(mContext, LocalDeviceListActivity.class);
                mContext.startActivity(intent);
                break;
        }
    }

    /**
     * 重命名回调接口
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled. A sweeper rename is sent to the server through
        // doDevSweepRename, while a camera rename only updates the local bean and adapter here,
        // with no request from this method.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RQ_ReName_Sweep) {
                String strNewName = data.getStringExtra("rename");
                doDevSweepRename(strNewName);
            } else if (requestCode == RQ_ReName_YSee) {
                String strNewName = data.getStringExtra("newname");
                // selecPos was set by mYooSeeEditListener before ModifyContactActivity started,
                // and is assumed to still be the edited row.
                LinkedDeviceBean bean = mYSeeList.get(selecPos);
                bean.setName(strNewName);
                mYSeeList.set(selecPos, bean);
                mYooSeeAdapter.setmData(mYSeeList);
            }
        }
    }

    /**
     * 设备列表编辑事件，抽象接口
     */
    private IDeviceEditListener mIDeviceEditListener = new IDeviceEditListener() {
        // Sweeper edits: rename goes through RenameAct and comes back in onActivityResult, while
        // delete sends its request at once. Both record the row in selecPos first.
        @Override
        public void onReName(int position) {
            selecPos = position;
            Intent renameIntent = new Intent(getActivity(), RenameAct.class);
            startActivityForResult(renameIntent, RQ_ReName_Sweep);
        }

        @Override
        public void onDelDevice(int position) {
            selecPos = position;
            doDevSweepDel();
        }

        // Left empty; cancelling a swipe edit needs no state change here.
        @Override
        public void onCancleEdit() {

        }
    };

    //我看通设备编辑事件
    IDeviceEditListener mYooSeeEditListener = new IDeviceEditListener() {
        // Camera edits use the same selecPos, but both actions first need a matching FList
        // contact.
        @Override
        public void onReName(int position) {
            selecPos = position;
            doDevYSeeRename();
        }

        @Override
        public void onDelDevice(int position) {
            selecPos = position;
            doDevYSeeDel();
        }

        @Override
        public void onCancleEdit() {

        }
    };

    //删除扫地机设备
    private void doDevSweepDel() {
        // Deletion uses the bean's server record id (getId). On success the whole bound list is
        // reloaded from page one instead of removing the row locally.
        Request request = RequestMaker.getInstance().getDevice_DelRequest(mSweeperList.get(selecPos).getId());
        showProgressDialog();
        getNetWorkDate(request, new SubBaseParser<>(SubBaseResponse.class), new OnCompleteListener<SubBaseResponse>(getActivity()){
            @Override
            public void onSuccessed(SubBaseResponse result, String resultString) {
                if (result.result) {
                    doRefreshBoundDev();
                } else {
                    showAppMsgAlert(result.message);
                }
            }

            @Override
            public void onCompleted(SubBaseResponse result, String resultString) {
                super.onCompleted(result, resultString);

                // Dismisses the progress dialog shown before the request.
                dismissProgressDialog();
            }
        });
    }

    //我看活删除设备
    private void doDevYSeeDel() {
        // Without a matching local contact the user gets an out-of-sync alert and no delete
        // request is sent.
        LinkedDeviceBean bean = mYSeeList.get(selecPos);
        Contact contact = null;
        for (Contact tContact : FList.getInstance().list()) {
            if (bean.getRes2().equals(tContact.contactId)) {
                contact = tContact;
                break;
            }
        }
        if (contact == null) {
            showAppMsgAlert(getString(R.string.tip_err_data_outsync));
        } else {
            Request request = RequestMaker.getInstance().getDevice_DelRequest(bean.getId());
            showProgressDialog();
            getNetWorkDate(request, new SubBaseParser<>(SubBaseResponse.class), new OnCompleteListener<SubBaseResponse>(getActivity()){
                @Override
                public void onSuccessed(SubBaseResponse result, String resultString) {
                    if (result.result) {
                        // After the server confirms, the local contact is looked up again and
                        // deleted from FList with selecPos and mDevYooseeDelHandler, whose
                        // messages reload page one. The per-user folder for that contact id is
                        // then removed.
                        Contact contact = FList.isContact(bean.getRes2());
                        FList.getInstance().delete(contact, selecPos, mDevYooseeDelHandler);
                        File file = new File("/sdcard/yoosee/" + NpcCommon.mThreeNum + "/" + contact.contactId);
                        Utils.deleteFile(file);
                        // Removes the row by selecPos, so the camera list must not have been
                        // rebuilt between the edit and this callback.
                        mYSeeList.remove(selecPos);
                        mYooSeeAdapter.setmData(mYSeeList);
                    } else {
                        showAppMsgAlert(result.message);
                    }
                }

                @Override
                public void onCompleted(SubBaseResponse result, String resultString) {
                    super.onCompleted(result, resultString);

                    dismissProgressDialog();
                }
            });
        }
    }

    //重命名扫地机设备名称
    private void doDevSweepRename(final String deviceName) {

        String userid = softApplication.getUserInfo().getId();

        // An empty name or no selected row (selecPos -1) stops with an alert before any request is
        // sent.
        if (StringUtil.isNullOrEmpty(deviceName) || selecPos == -1) {

            showAppMsgAlert(getString(R.string.tip_no_device_rename));
            return;
        }

        Request request = RequestMaker.getInstance().getDevice_RenameRequest(mSweeperList.get(selecPos).getId(), deviceName, userid);
        showProgressDialog();
        getNetWorkDate(request, new SubBaseParser<>(SubBaseResponse.class), new OnCompleteListener<SubBaseResponse>(getActivity()){
            @Override
            public void onSuccessed(SubBaseResponse result, String resultString) {

                // On success the bean is renamed in place and the same list is handed back to the
                // adapter; no reload is done.
                if (result.result) {
                    LinkedDeviceBean bean = mSweeperList.get(selecPos);
                    bean.setName(deviceName);
                    mSweeperList.set(selecPos, bean);
                    mSweeperAdapter.setmData(mSweeperList);
                } else {
                    showAppMsgAlert(result.message);
                }
            }

            @Override
            public void onCompleted(SubBaseResponse result, String resultString) {
                super.onCompleted(result, resultString);

                dismissProgressDialog();
            }
        });

    }

    //重命名我看活设备名称
    private void doDevYSeeRename() {
        // ModifyContactActivity gets the local contact, the edit-wifi flag set to false and the
        // server id; its result comes back under RQ_ReName_YSee with a "newname" extra.
        LinkedDeviceBean bean = mYSeeList.get(selecPos);
        Contact contact = null;
        for (Contact tContact : FList.getInstance().list()) {
            if (bean.getRes2().equals(tContact.contactId)) {
                contact = tContact;
                break;
            }
        }
        if (contact == null) {
           showAppMsgAlert(getString(R.string.tip_err_data_outsync));
        } else {
            Intent modify = new Intent();
            modify.setClass(getActivity(), ModifyContactActivity.class);
            modify.putExtra("contact", contact);
            modify.putExtra("isEditorWifiPwd", false);
            modify.putExtra("id", bean.getId());
            startActivityForResult(modify, RQ_ReName_YSee);
        }
    }

    //检查户型图
    private void doCheckHouseImg(final int position) {

        // Asks the server about the clicked sweeper. A result object equal to 2 shows nothing, any
        // other value shows the dialog, and a null result shows nothing.
        String userid = softApplication.getUserInfo().getId();
        showProgressDialog();
        Request request = RequestMaker.getInstance().getDevice_BooleanRequest(mSweeperList.get(position).getId(), userid);
        getNetWorkDate(request, new SubBaseParser<>(ResHouseImgCheck.class), new OnCompleteListener<ResHouseImgCheck>(getActivity()){
            @Override
            public void onSuccessed(ResHouseImgCheck result, String resultString) {

                if (result != null && result.getObject() != 2) {
                    //弹出提示对话框
                    doShowDrawFamily();
                }
            }

            @Override
            public void onCompleted(ResHouseImgCheck result, String resultString) {
                super.onCompleted(result, resultString);

                dismissProgressDialog();
            }
        });
    }

    /**
     * 获取已绑定的设备列表
     * @param page
     */
    private void doGetBindDevice(final int page) {

        // The page is sent as a string; mPage is then taken from the response, not from this
        // argument.
        String userid = softApplication.getUserInfo().getId();
        Request request = RequestMaker.getInstance().getDevice_List_LinkedRequest(String.valueOf(page), userid);
        getNetWorkDate(request, new SubBaseParser<>(ResLinkedDevice.class), new OnCompleteListener<ResLinkedDevice>(getActivity()){
            @Override
            public void onSuccessed(ResLinkedDevice result, String resultString) {

                if (result.getObject() != null && result.getObject().getPage() != null) {
                    ResLinkedDevice.ObjectBean.PageBean pageBean = result.getObject().getPage();
                    mPage = pageBean.getPageNum();             //返回的页码
                    int totalPage = pageBean.getPageCount();    //一共页数
                    // For example, page 1 of 3 keeps both directions enabled, while page 3 of 3
                    // limits the view to pull-down, so no request past the last page can start.
                    if (mPage < totalPage) {
                        mScrollView.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        mScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    // The first page adopts the returned record list itself, so later pages and
                    // addnvr append to that same list object.
                    if (mPage == Constant.Paging_Start) {
                        mDeviceList = pageBean.getRecordList();
                    } else {
                        mDeviceList.addAll(pageBean.getRecordList());
                    }

                    // 获取已绑定列表 并区分那台设备
                    doDistinguishData();
                }
            }

            @Override
            public void onCompleted(ResLinkedDevice result, String resultString) {
                super.onCompleted(result, resultString);

                // Ends the pull-to-refresh indicator once the request completes.
                mScrollView.onRefreshComplete();
            }
        });
    }


    /**
     * Builds one bean per row of the local nvr table, with fixed type, model, code and system-code
     * values, and appends each to mDeviceList. The fixed model id is the one the click handler
     * treats as NVR, and the system code routes the bean to the camera list in doDistinguishData.
     * Columns map cloudid to id and deviceId, account to Res1, password to Res2 and addtime to the
     * add time.
     */
    public void addnvr(){
        String selectsql = "select * from nvr";
        Cursor cursor =  RobotApplication.getdb().cursor(selectsql);
        while(cursor.moveToNext()){
            LinkedDeviceBean ldb = new LinkedDeviceBean();
            ldb.setType("无线网络高清摄像头");
            ldb.setTypeId("349133845260290");
            ldb.setModelId("358113623439362");
            ldb.setModelImg("http://device-images.example/robot/device/a766dcff-065e-4739-bb56-1b051225a95e.jpg");
            ldb.setUid("347817881280514");
            ldb.setModelCode("NVR");
            ldb.setSystemCode("gwell");
            ldb.setId(cursor.getString(cursor.getColumnIndex("cloudid")));
            ldb.setDeviceId(cursor.getString(cursor.getColumnIndex("cloudid")));
            ldb.setName(cursor.getString(cursor.getColumnIndex("name")));
            ldb.setRes1(cursor.getString(cursor.getColumnIndex("account")));
            ldb.setRes2(cursor.getString(cursor.getColumnIndex("password")));
            ldb.setAddTime(cursor.getString(cursor.getColumnIndex("addtime")));
            mDeviceList.add(ldb);
        }
        // Closes the cursor once every row has been read.
        cursor.close();
    }
    /**
     * 对返回的数据进行分类
     */
    private void doDistinguishData() {

        // Fresh lists on each call, so earlier loads can't leave stale rows; the adapters only see
        // the new lists after setmData below.
        mYSeeList = new ArrayList<LinkedDeviceBean>();
        mSweeperList = new ArrayList<LinkedDeviceBean>();
        //数据分类
        for (LinkedDeviceBean bean : mDeviceList) {
            // Only beans whose system code equals the fixed camera code go to the camera list;
            // null or other codes, including an empty code, go to the sweeper list. A camera bean
            // with no local contact gets one from doCreateContact, whose return value is not used
            // here.
            if (StringUtil.isNotNull(bean.getSystemCode()) && "gwell".equals(bean.getSystemCode())) {
                mYSeeList.add(bean);

                FList.getInstance();
                Contact contact = FList.isContact(bean.getRes2());
                if(contact == null){
                    doCreateContact(bean);
                }
            } else {
                mSweeperList.add(bean);
            }
        }

        // Reconciliation runs only when FList holds more contacts than there are bound cameras.
        // For example, 4 local contacts against 3 bound cameras deletes the one whose id matches
        // no Res2, together with its folder. Equal counts with different ids delete nothing.
        List<Contact> tempYSeeList = FList.getInstance().list();

        //如果设备绑定列表不一致，做删除本地的操作
        if (tempYSeeList.size() > mYSeeList.size()) {

            for (int i = 0; i < tempYSeeList.size(); i++) {
                Contact tContact = tempYSeeList.get(i);
                String contactId = tContact.contactId;
                boolean exist = false;
                for (LinkedDeviceBean tLinkedBean : mYSeeList) {
                    if (contactId.equals(tLinkedBean.getRes2())) {
                        exist = true;
                        break;
                    }
                }
                if (!exist) {
                    // Passes the index within the FList list being scanned, together with the
                    // handler that reloads the bound list.
                    FList.getInstance().delete(tContact, i, mDevYooseeDelHandler);
                    File file = new File("/sdcard/yoosee/" + NpcCommon.mThreeNum + "/" + tContact.contactId);
                    Utils.deleteFile(file);
                }
            }

        }

        // Both adapters get the rebuilt lists, and the empty-state view is updated from the same
        // lists.
        mSweeperAdapter.setmData(mSweeperList);
        mYooSeeAdapter.setmData(mYSeeList);
        doWhetherFillEmptyView();
    }

    //删除设备后刷新绑定列表
    Handler mDevYooseeDelHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            LogUtil.logDebug("删除设备");
            doRefreshBoundDev();
            return true;
        }
    });

    /**
     * 根据绑定设备信息创建本地联系人
     * @param linkedDeviceBean
     * @return 创建的联系人，无法创建时返回null
     */
    private Contact doCreateContact(LinkedDeviceBean linkedDeviceBean) {
        // Builds a local contact from a bound camera: its id is Res2, its name "Cam" plus that id,
        // its password Res1. The id must be non-empty, must not start with '0', may have at most 9
        // characters, must be numeric and must not already be in FList. For example, "1234567"
        // passes and gets the name "Cam1234567". Any rejection returns null; a success inserts the
        // contact and broadcasts the change.
        Contact contact = new Contact();
        String input_id = linkedDeviceBean.getRes2();
        String input_name = "Cam" + linkedDeviceBean.getRes2();
        String input_pwd = linkedDeviceBean.getRes1();
        Contact c;
        if (input_id == null || input_id.trim().equals("")) {
            contact = null;
        } else if (input_id.charAt(0) == '0'
                || input_id.length() > 9
                || !Utils.isNumeric(input_id)) {
            contact = null;
        } else if (FList.getInstance().isContact(input_id) != null) {
            contact = null;
        } else {
            int type = 0;
            if (input_id.charAt(0) == '0') {
                type = 3;
            }
            if (input_name != null && input_name.trim().equals("")) {
                contact = null;
            } else {
                // 1.排除输入的有效性
                contact.contactId = input_id;

                contact.contactType = type;

                contact.activeUser = NpcCommon.mThreeNum;

                contact.messageCount = 0;

                // 2.看联系人是否包含其名字或是密码
                List<Contact> lists = DataManager.findContactByActiveUser(
                        mContext, NpcCommon.mThreeNum);
                Iterator<Contact> it = lists.iterator();
                while (it.hasNext()) {
                    c = it.next();
                    if (c.contactName.equals(input_name)) {
                        return null;
                    }
                }

                // A missing or blank password means no contact is created.
                if (input_pwd == null || input_pwd.trim().equals("")) {
                    return null;
                }

                // For non-phone types the password must not start with '0' and may be at most 30
                // characters.
                if (contact.contactType != 3) {
                    if (input_pwd != null && !input_pwd.trim().equals("")
                            && (input_pwd.charAt(0) == '0' || input_pwd.length() > 30)) {
                        return null;
                    }
                }

                // 3.检查设备ID是否已存在
                List<Contact> contactlist = DataManager
                        .findContactByActiveUser(mContext,
                                NpcCommon.mThreeNum);
                Iterator<Contact> it2 = contactlist.iterator();
                while (it2.hasNext()) {
                    Contact tempBean = it2.next();
                    if (tempBean.contactId.equals(contact.contactId)) {
                        return null;
                    }
                }

                contact.contactName = input_name;
                contact.userPassword = input_pwd;
                // userPassword keeps the raw value while contactPassword holds the result of
                // P2PHandler.EntryPassword; the monitor and quick-action checks test
                // contactPassword.
                String pwd = P2PHandler.getInstance().EntryPassword(input_pwd);
                contact.contactPassword = pwd;

                // 4.更新数据库

                FList.getInstance().insert(contact);

                // 5.更新本地保存的设备列表
                FList.getInstance();
                // Updates FList's local device list using its contacts, so a new contact and any
                // matching LAN device are brought in line.
                FList.updateLocalDeviceWithLocalFriends();

                // 6.通知界面刷新
                sendSuccessBroadcast(contact);
            }

        }
        return contact;
    }

    /**
     * Single entry point for reloading page one after adds and deletes; it replaces mDeviceList
     * and rebuilds both lists.
     */
    private void doRefreshBoundDev() {
        doGetBindDevice(Constant.Paging_Start);         //获取绑定设备数据接口
    }

    /**
     * 绑定设置为空时的显示
     */
    private void doWhetherFillEmptyView() {
        // The no-device view shows only when both lists are empty, for example 0 sweepers and 0
        // cameras; one device of either kind hides it.
        if (mSweeperList.isEmpty()
                && mYSeeList.isEmpty()) {

            llNoDevice.setVisibility(View.VISIBLE);

        } else {

            llNoDevice.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the bind-alarm-id replies for the camera adapter; it is registered in onResume and
     * unregistered in onPause, so replies arriving while paused are not seen here.
     */
    private BroadcastReceiver mDoorbellReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if(intent.getAction().equals("com.evmerex.smartcontrol.RET_GET_BIND_ALARM_ID")){
                String[] data = intent.getStringArrayExtra("data");
                String srcID = intent.getStringExtra("srcID");
                // max_count defaults to 0, so a missing extra makes any data array, even an empty
                // one, count as full and take the limit branch.
                int max_count = intent.getIntExtra("max_count", 0);
                if(data.length >= max_count){
                    // The limit toast is shown at most once per srcID, tracked through
                    // SharedPreferencesManager; otherwise the ids are passed to the adapter.
                    if (!SharedPreferencesManager.getInstance().getIsDoorBellToast(mContext,srcID)){
                        T.show(mContext, R.string.alarm_push_limit, 2000);
                        SharedPreferencesManager.getInstance().putIsDoorBellToast(srcID, true, mContext);
                    }
                }else{
                    mYooSeeAdapter.setBindAlarmId(srcID,data);
                }
            }
            else if(intent.getAction().equals("com.evmerex.smartcontrol.RET_SET_BIND_ALARM_ID")){
                int result = intent.getIntExtra("result", -1);
                String srcID = intent.getStringExtra("srcID");
                // Only result 0 marks the update as successful in the adapter; other values are
                // ignored.
                if(result == 0){
                    mYooSeeAdapter.setBindAlarmIdSuccess(srcID);
                }
            }
            else if(intent.getAction().equals("com.evmerex.smartcontrol.ACK_RET_SET_BIND_ALARM_ID")){
                int result = intent.getIntExtra("result", -1);
                String srcID = intent.getStringExtra("srcID");
                // 9998 resends the set request through the adapter; 9999 and other values do
                // nothing.
                if(result == 9999){
                }else if(result == 9998){
                    Log.e("my", "net error resend:set alarm bind id");
                    mYooSeeAdapter.setBindAlarmId(srcID);
                }
            }
            else if(intent.getAction().equals("com.evmerex.smartcontrol.ACK_RET_GET_BIND_ALARM_ID")){
                int result = intent.getIntExtra("result", -1);
                String srcID = intent.getStringExtra("srcID");
                // Same resend rule for the get request: 9998 asks the adapter to fetch the ids
                // again.
                if(result == 9999){
                }else if(result == 9998){
                    Log.e("my", "net error resend:get alarm bind id");
                    mYooSeeAdapter.getBindAlarmId(srcID);
                }
            }
        }
    };

    /**
     * Set by regDoorbellFilter and checked in onPause before unregistering.
     */
    private boolean isDoorBellRegFilter = false;

    /**
     * Registers the four bind-alarm-id actions. regFilter also registers them for mReceiver, but
     * that receiver has no branch for them, so only this one acts on them.
     */
    public void regDoorbellFilter() {
        IntentFilter filter = new IntentFilter();
        //return bind dev status
        filter.addAction("com.evmerex.smartcontrol.RET_GET_BIND_ALARM_ID");
        //return update bind device id status
        filter.addAction("com.evmerex.smartcontrol.RET_SET_BIND_ALARM_ID");

        filter.addAction("com.evmerex.smartcontrol.ACK_RET_SET_BIND_ALARM_ID");
        filter.addAction("com.evmerex.smartcontrol.ACK_RET_GET_BIND_ALARM_ID");
        registerAppReceiver(mDoorbellReceiver, filter);
        isDoorBellRegFilter = true;
    }

    /**
     * On API 33 and above the receiver is registered as not exported; below that, only senders
     * holding Constant.BROADCAST_PERMISSION are delivered to it.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(receiver, filter, Constant.BROADCAST_PERMISSION, null);
        }
    }

    /**
     * Set by regFilter and checked in onDestroy before unregistering mReceiver.
     */
    private boolean isRegFilter = false;

    /**
     * 注册广播
     */
    public void regFilter() {
        // mReceiver handles refresh, LAN search, remote defence, wifi and call actions; the
        // remaining registered actions only reach a log call or no branch.
        IntentFilter filter = new IntentFilter();
        //联网列表刷新
        filter.addAction("com.evmerex.smartcontrol.refresh.contants");
        //get friends status
        filter.addAction("com.evmerex.smartcontrol.GET_FRIENDS_STATE");
        //局域网搜索设备
        filter.addAction("com.evmerex.smartcontrol.LOCAL_DEVICE_SEARCH_END");
        //网络状态改变
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        //获取布撤防
        filter.addAction("com.evmerex.smartcontrol.RET_GET_REMOTE_DEFENCE");
        //WiFi设置成功
        filter.addAction("com.evmerex.smartcontrol.SETTING_WIFI_SUCCESS");
        filter.addAction("com.evmerex.smartcontrol.DIAPPEAR_ADD");
        //设备添加成功
        filter.addAction("com.evmerex.smartcontrol.ADD_CONTACT_SUCCESS");
        filter.addAction("com.evmerex.smartcontrol.DELETE_DEVICE_ALL");
        //门铃开关设置，查询返回结果
        filter.addAction("com.evmerex.smartcontrol.RET_GET_BIND_ALARM_ID");
        //门铃开关设置，更新结果
        filter.addAction("com.evmerex.smartcontrol.RET_SET_BIND_ALARM_ID");
        //设置门铃ID，超时重发
        filter.addAction("com.evmerex.smartcontrol.ACK_RET_SET_BIND_ALARM_ID");
        //请求门铃ID，超时重发
        filter.addAction("com.evmerex.smartcontrol.ACK_RET_GET_BIND_ALARM_ID");

        filter.addAction("com.evmerex.smartcontrol.SEARCH_AP_DEVICE");
        filter.addAction("com.evmerex.smartcontrol.CALL_DEVICE");
        filter.addAction("com.evmerex.smartcontrol.NET_WORK_TYPE_CHANGE");
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        filter.addAction("com.evmerex.smartcontrol.ACK_GET_NVR_IPC_LIST");
        filter.addAction("com.evmerex.smartcontrol.RET_GET_NVR_IPC_LIST");
        filter.addAction("com.evmerex.smartcontrol.RET_SET_REMOTE_DEFENCE");
        registerAppReceiver(mReceiver, filter);
        isRegFilter = true;
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A contact-list refresh updates online states and the LAN discovery count.
            // sendSuccessBroadcast in this fragment also sends this action.
            if (intent.getAction().equals("com.evmerex.smartcontrol.refresh.contants")) {
                LogUtil.logDebug("刷新列表");
                FList list = FList.getInstance();
                list.updateOnlineState();

                updateDiscoverDevView();

            } else if (intent.getAction().equals("com.evmerex.smartcontrol.GET_FRIENDS_STATE")) {
                LogUtil.logDebug("获取朋友状态");

            } else if (intent.getAction().equals("com.evmerex.smartcontrol.LOCAL_DEVICE_SEARCH_END")) {
                LogUtil.logDebug("设备搜寻");
                updateDiscoverDevView();

            } else if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                LogUtil.log("网络改变了");
            } else if (intent.getAction().equals("com.evmerex.smartcontrol.ACK_RET_CHECK_PASSWORD")) {
                LogUtil.logDebug("检查密码");

            } else if (intent.getAction().equals("com.evmerex.smartcontrol.RET_GET_REMOTE_DEFENCE")) {
                LogUtil.logDebug("开启远程防卫");
                // Skips contactId "1". Otherwise state 4 shows a network error and state 3 a
                // password error, but only when the user asked for the state
                // (isClickGetDefenceState); the flag is then cleared. contactId must be present in
                // the intent.
                int state = intent.getIntExtra("state", -1);// 3密码错误 4网络没有应答
                String contactId = intent.getStringExtra("contactId");
                if (!contactId.equals("1")) {

                    Contact contact = FList.getInstance().isContact(contactId);

                    if (state == 4) {
                        if (contact != null && contact.isClickGetDefenceState) {
                            T.showShort(mContext,
                                    R.string.net_error);
                        }
                    } else if (state == 3) {
                        if (contact != null && contact.isClickGetDefenceState) {
                            T.showShort(mContext,
                                    R.string.password_error);
                        }
                    }

                    if (contact != null && contact.isClickGetDefenceState) {
                        FList.getInstance().setIsClickGetDefenceState(contactId, false);
                    }
                }
            } else if (intent.getAction().equals("com.evmerex.smartcontrol.SETTING_WIFI_SUCCESS")) {
                // After wifi setup succeeds, online states are refreshed and the LAN search runs
                // again.
                FList list = FList.getInstance();
                list.updateOnlineState();
                list.searchLocalDevice();
            } else if (intent.getAction().equals("com.evmerex.smartcontrol.DIAPPEAR_ADD")) {
                LogUtil.log("com.evmerex.smartcontrol.DIAPPEAR_ADD");
            } else if (intent.getAction().equals("com.evmerex.smartcontrol.ADD_CONTACT_SUCCESS")) {
                LogUtil.log("com.evmerex.smartcontrol.ADD_CONTACT_SUCCESS");
                updateDiscoverDevView();

            } else if (intent.getAction().equals("com.evmerex.smartcontrol.DELETE_DEVICE_ALL")) {
                LogUtil.log("com.evmerex.smartcontrol.DELETE_DEVICE_ALL");
            } else if (intent.getAction().equals("com.evmerex.smartcontrol.ENTER_DEVICE_SETTING")) {
                // 进入设备设置不做处理
            } else if (intent.getAction().equals("com.evmerex.smartcontrol.CALL_DEVICE")) {
                // The "contact" extra must hold a Contact; its id and name are copied into the
                // call screen's extras.
                Contact contact = (Contact) intent.getSerializableExtra("contact");
                Intent call = new Intent();
                call.setClass(mContext, CallActivity.class);
                call.putExtra("callId", contact.contactId);
                call.putExtra("contactName", contact.contactName);
                call.putExtra("contact", contact);
                call.putExtra("isOutCall", true);
                call.putExtra("type", 0);
                startActivity(call);
            } else if (intent.getAction().equals("com.evmerex.smartcontrol.NET_WORK_TYPE_CHANGE")) {
                LogUtil.log("com.evmerex.smartcontrol.NET_WORK_TYPE_CHANGE");


            } else if (intent.getAction().equals("com.evmerex.smartcontrol.ACK_GET_NVR_IPC_LIST")) {
                LogUtil.log("com.evmerex.smartcontrol.ACK_GET_NVR_IPC_LIST");
            } else if (intent.getAction().equals("com.evmerex.smartcontrol.RET_GET_NVR_IPC_LIST")) {
                LogUtil.log("com.evmerex.smartcontrol.RET_GET_NVR_IPC_LIST");
            } else if (intent.getAction().equals("com.evmerex.smartcontrol.RET_SET_REMOTE_DEFENCE")) {
                String contactId = intent.getStringExtra("contactId");
                int state = intent.getIntExtra("state", -1);
                // Only a successful set (state 0) for contactId "1" triggers a defence-state
                // query.
                if (state == 0 && contactId.equals("1")) {
                    P2PHandler.getInstance().getDefenceStates(contactId, "0");
                }
            }
        }
    };

    /**
     * 刷新设备在线状态并搜索局域网设备
     */
    private void doGetYooSeeList() {
        // Sends no request to the server; it only refreshes online states and starts a LAN search,
        // whose results update the screen through the broadcasts mReceiver handles.
        FList flist = FList.getInstance();
        flist.updateOnlineState();
        flist.searchLocalDevice();
    }

    /**
     * 设备点击跳转到监控页面
     * @param contact
     */
    private void toMonitor(Contact contact) {
        // A device still waiting for password setup returns silently; the click handler has
        // already sent such devices to password creation.
        if (FList.getInstance().isContactUnSetPassword(contact.contactId) != null) {
            return;
        }

        // Both the contact id and the stored password must be non-empty; otherwise a username or
        // password error toast is shown. The monitor starts with connectType 0 and the NEW_TASK
        // flag.
        if (contact.contactId != null && !contact.contactId.equals("")) {
            if (contact.contactPassword != null && !contact.contactPassword.equals("")) {
                Intent monitor = new Intent();
                monitor.setClass(getActivity(), ApMonitorActivity.class);
                monitor.putExtra("contact", contact);
                monitor.putExtra("connectType", 0);
                monitor.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(monitor);
            } else {
                T.showShort(getActivity(), R.string.password_error);
            }
        } else {
            T.showShort(getActivity(), R.string.username_error);
        }
    }

    /**
     * The most recently shown quick action bar; each long press builds a new one and replaces it.
     */
    private QuickActionWidget mBar;

    /**
     * Chooses the bar by contact type, anchored at the row's user_icon: 3 phone, 2 npc, 7 ipc, 5
     * doorbell. Other types use the ipc bar when the numeric id is below 256, and the edit-only
     * bar otherwise. An empty or null id shows nothing.
     */
    public void showQuickActionBar(View view, Contact contact) {
        if (contact.contactId != null && !contact.contactId.equals("")) {

            if (contact.contactType == 3) {
                showQuickActionBar_phone(view.findViewById(R.id.user_icon), contact);
            } else if (contact.contactType == 2) {
                showQuickActionBar_npc(view.findViewById(R.id.user_icon), contact);
            } else if (contact.contactType == 7) {
                showQuickActionBar_ipc(view.findViewById(R.id.user_icon), contact);
            } else if (contact.contactType == 5) {
                showQuickActionBar_doorBell(view.findViewById(R.id.user_icon), contact);
            } else {
                if (Integer.parseInt(contact.contactId) < 256) {
                    // ipc
                    showQuickActionBar_ipc(view.findViewById(R.id.user_icon), contact);
                } else {
                    // not know
                    showQuickActionBar_unknwon(view.findViewById(R.id.user_icon), contact);
                }
            }

        }
    }

    /**
     * 显示消息、编辑操作
     * @param view
     * @param contact
     */
    private void showQuickActionBar_phone(View view, final Contact contact) {
        // Click positions follow the order actions are added: 0 (message) does nothing, 1 opens
        // ModifyContactActivity.
        mBar = new QuickActionBar(getActivity());
        mBar.addQuickAction(new QuickAction(getActivity(), R.drawable.ic_action_message_pressed,
                R.string.message));
        mBar.addQuickAction(new QuickAction(getActivity(), R.drawable.ic_action_modify_pressed,
                R.string.edit));
        mBar.setOnQuickActionClickListener(new QuickActionWidget.OnQuickActionClickListener() {
            @Override
            public void onQuickActionClicked(QuickActionWidget widget, int position) {
                switch (position) {
                    case 0:
                        break;
                    case 1:
                        Intent modify = new Intent();
                        modify.setClass(mContext, ModifyContactActivity.class);
                        modify.putExtra("contact", contact);
                        mContext.startActivity(modify);
                        break;
                }
            }
        });
        mBar.show(view);
    }

    /**
     * 监控设备长点击事件
     * @param view
     * @param contact
     */
    private void showQuickActionBar_npc(View view, final Contact contact) {
        // For the fixed mThreeNum value the bar has playback, control and edit; otherwise a
        // leading chat action is added, which shifts every later position by one. Each switch must
        // match its own add order.
        mBar = new QuickActionBar(getActivity());
        if (NpcCommon.mThreeNum.equals("0517401")) {
            mBar.addQuickAction(new QuickAction(getActivity(), R.drawable.ic_action_playback_pressed, R.string.playback));
            mBar.addQuickAction(new QuickAction(getActivity(), R.drawable.ic_action_control_pressed, R.string.control));
            mBar.addQuickAction(new QuickAction(getActivity(), R.drawable.ic_action_modify_pressed, R.string.edit));
            mBar.setOnQuickActionClickListener(new QuickActionWidget.OnQuickActionClickListener() {
                @Override
                public void onQuickActionClicked(QuickActionWidget widget, int position) {
                    switch (position) {
                        case 0:
                            Intent playback = new Intent();
                            playback.setClass(mContext, PlayBackListActivity.class);
                            playback.putExtra("contact", contact);
                            mContext.startActivity(playback);
                            break;
                        case 1:
                            if (contact.contactId != null && !contact.contactId.equals("")) {
                                if (contact.contactPassword != null
                                        && !contact.contactPassword.equals("")) {
                                    // Control only stores next_contact and asks P2PHandler to
                                    // check the password; this handler opens no screen.
                                    next_contact = contact;
                                    P2PHandler.getInstance().checkPassword(contact.contactId,
                                            contact.contactPassword);
                                } else {
                                    T.showShort(mContext, R.string.password_error);
                                }
                            } else {
                                T.showShort(mContext, R.string.username_error);
                            }

                            break;
                        case 2:
                            Intent modify = new Intent();
                            modify.setClass(mContext, ModifyContactActivity.class);
                            modify.putExtra("contact", contact);
                            mContext.startActivity(modify);
                            break;
                    }
                }
            });
            mBar.show(view);
        } else {
            mBar.addQuickAction(new QuickAction(getActivity(),
                    R.drawable.ic_action_call_pressed, R.string.chat));
            mBar.addQuickAction(new QuickAction(getActivity(),
                    R.drawable.ic_action_playback_pressed, R.string.playback));
            mBar.addQuickAction(new QuickAction(getActivity(),
                    R.drawable.ic_action_control_pressed, R.string.control));
            mBar.addQuickAction(new QuickAction(getActivity(),
                    R.drawable.ic_action_modify_pressed, R.string.edit));
            mBar.setOnQuickActionClickListener(new QuickActionWidget.OnQuickActionClickListener() {
                @Override
                public void onQuickActionClicked(QuickActionWidget widget, int position) {
                    switch (position) {
                        case 0:
                            if (contact.contactId != null && !contact.contactId.equals("")) {
                                Intent call = new Intent();
                                call.setClass(mContext, CallActivity.class);
                                call.putExtra("callId", contact.contactId);
                                call.putExtra("contactName", contact.contactName);
                                call.putExtra("contact", contact);
                                call.putExtra("isOutCall", true);
                                call.putExtra("type", 0);
                                startActivity(call);
                            } else {
                                T.showShort(mContext, R.string.username_error);
                            }
                            break;
                        case 1:
                            Intent playback = new Intent();
                            playback.setClass(mContext, PlayBackListActivity.class);
                            playback.putExtra("contact", contact);
                            mContext.startActivity(playback);
                            break;
                        case 2:
                            if (contact.contactId != null && !contact.contactId.equals("")) {
                                if (contact.contactPassword != null
                                        && !contact.contactPassword.equals("")) {
                                    next_contact = contact;
                                    P2PHandler.getInstance().checkPassword(contact.contactId,
                                            contact.contactPassword);
                                } else {
                                    T.showShort(mContext, R.string.password_error);
                                }
                            } else {
                                T.showShort(mContext, R.string.username_error);
                            }

                            break;
                        case 3:
                            Intent modify = new Intent();
                            modify.setClass(mContext, ModifyContactActivity.class);
                            modify.putExtra("contact", contact);
                            mContext.startActivity(modify);
                            break;
                    }
                }
            });
            mBar.show(view);
        }
    }

    //IPC设备长点击事件
    private void showQuickActionBar_ipc(View view, final Contact contact) {
        // Playback, settings and edit, at positions 0 to 2; settings only stores next_contact and
        // asks P2PHandler to check the password.
        mBar = new QuickActionBar(getActivity());
        mBar.addQuickAction(new QuickAction(getActivity(),
                R.drawable.ic_action_playback_pressed, R.string.playback));
        mBar.addQuickAction(new QuickAction(getActivity(), R.drawable.ic_action_control_pressed,
                R.string.sets_tab));
        mBar.addQuickAction(new QuickAction(getActivity(), R.drawable.ic_action_modify_pressed,
                R.string.edit));
        mBar.setOnQuickActionClickListener(new QuickActionWidget.OnQuickActionClickListener() {
            @Override
            public void onQuickActionClicked(QuickActionWidget widget, int position) {
                switch (position) {
                    case 0:
                        Intent playback = new Intent();
                        playback.setClass(mContext, PlayBackListActivity.class);
                        playback.putExtra("contact", contact);
                        mContext.startActivity(playback);
                        break;
                    case 1:
                        if (contact.contactId != null && !contact.contactId.equals("")) {
                            if (contact.contactPassword != null
                                    && !contact.contactPassword.equals("")) {
                                next_contact = contact;
                                P2PHandler.getInstance().checkPassword(contact.contactId,
                                        contact.contactPassword);
                            } else {
                                T.showShort(mContext, R.string.password_error);
                            }
                        } else {
                            T.showShort(mContext, R.string.username_error);
                        }

                        break;
                    case 2:
                        Intent modify = new Intent();
                        modify.setClass(mContext, ModifyContactActivity.class);
                        modify.putExtra("contact", contact);
                        mContext.startActivity(modify);
                        break;
                }
            }
        });
        mBar.show(view);
    }

    /**
     * The same three actions and handlers as the ipc bar.
     */
    private void showQuickActionBar_doorBell(View view, final Contact contact) {
        mBar = new QuickActionBar(getActivity());
        mBar.addQuickAction(new QuickAction(getActivity(),
                R.drawable.ic_action_playback_pressed, R.string.playback));
        mBar.addQuickAction(new QuickAction(getActivity(), R.drawable.ic_action_control_pressed,
                R.string.sets_tab));
        mBar.addQuickAction(new QuickAction(getActivity(), R.drawable.ic_action_modify_pressed,
                R.string.edit));
        mBar.setOnQuickActionClickListener(new QuickActionWidget.OnQuickActionClickListener() {
            @Override
            public void onQuickActionClicked(QuickActionWidget widget, int position) {
                switch (position) {
                    case 0:
                        Intent playback = new Intent();
                        playback.setClass(mContext, PlayBackListActivity.class);
                        playback.putExtra("contact", contact);
                        mContext.startActivity(playback);
                        break;
                    case 1:
                        if (contact.contactId != null && !contact.contactId.equals("")) {
                            if (contact.contactPassword != null
                                    && !contact.contactPassword.equals("")) {
                                next_contact = contact;
                                P2PHandler.getInstance().checkPassword(contact.contactId,
                                        contact.contactPassword);
                            } else {
                                T.showShort(mContext, R.string.password_error);
                            }
                        } else {
                            T.showShort(mContext, R.string.username_error);
                        }

                        break;
                    case 2:
                        Intent modify = new Intent();
                        modify.setClass(mContext, ModifyContactActivity.class);
                        modify.putExtra("contact", contact);
                        mContext.startActivity(modify);
                        break;
                }
            }
        });
        mBar.show(view);
    }

    /**
     * Only an edit action, which opens ModifyContactActivity.
     */
    private void showQuickActionBar_unknwon(View view, final Contact contact) {
        mBar = new QuickActionBar(getActivity());
        mBar.addQuickAction(new QuickAction(getActivity(),
                R.drawable.ic_action_modify_pressed, R.string.edit));
        mBar.setOnQuickActionClickListener(new QuickActionWidget.OnQuickActionClickListener() {
            @Override
            public void onQuickActionClicked(QuickActionWidget widget, int position) {
                switch (position) {
                    case 0:
                        Intent modify = new Intent();
                        modify.setClass(mContext, ModifyContactActivity.class);
                        modify.putExtra("contact", contact);
                        mContext.startActivity(modify);
                        break;
                }
            }
        });
        mBar.show(view);
    }

    /**
     * Sends four broadcasts after a contact is created. refresh.contants and ADD_CONTACT_SUCCESS
     * are also in mReceiver's filter, so this fragment refreshes online states and the discovery
     * count from its own broadcasts.
     */
    private void sendSuccessBroadcast(Contact saveContact) {

        Intent refreshContans = new Intent();
        refreshContans.setAction("com.evmerex.smartcontrol.refresh.contants");
        refreshContans.putExtra("contact", saveContact);
        mContext.sendBroadcast(refreshContans);

        Intent createPwdSuccess = new Intent();
        createPwdSuccess.setAction("com.evmerex.smartcontrol.UPDATE_DEVICE_FALG");
        createPwdSuccess.putExtra("threeNum", saveContact.contactId);
        mContext.sendBroadcast(createPwdSuccess);

        Intent add_success = new Intent();
        add_success.setAction("com.evmerex.smartcontrol.ADD_CONTACT_SUCCESS");
        add_success.putExtra("contact", saveContact);
        mContext.sendBroadcast(add_success);

        Intent refreshNearlyTell = new Intent();
        refreshNearlyTell.setAction("com.evmerex.smartcontrol.ACTION_REFRESH_NEARLY_TELL");
        mContext.sendBroadcast(refreshNearlyTell);
    }

    /**
     * True between onResume and onPause.
     */
    boolean isActive;

    @Override
    public void onPause() {

        // Turns off the MainThread flag before the fragment pauses; onResume turns it back on.
        MainThread.setOpenThread(false);

        super.onPause();
        isActive = false;
        // Unregisters the doorbell receiver on every pause; onResume registers it again.
        if (isDoorBellRegFilter) {
            mContext.unregisterReceiver(mDoorbellReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MainThread.setOpenThread(true);
        regDoorbellFilter();
        isActive = true;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the EventBus subscription from initView and mReceiver from regFilter; both live
        // for the whole fragment.
        EventBus.getDefault().unregister(this);
        if (isRegFilter) {
            mContext.unregisterReceiver(mReceiver);
        }

    }

}
