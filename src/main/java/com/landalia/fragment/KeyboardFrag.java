/*
 * Shows camera messages fetched from the server and opens a message's detail on tap. initView
 * builds a plain text list whose adapter holds only titles, while mMessages holds the beans at the
 * same positions. initData requests the list and refills both together. The title bar's left
 * button goes back.
 */
package com.landalia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.fragment.BaseFragment;
import com.evmerex.smartcontrol.framework.network.OnCompleteListener;
import com.evmerex.smartcontrol.framework.network.Request;
import com.evmerex.smartcontrol.framework.network.RequestMaker;
import com.evmerex.smartcontrol.framework.parser.SubBaseParser;
import com.evmerex.smartcontrol.framework.tool.SkipUtils;
import com.evmerex.smartcontrol.javabean.MessageBean;
import com.evmerex.smartcontrol.javabean.ResMessage;
import com.evmerex.smartcontrol.module_message.MessageDetailAct;

import java.util.ArrayList;
import java.util.List;

/**
 * 摄像头消息（消息类型3）
 */
public class KeyboardFrag extends BaseFragment {
    /**
     * Rows in mAdapter and beans in mMessages share positions, because a click looks up the bean
     * by list position; they must be replaced together.
     */
    private List<MessageBean> mMessages = new ArrayList<MessageBean>();
    private ArrayAdapter<String> mAdapter;

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_camera_list, null);
        setMyTitle(view, getString(R.string.camera_messages), "", R.mipmap.titlebar_back, "", 0);
        ListView lvList = view.findViewById(R.id.lv_list);
        // The empty view shows until a non-empty list arrives.
        lvList.setEmptyView(view.findViewById(R.id.tv_empty));
        mAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        lvList.setAdapter(mAdapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Bundle bundle = new Bundle();
                // The tapped bean goes to MessageDetailAct as a Parcelable under its MsgBean key.
                bundle.putParcelable(MessageDetailAct.MsgBean, mMessages.get(position));
                SkipUtils.start(getActivity(), MessageDetailAct.class, bundle);
            }
        });
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String userId = softApplication.getUserInfo().getId();
        Request request = RequestMaker.getInstance().getSysSetUp_MsgListRequest("1", userId, "", "3");
        getNetWorkDate(request, new SubBaseParser<>(ResMessage.class), new OnCompleteListener<ResMessage>(getActivity()) {
            @Override
            public void onSuccessed(ResMessage result, String resultString) {
                // When the response lacks an object or page, the list keeps whatever it showed
                // before.
                if (result.getObject() != null && result.getObject().getPage() != null) {
                    mMessages = result.getObject().getPage().getRecordList();
                    mAdapter.clear();
                    for (MessageBean bean : mMessages) {
                        // A bean without message text gets an empty row, so positions stay aligned
                        // with mMessages.
                        mAdapter.add(bean.getMessageText() == null ? "" : bean.getMessageText().getTitle());
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.titlebar_left) {
            getActivity().onBackPressed();
        }
    }
}
