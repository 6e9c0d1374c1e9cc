// Stand-in for the speech SDK's recorder dialog (SDK not served): the words are typed in place of speech and handed back as the result.
package com.sinovoice.hcicloudui.recorder;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.sinovoice.hcicloudsdk.common.BaseConfig;

import java.util.Arrays;

public class JTAsrRecorderDialog extends Dialog {
    public static final int ERR_CAPKEY_NOT_INIT = 1;
    public static final int ERR_NO_SPEECH = 2;
    private final String mInitCapKeys;
    private JTAsrListener mListener;

    public JTAsrRecorderDialog(Context context, String initConfig, JTAsrListener listener) {
        super(context);
        String keys = BaseConfig.parse(initConfig).get("initCapKeys");
        mInitCapKeys = keys == null ? "" : keys;
        mListener = listener;
    }

    /** Opens the dialog for one recognition; its capKey must be one the dialog was created with. */
    public void show(String recogConfig, String grammarData) {
        String capKey = BaseConfig.parse(recogConfig).get("capKey");
        if (capKey == null || !Arrays.asList(mInitCapKeys.split(";")).contains(capKey)) {
            if (mListener != null) {
                mListener.onError(ERR_CAPKEY_NOT_INIT, "capKey not initialised: " + capKey);
            }
            return;
        }
        Context c = getContext();
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText words = new EditText(c);
        words.setHint("Type the words");
        root.addView(words);
        Button ok = new Button(c);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = words.getText().toString().trim();
                JTAsrListener listener = mListener;
                dismiss();
                if (listener == null) {
                    return;
                }
                if (text.isEmpty()) {
                    listener.onError(ERR_NO_SPEECH, "no speech");
                } else {
                    listener.onResult(text);
                }
            }
        });
        root.addView(ok);
        setContentView(root);
        show();
    }

    /** Drops the listener; nothing is reported after this. */
    public void destroy() {
        mListener = null;
    }

    public interface JTAsrListener {
        void onResult(String result);

        void onError(int errorCode, String message);
    }
}
