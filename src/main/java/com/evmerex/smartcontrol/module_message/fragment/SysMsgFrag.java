/*
 * Shows the system message list in a pull-to-refresh, load-more XRecyclerView, fetching pages from
 * the server and letting the user open or swipe-delete entries. initView inflates and binds the
 * layout and registers with EventBus. initData then wires up the list, its adapter and the item
 * listener, and requests the first page. doGetMsgList either replaces mDataSet with the first page
 * or appends later pages, and keeps load-more on only while the server reports more pages.
 * selePosition is set when an item is opened and tells eventRefreshData which entry to mark when
 * an EventMsgDetail event arrives.
 */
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

/**
 * Serves as its own list's LoadingListener, so pulling down calls onRefresh and scrolling to the
 * end calls onLoadMore.
 */
public class SysMsgFrag extends BaseFragment implements XRecyclerView.LoadingListener {


	@BindView(R.id.recycler_view)
	XRecyclerView mRecyclerView;
	private MsgClassifyAct mAttachAct;
	private MessageAdapter mAdapter;
	private ArrayList<MessageBean> mDataSet;


	@Override
	public View initView(LayoutInflater inflater) {
		View v = inflater.inflate(R.layout.fragment_msg_sweeper, null);
		// The host activity must be a MsgClassifyAct, or this cast throws ClassCastException; it
		// is then used for navigation and as the network callback context.
		mAttachAct = (MsgClassifyAct) getActivity();
		setMyTitle(v, getString(R.string.msg_sys), "", R.mipmap.titlebar_back, "", 0);
		ButterKnife.bind(this, v);
		// Stays registered until onDestroy, so eventRefreshData can run while the detail screen
		// covers this fragment.
		EventBus.getDefault().register(this);

		return v;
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
		// Single mode lets only one row's swipe menu be open at a time.
		mAdapter.setMode(Attributes.Mode.Single);
		mAdapter.setMsgListener(new MessageListener() {
			@Override
			public void onMsgDel(int position) {
				doMsgDel(position);
			}

			@Override
			public void onItemClick(int position) {
				// Remembered so that eventRefreshData can update this row after the detail screen
				// posts its event.
				selePosition = position;
				Bundle bundle = new Bundle();
				bundle.putParcelable("MessageBean", mDataSet.get(position));
				SkipUtils.start(mAttachAct, MessageDetailAct.class, bundle);

			}
		});
		mRecyclerView.setAdapter(mAdapter);
		doGetMsgList(Constant.Paging_Start);

	}

	@OnClick(R.id.titlebar_left)
	@Override
	public void onClick(View v) {
		super.onClick(v);
		getActivity().onBackPressed();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	private int selePosition = -1;

	@Subscribe
	public void eventRefreshData(EventMsgDetail event) {

		// Sets status "2" on the row last opened through onItemClick, then passes the list back to
		// the adapter.
		MessageBean bean = mDataSet.get(selePosition);
		bean.setStatus("2");
		mDataSet.set(selePosition, bean);
		mAdapter.setmDataset(mDataSet);

	}


	/**
	 * The page number the server last reported; onLoadMore asks for the page after it.
	 */
	private int mPage = Constant.Paging_Start;

	private void doGetMsgList(int page) {

		String userId = softApplication.getUserInfo().getId();
		Request request = RequestMaker.getInstance().getSysSetUp_MsgListRequest(String.valueOf(page), userId, "", "1");
		getNetWorkDate(request, new SubBaseParser<>(ResMessage.class), new OnCompleteListener<ResMessage>(mAttachAct) {
			@Override
			public void onSuccessed(ResMessage result, String resultString) {
				// Returns without touching the list or the load-more flag when the response has no
				// object or page.
				if (result.getObject() == null || result.getObject().getPage() == null)
					return;

				ResMessage.ObjectBean.PageBean pageBean = result.getObject().getPage();
				// Takes the page number from the server, not the one requested. For example,
				// pageNum 2 with pageCount 3 keeps load-more on, while pageNum 3 of 3 turns it
				// off.
				mPage = pageBean.getPageNum();
				int totalPage = pageBean.getPageCount();
				mRecyclerView.setLoadingMoreEnabled(mPage < totalPage);

				// The first page replaces the whole list, so a pull-to-refresh drops earlier
				// pages; any later page is appended.
				if (mPage == Constant.Paging_Start) {
					mDataSet = (ArrayList<MessageBean>) pageBean.getRecordList();
				} else {
					mDataSet.addAll(pageBean.getRecordList());
				}
				mAdapter.setmDataset(mDataSet);

			}

			@Override
			public void onCompleted(ResMessage result, String resultString) {
				super.onCompleted(result, resultString);

				// Both indicators are stopped because this one method serves both onRefresh and
				// onLoadMore.
				mRecyclerView.refreshComplete();
				mRecyclerView.loadMoreComplete();
			}
		});
	}

	private void doMsgDel(final int pos) {
		// pos is captured by the callback, and the row at that index is removed only after the
		// server reports success.
		MessageBean bean = mDataSet.get(pos);

		Request request = RequestMaker.getInstance().getSysSetUp_MsgDelRequest(bean.getMessageId());
		showProgressDialog();
		getNetWorkDate(request, new SubBaseParser<>(SubBaseResponse.class), new OnCompleteListener(mAttachAct) {
			@Override
			public void onSuccessed(BaseResponse result, String resultString) {

				toast(getString(R.string.tip_succ_del));
				// Closes any open swipe menu before the row at pos is removed and the adapter
				// refreshed.
				mAdapter.mItemManger.closeAllItems();
				mDataSet.remove(pos);
				mAdapter.setmDataset(mDataSet);
			}

			@Override
			public void onCompleted(BaseResponse result, String resultString) {
				super.onCompleted(result, resultString);
				// Matches the showProgressDialog call made before the request.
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
		// Requests the page after the last one returned, for example page 3 after page 2.
		doGetMsgList(mPage + 1);
	}
}
