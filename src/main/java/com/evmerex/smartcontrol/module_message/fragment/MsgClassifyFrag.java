package com.evmerex.smartcontrol.module_message.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.fragment.BaseFragment;
import com.evmerex.smartcontrol.framework.network.OnCompleteListener;
import com.evmerex.smartcontrol.framework.network.Request;
import com.evmerex.smartcontrol.framework.network.RequestMaker;
import com.evmerex.smartcontrol.framework.parser.SubBaseParser;
import com.evmerex.smartcontrol.javabean.ResMsgUnRead;
import com.evmerex.smartcontrol.module_message.MsgClassifyAct;
import com.landalia.fragment.KeyboardFrag;

public class MsgClassifyFrag extends BaseFragment {

    private MsgClassifyAct mAttachAct;

    @BindView(R.id.tv_ysee_unread)
    TextView tvYseeUnread;
    @BindView(R.id.tv_sys_unread)
    TextView tvSysUnread;
    @BindView(R.id.tv_sweeper_unread)
    TextView tvSweeperUnread;

    @Override
    public View initView(LayoutInflater inflater) {
        View view= inflater.inflate(R.layout.fragment_msg_classify,null);
        ButterKnife.bind(this,view);
        mAttachAct = (MsgClassifyAct) getActivity();
        setMyTitle(view,getString(R.string.msg_classify_titlename),
                "",R.mipmap.titlebar_back,"",0);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        doQuerySysMsgCount();
        doQueryYooseeMsgCount();
        doQuerySweepMsgCount();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden) {
            doQuerySysMsgCount();
            doQueryYooseeMsgCount();
            doQuerySweepMsgCount();
        }
    }

    @Override
    @OnClick({R.id.titlebar_left,R.id.ll_ysee,R.id.ll_sys,R.id.ll_sweeper})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                mAttachAct.onBackPressed();
                break;
            case R.id.ll_sys:
                mAttachAct.openFragment(SysMsgFrag.class.getName(),true,null);
                break;
            case R.id.ll_ysee:
                mAttachAct.openFragment(KeyboardFrag.class.getName(),true,null);
                break;
            case R.id.ll_sweeper:
                mAttachAct.openFragment(SweeperMsgFrag.class.getName(),true,null);
                break;
        }
    }

    private void doQuerySysMsgCount() {
        String recId = softApplication.getUserInfo().getId();
        Request request = RequestMaker.getInstance().getSysSetUp_MsgCountRequest(recId,"1","1");
        getNetWorkDate(request, new SubBaseParser<>(ResMsgUnRead.class), new OnCompleteListener<ResMsgUnRead>(getActivity()) {
            @Override
            public void onSuccessed(ResMsgUnRead result,String resultString) {
                if(result.getObject()!=null) {
                    int unReadCount = Integer.parseInt(result.getObject().getCount());
                    if(unReadCount==0) {
                        tvSysUnread.setVisibility(View.GONE);
                    }else {
                        tvSysUnread.setVisibility(View.VISIBLE);
                        if(unReadCount>99)
                            tvSysUnread.setText("99+");
                        else
                            tvSysUnread.setText(String.valueOf(unReadCount));
                    }
                }
            }
        });
    }

    private void doQueryYooseeMsgCount() {
        String recId = softApplication.getUserInfo().getId();
        Request request = RequestMaker.getInstance().getSysSetUp_MsgCountRequest(recId,"1","3");
        getNetWorkDate(request, new SubBaseParser<>(ResMsgUnRead.class), new OnCompleteListener<ResMsgUnRead>(getActivity()) {
            @Override
            public void onSuccessed(ResMsgUnRead result,String resultString) {
                if(result.getObject()!=null) {
                    int unReadCount = Integer.parseInt(result.getObject().getCount());
                    if(unReadCount==0) {
                        tvYseeUnread.setVisibility(View.GONE);
                    }else {
                        tvYseeUnread.setVisibility(View.VISIBLE);
                        tvYseeUnread.setText(String.valueOf(unReadCount));
                    }
                }
            }
        });
    }

    private void doQuerySweepMsgCount() {
        String recId = softApplication.getUserInfo().getId();
        Request request = RequestMaker.getInstance().getSysSetUp_MsgCountRequest(recId,"1","2");
        getNetWorkDate(request, new SubBaseParser<>(ResMsgUnRead.class), new OnCompleteListener<ResMsgUnRead>(getActivity()) {
            @Override
            public void onSuccessed(ResMsgUnRead result,String resultString) {
                if(result.getObject()!=null) {
                    int unReadCount = Integer.parseInt(result.getObject().getCount());
                    if(unReadCount==0) {
                        tvSweeperUnread.setVisibility(View.GONE);
                    }else {
                        tvSweeperUnread.setVisibility(View.VISIBLE);
                        if(unReadCount>99)
                            tvSweeperUnread.setText("99+");
                        else
                            tvSweeperUnread.setText(String.valueOf(unReadCount));
                    }
                }
            }
        });
    }
}
