/*
 * Tests the ASRAccess singleton in two steps. A plain initHciCloudSys leaves the private
 * mHciCloudSysHelper null and logs the account-load-failure string. For recognition, the private
 * mCapKey of the AccountInfo singleton is set by reflection, startSpeechReco is given a listener
 * that records results and errors, and text is typed into the dialog that opens. The key is
 * cleared afterwards because the singleton outlives the test.
 */
package com.evmerex.smartcontrol.module_device.sinovoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evmerex.smartcontrol.R;
import com.sinovoice.hcicloudui.recorder.JTAsrRecorderDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Voice recognition: the licence check on a plain start, and recognition from behind it. */
@RunWith(RobolectricTestRunner.class)
public class SpeechRecognitionTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own set-up activity.
     */
    private final Activity act = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void plainStartFailsTheLicenceCheckAndLogsIt() throws Exception {
        ASRAccess asr = ASRAccess.getInstance();
        asr.initHciCloudSys(act);
        Field helper = ASRAccess.class.getDeclaredField("mHciCloudSysHelper");
        helper.setAccessible(true);
        assertNull(helper.get(asr));
        String fail = act.getString(R.string.hci_cloud_account_load_fail);
        boolean logged = false;
        // Scans every captured log entry for a message equal to the load-failure string.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            logged |= fail.equals(item.msg);
        }
        assertTrue(logged);
        // Release is called after the failed start, with the helper still null.
        asr.releaseHciCloudSysHelper(); // shutting down after the failed start
    }

    @Test
    public void typedWordsComeBackAsTheResult() throws Exception {
        ASRAccess asr = ASRAccess.getInstance();
        asr.initHciCloudSys(act);
        // Behind the check: the capability key that a loaded account would give.
        Field capKey = AccountInfo.class.getDeclaredField("mCapKey");
        capKey.setAccessible(true);
        capKey.set(AccountInfo.getInstance(), "asr.local.grammar.v4");
        final List<String> heard = new ArrayList<>();
        asr.startSpeechReco(act, new JTAsrRecorderDialog.JTAsrListener() {
            @Override
            public void onResult(String result) {
                heard.add(result);
            }

            @Override
            public void onError(int errorCode, String message) {
                heard.add("error " + errorCode);
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The content frame's first child is the dialog's root layout; the test relies on the text
        // field at index 0 and the button at index 1.
        LinearLayout root = (LinearLayout) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(0)).setText("go home");
        ((Button) root.getChildAt(1)).performClick();
        // The click delivers the typed text as the only entry, with no error entry, and closes the
        // dialog.
        assertEquals("[go home]", heard.toString());
        assertFalse(dialog.isShowing());
        // Clearing the key keeps later tests from inheriting it through the singleton.
        capKey.set(AccountInfo.getInstance(), null);
    }
}
