/*
 * Store screen: a WebView whose page address comes from the server. initView inflates the layout
 * and finds the WebView; initData gives it a plain WebViewClient and enables JavaScript, then
 * doStore requests the store record list behind a progress dialog. The first record's link address
 * is loaded only if the response holds an object, a page and at least one record, and that address
 * is not empty.
 */
package com.evmerex.smartcontrol.module_main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.fragment.BaseFragment;
import com.evmerex.smartcontrol.framework.network.OnCompleteListener;
import com.evmerex.smartcontrol.framework.network.Request;
import com.evmerex.smartcontrol.framework.network.RequestMaker;
import com.evmerex.smartcontrol.framework.parser.SubBaseParser;
import com.evmerex.smartcontrol.framework.tool.StringUtil;
import com.evmerex.smartcontrol.javabean.ResStore;

/**商城界面*/

public class StoreFragment extends BaseFragment {

    private WebView webView;


    @Override
    public View initView(LayoutInflater inflater) {
        View view = View.inflate(ct, R.layout.fragment_store, null);
        webView = (WebView) view.findViewById(R.id.webview);

        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Setting a WebViewClient keeps links opening inside this WebView rather than passing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        doStore();
    }

    private void doStore() {

        Request request = RequestMaker.getInstance().getSysSetUp_StoreRequest("ehaier");
        showProgressDialog();
        getNetWorkDate(request, new SubBaseParser<ResStore>(ResStore.class),
                new OnCompleteListener<ResStore>(getActivity()) {

                    @Override
                    public void onSuccessed(ResStore result, String resultString) {
                        // Guards the object, the page and an empty record list in that order; only
                        // record 0's address is used and any later records are ignored.
                        if (result.getObject()!=null
                                && result.getObject().getPage()!=null
                                && !result.getObject().getPage().getRecordList().isEmpty()){
                            String linkAddr = result.getObject().getPage().getRecordList().get(0).getLinkAddress();
                            if (StringUtil.isNotNull(linkAddr)){
                                webView.loadUrl(linkAddr);
                            }
                        }
                    }

                    @Override
                    public void onCompleted(ResStore result, String resultString) {
                        super.onCompleted(result, resultString);
                        // Closes the progress dialog shown in doStore once the base completion
                        // handling has run.
                        dismissProgressDialog();
                    }
                });
    }

}
