/*
 * Wraps the speech-recognition SDK behind a singleton created on the first getInstance call.
 * initHciCloudSys must run first: it loads the shared account info, and only when that load
 * succeeds does it initialize the SDK helper. startSpeechReco then builds a recorder dialog from
 * init parameters (initAsr) and shows it with a recognition config (show). Both steps read the
 * capability key from the same account info. The dialog destroys itself and clears its field when
 * dismissed. releaseHciCloudSysHelper frees the SDK only if it was initialized.
 */
package com.evmerex.smartcontrol.module_device.sinovoice;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.tool.LogUtil;
import com.sinovoice.hcicloudsdk.common.asr.AsrConfig;
import com.sinovoice.hcicloudsdk.common.asr.AsrInitParam;
import com.sinovoice.hcicloudui.recorder.JTAsrRecorderDialog;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

public class ASRAccess {
    /**
     * Once getInstance creates it, the instance lives for the rest of the process.
     */
    private static ASRAccess mAsrAccess;
    /* 授权文件信息对象 */
    private AccountInfo mAccountInfo;
    /**
     * Set by initAsr and cleared by the dismiss listener; show calls methods on it, so initAsr
     * must run before show.
     */
    private JTAsrRecorderDialog recorderDialog;
    /* SDK初始化管理类 */
    private HciCloudSysHelper mHciCloudSysHelper;
    private Toast toast;

    public static ASRAccess getInstance() {
        if (mAsrAccess == null)
            mAsrAccess = new ASRAccess();
        return mAsrAccess;
    }

    /**
     * 初始化
     */
    public void initHciCloudSys(Context context) {
        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        // 获取授权信息
        mAccountInfo = AccountInfo.getInstance();
        // On failure mHciCloudSysHelper stays null and the SDK is not initialized, but
        // mAccountInfo is still assigned.
        boolean loadResult = mAccountInfo.loadAccountInfo(context);
        if (loadResult) {
            LogUtil.log(context.getString(R.string.hci_cloud_account_load_success));
            mHciCloudSysHelper = HciCloudSysHelper.getInstance();
            mHciCloudSysHelper.init(context);
        } else {
            LogUtil.log(context.getString(R.string.hci_cloud_account_load_fail));
        }
    }

    /**
     * 启动语音识别
     */
    public void startSpeechReco(Context context, JTAsrRecorderDialog.JTAsrListener jtAsrListener) {
        // Order matters here: show uses the recorderDialog that initAsr has just built.
        initAsr(context, jtAsrListener);
        show(context);
    }

    /**
     * 识别配置
     */
    public void initAsr(Context context, JTAsrRecorderDialog.JTAsrListener jtAsrListener) {
        // 获取能力key
        String capkey = mAccountInfo.getCapKey();
        // 创建配置帮助类
        AsrInitParam asrInitParam = new AsrInitParam();
        // 获取数据文件的路径
        String asrDirPath = context.getFilesDir().getPath()
                .replace("files", "lib");
        // The data path is the app files directory with "files" swapped for "lib", e.g.
        // /data/data/pkg/files becomes /data/data/pkg/lib. String.replace changes every occurrence
        // of "files" in the path, not only the last segment.
        asrInitParam.addParam("initCapKeys", capkey);
        asrInitParam.addParam("dataPath", asrDirPath);
        asrInitParam.addParam("fileFlag", "android_so");
        recorderDialog = new JTAsrRecorderDialog(context,
                asrInitParam.getStringConfig(), jtAsrListener);
        // Dismissing destroys the dialog and nulls the field, so each recognition session needs a
        // fresh initAsr before show.
        recorderDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                if (recorderDialog != null) {
                    recorderDialog.destroy();
                    recorderDialog = null;
                }
            }
        });
    }

    /**
     * 配置识别参数并显示识别对话框
     */
    public void show(Context context) {
        AsrConfig recogConfig = new AsrConfig();
        // 获取能力key
        String capkey = mAccountInfo.getCapKey();
        // 配置公有的录音参数，包括设置能力，音频格式，最长时间
        recogConfig.addParam("capKey", capkey);
        recogConfig.addParam("audioFormat",
                "pcm16k16bit");
        recogConfig.addParam("maxSeconds", "60");
        recogConfig.addParam("addPunc", "yes");
        recogConfig.addParam("realtime", "no");

        String strGrammarData = null;
        // These are the defaults: id grammar 1, non-realtime. Cloud grammar keys keep them, cloud
        // keys without "grammar" switch to realtime, and local keys switch to a JSGF grammar read
        // from assets.
        recogConfig.addParam("grammarType", "id");
        recogConfig.addParam("grammarId", "1");

        // The branch is chosen by substrings of the key, e.g. a key containing both "cloud" and
        // "grammar" stays non-realtime with grammar id 1. Only the local branch sets
        // strGrammarData, so cloud keys pass null grammar text to the dialog.
        if (capkey.contains("cloud")) {

            if (capkey.contains("grammar")) {
                recogConfig.addParam("realtime", "no");
                recogConfig.addParam("grammarType", "id");
                recogConfig.addParam("grammarId", "1");
            } else {
                recogConfig.addParam("realtime", "yes");
            }

        } else {
            // A null result means the asset could not be opened or read.
            byte[] grammarData = getAssetFileData(context, "stock_10001.gram");// 获取识别语法
            if (grammarData == null) {
                Toast.makeText(context, R.string.hci_cloud_grammer_nofound, Toast.LENGTH_SHORT).show();
                // Returns without showing the dialog; the dialog built by initAsr stays unshown.
                return;
            }
            try {
                // UTF-8 is a charset every Java platform must support, so the catch is not
                // expected to run.
                strGrammarData = new String(grammarData, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            recogConfig.addParam("grammarType", "jsgf");
            recogConfig.addParam("realtime", "yes");
        }
        // More than one core picks speex encoding. One core, or a failed count (which returns 1),
        // picks alaws; e.g. eight cpuN entries give speex.
        if (getNumCores() > 1) {
            recogConfig.addParam("encode",
                    "speex");
        } else {
            recogConfig.addParam("encode",
                    "alaws");
        }
        recorderDialog.show(recogConfig.getStringConfig(), strGrammarData);
    }

    /**
     * 释放SDK
     */
    public void releaseHciCloudSysHelper() {
        // 授权信息加载失败时SDK未初始化
        if (mHciCloudSysHelper != null)
            mHciCloudSysHelper.release();
    }

    /**
     * 获取assets的文件数据
     */
    private byte[] getAssetFileData(Context context, String filename) {
        byte[] rtnByte = null;
        // try-with-resources closes the asset stream on every path.
        try (InputStream is = context.getResources().getAssets().open(filename)) {
            // The buffer is sized from available() and filled with a single read call.
            int l = is.available();
            rtnByte = new byte[l];
            is.read(rtnByte, 0, l);
        } catch (IOException e) {
            e.printStackTrace();
            System.out.print(e.getMessage());
            // Null tells show that the grammar is missing, which then shows the not-found toast.
            rtnByte = null;
        }
        return rtnByte;
    }

    /**
     * 获取当前核数
     */
    private int getNumCores() {
        int cores;
        try {
            File dir = new File("/sys/devices/system/cpu/");
            class CpuFilter implements FileFilter {
                public boolean accept(File pathname) {
                    // Only names of the form cpu plus one digit match, so entries like cpufreq or
                    // cpuidle are excluded, and two-digit names such as cpu10 are not counted.
                    if (Pattern.matches("cpu[0-9]", pathname.getName())) {
                        return true;
                    }
                    return false;
                }
            }
            File[] files = dir.listFiles(new CpuFilter());
            // If the directory cannot be listed, listFiles returns null and .length throws; the
            // catch then falls back to 1.
            cores = files.length;
        } catch (Exception e) {
            e.printStackTrace();
            cores = 1;
        }
        return cores;
    }
}
