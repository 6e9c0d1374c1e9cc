package com.evmerex.smartcontrol.module_message.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.util.Attributes;
import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.adapter.MessageAdapter;
import com.evmerex.smartcontrol.callback.MessageListener;
import com.evmerex.smartcontrol.framework.Constant;
import com.evmerex.smartcontrol.framework.fragment.BaseFragment;
import com.evmerex.smartcontrol.framework.network.OnCompleteListener;
import com.evmerex.smartcontrol.framework.network.Request;
import com.evmerex.smartcontrol.framework.network.RequestMaker;
import com.evmerex.smartcontrol.framework.parser.SubBaseParser;
import com.evmerex.smartcontrol.framework.response.BaseResponse;
import com.evmerex.smartcontrol.framework.response.SubBaseResponse;
import com.evmerex.smartcontrol.framework.tool.SkipUtils;
import com.evmerex.smartcontrol.framework.view.recyclerview.DividerItemDecoration;
import com.evmerex.smartcontrol.javabean.EventMsgDetail;
import com.evmerex.smartcontrol.javabean.MessageBean;
import com.evmerex.smartcontrol.javabean.ResMessage;
import com.evmerex.smartcontrol.module_message.MessageDetailAct;
import com.evmerex.smartcontrol.module_message.MsgClassifyAct;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SweeperMsgFrag extends BaseFragment implements XRecyclerView.LoadingListener{

    private MsgClassifyAct mAttachAct;

    @BindView(com.evmerex.smartcontrol.R.id.recycler_view)
    XRecyclerView mRecyclerView;

    private MessageAdapter mAdapter;
    private ArrayList<MessageBean> mDataSet;
    private int selePosition = -1;
    private int mPage = Constant.Paging_Start;

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_msg_sweeper,null);
        mAttachAct = (MsgClassifyAct) getActivity();
        setMyTitle(view,getString(R.string.msg_sweeper),
                "",R.mipmap.titlebar_back,"",0);
        ButterKnife.bind(this,view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.divider_msg)));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setRefreshProgressStyle(0);
        mRecyclerView.setLoadingMoreProgressStyle(4);
        mRecyclerView.setLoadingListener(this);

        mDataSet = new ArrayList<>();
        mAdapter = new MessageAdapter(getContext(), mDataSet);
        mAdapter.setMode(Attributes.Mode.Single);
        mAdapter.setMsgListener(new MessageListener() {
            @Override
            public void onMsgDel(int position) {
                doMsgDel(position);
            }

            @Override
            public void onItemClick(int position) {
                selePosition = position;
                Bundle detailBundle = new Bundle();
                detailBundle.putParcelable(MessageDetailAct.MsgBean, mDataSet.get(position));
                SkipUtils.start(mAttachAct, MessageDetailAct.class,detailBundle);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        doGetMsgList(Constant.Paging_Start);
    }

    @Override
    @OnClick({R.id.titlebar_left})
    public void onClick(View v) {
        super.onClick(v);
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void eventRefreshData(EventMsgDetail event) {
        MessageBean bean = mDataSet.get(selePosition);
        bean.setStatus("2");
        mDataSet.set(selePosition,bean);
        mAdapter.setmDataset(mDataSet);
    }

    private void doGetMsgList(int page) {
        String id = softApplication.getUserInfo().getId();
        Request request = RequestMaker.getInstance().getSysSetUp_MsgListRequest(String.valueOf(page),id,"","2");
        getNetWorkDate(request, new SubBaseParser<>(ResMessage.class), new OnCompleteListener<ResMessage>(mAttachAct) {
            @Override
            public void onSuccessed(ResMessage result,String resultString) {
                if(result.getObject()!=null && result.getObject().getPage()!=null) {
                    ResMessage.ObjectBean.PageBean pageBean = result.getObject().getPage();
                    mPage = pageBean.getPageNum();
                    int totalPage = pageBean.getPageCount();
                    mRecyclerView.setLoadingMoreEnabled(mPage<totalPage);
                    if(mPage==Constant.Paging_Start) {
                        mDataSet =  (ArrayList<MessageBean>) pageBean.getRecordList();
                    }else {
                        mDataSet.addAll(pageBean.getRecordList());
                    }
                    mAdapter.setmDataset(mDataSet);
                }
            }

            @Override
            public void onCompleted(ResMessage result, String resultString) {
                super.onCompleted(result, resultString);
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
            }
        });
    }

    private void doMsgDel(final int pos) {
        MessageBean bean = mDataSet.get(pos);
        Request request = RequestMaker.getInstance().getSysSetUp_MsgDelRequest(bean.getMessageId());
        showProgressDialog();
        getNetWorkDate(request, new SubBaseParser(SubBaseResponse.class), new OnCompleteListener(mAttachAct) {
            @Override
            public void onSuccessed(BaseResponse result,String resultString) {
                toast(getString(R.string.tip_succ_del));
                mAdapter.mItemManger.closeAllItems();
                mDataSet.remove(pos);
                mAdapter.setmDataset(mDataSet);
            }

            @Override
            public void onCompleted(BaseResponse result, String resultString) {
                super.onCompleted(result, resultString);
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onRefresh() {
        doGetMsgList(Constant.Paging_Start);
    }

    @Override
    public void onLoadMore() {
        doGetMsgList(mPage+1);
    }
}
