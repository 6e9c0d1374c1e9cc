package com.evmerex.smartcontrol.module_message;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.activity.BaseActivity;
import com.evmerex.smartcontrol.framework.network.OnCompleteListener;
import com.evmerex.smartcontrol.framework.network.Request;
import com.evmerex.smartcontrol.framework.network.RequestMaker;
import com.evmerex.smartcontrol.framework.parser.SubBaseParser;
import com.evmerex.smartcontrol.framework.tool.StringUtil;
import com.evmerex.smartcontrol.javabean.EventMsgDetail;
import com.evmerex.smartcontrol.javabean.MessageBean;
import com.evmerex.smartcontrol.javabean.ResMsgDetail;

import org.greenrobot.eventbus.EventBus;

public class MessageDetailAct extends BaseActivity {

    public static final String MsgBean = "MessageBean";

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvContent)
    TextView tvContent;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_message_detail);
        setMyTitle(this,getString(R.string.msg_detail_titlename),
                "",R.mipmap.titlebar_back,"",0);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            MessageBean bean = bundle.getParcelable(MsgBean);
            doMsgDetail(bean.getMessageId());
        }
    }

    @Override
    public void onClick(View view) {
    }

    private void doMsgDetail(String msgid) {
        Request request = RequestMaker.getInstance().getSysSetUp_MsgDetailRequest(msgid);
        getNetWorkDate(request, new SubBaseParser<>(ResMsgDetail.class), new OnCompleteListener<ResMsgDetail>(mActivity) {
            @Override
            public void onSuccessed(ResMsgDetail result,String resultString) {
                if(result.getObject()!=null && result.getObject().getMessageText() != null) {
                    EventBus.getDefault().post(new EventMsgDetail());
                    String strTitle = result.getObject().getMessageText().getTitle();
                    String strContent = result.getObject().getMessageText().getContent();
                    String strTime = result.getObject().getMessageText().getCreateDate();
                    tvTitle.setText(StringUtil.isNotNull(strTitle) ? strTitle : "");
                    tvTime.setText(StringUtil.isNotNull(strTime) ? strTime : "");
                    tvContent.setText(StringUtil.isNotNull(strContent) ? strContent : "");
                }
            }
        });
    }

}
