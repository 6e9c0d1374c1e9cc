/*
 * Lists the video files in the SweepRobot/NVRVideo folder on external storage, newest first, in a
 * ListView with each file's size, duration and name, and lets the user open one or delete a
 * selection. Each call to displayvideo rebuilds videolist and makes a new LookVideoAdapter, so it
 * needs the views that initView binds. A long press enters edit mode. The checked rows are kept in
 * the static videoSelectMap, keyed by list position, and their count in the static videosum. The
 * public static changelvsum changes that count and posts it through the handler to
 * nvr_video_count. Delete, cancel and select-all all work on this shared state.
 */
package com.evmerex.smartcontrol.module_device.nvr.frgmentnvr;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.fragment.BaseFragment;
import com.evmerex.smartcontrol.framework.tool.SkipUtils;
import com.evmerex.smartcontrol.javabean.NVRVideobean;
import com.evmerex.smartcontrol.module_device.nvr.NVRVideo;
import com.evmerex.smartcontrol.module_device.nvr.adapternvr.LookVideoAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VideoFragment extends BaseFragment {
    @BindView(R.id.look_video_lv)
    ListView lvvideo;
    @BindView(R.id.nvr_video_bottomline)
    LinearLayout nvr_video_bottomline;
    @BindView(R.id.nvr_video_selectall)
    Button nvr_video_selectall;
    @BindView(R.id.nvr_video_total)
    TextView nvr_video_total;
    @BindView(R.id.nvr_video_delete)
    Button nvr_video_delete;
    @BindView(R.id.nvr_video_cancel)
    Button nvr_video_cancel;
    /**
     * Scratch fields that displayvideo reuses for each file it reads.
     */
    private MediaPlayer mediaplayer;
    private LookVideoAdapter lvadapter;
    private File videofile;
    private FileInputStream fis;
    private NVRVideobean videobean;
    private List<NVRVideobean> videolist;
    /**
     * True while the adapter shows check boxes, and it gates item taps.
     */
    private Boolean isedit = false;
    private static Message message;
    /**
     * Static so the static handler can reach it, and it is looked up by findViewById in initView
     * rather than through the binding.
     */
    static TextView nvr_video_count;
    /**
     * Count of checked rows, set back to 0 on entering edit mode, cancel and delete.
     */
    private static int videosum = 0;
    /**
     * Maps a position in videolist to true when that row is checked, and it is cleared on delete
     * and cancel.
     */
    public static Map<Integer, Boolean> videoSelectMap;
    /**
     * A message with what 0 copies videosum into nvr_video_count, and other values are ignored.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    nvr_video_count.setText(String.valueOf(videosum));
                    break;
            }
        }
    };

    AdapterView.OnItemLongClickListener longlistener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Entering edit mode starts the checked count at 0 and shows the total number of files
            // in the bottom bar.
            videosum = 0;
            isedit = true;
            nvr_video_bottomline.setVisibility(View.VISIBLE);
            lvadapter.displaycheck(isedit);
            lvadapter.notifyDataSetChanged();
            nvr_video_total.setText(String.valueOf(videolist.size()));
            nvr_video_count.setText(String.valueOf(videosum));

            return false;
        }
    };


    AdapterView.OnItemClickListener itemlistener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // A tap opens the file in NVRVideo only outside edit mode. In edit mode a
            // tap does nothing here.
            if (isedit == false) {
                Bundle bundle = new Bundle();
                // The absolute file path goes to NVRVideo under the key "aggress", which the
                // receiver must read by the same key.
                bundle.putString("aggress", videolist.get(position).getVideopath());
                SkipUtils.start(getContext(), NVRVideo.class, bundle);
            }
        }
    };

    @Override
    public View initView(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.fragment_nvr_look_video, null);
        // Fetched by hand because nvr_video_count is static and has no @BindView.
        nvr_video_count = (TextView) v.findViewById(R.id.nvr_video_count);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The list and map must exist before displayvideo and the click handlers use them.
        videolist = new ArrayList<>();
        videoSelectMap = new HashMap<>();
        // The fragment itself is the click listener, and its onClick passes through BaseFragment
        // first.
        nvr_video_delete.setOnClickListener(this);
        nvr_video_count.setOnClickListener(this);
        nvr_video_cancel.setOnClickListener(this);
        nvr_video_selectall.setOnClickListener(this);
        lvvideo.setOnItemLongClickListener(longlistener);
        lvvideo.setOnItemClickListener(itemlistener);
        displayvideo();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.nvr_video_delete:
                // Positions index the current videolist, so files must be deleted before
                // displayvideo rebuilds the list.
                Set<Integer> set = videoSelectMap.keySet();
                for (Integer num : set) {
                    if (videoSelectMap.get(num) == true) {
                        delFile(videolist.get(num).getVideopath());
                    }
                }
                // Rescanning the folder makes a new adapter, so the deleted files drop out of the
                // list.
                displayvideo();
                videoSelectMap.clear();
                nvr_video_bottomline.setVisibility(View.GONE);
                videosum = 0;
                isedit = false;
                break;
            // Cancel leaves files untouched and only hides the check boxes and bottom bar.
            case R.id.nvr_video_cancel:
                isedit = false;
                videoSelectMap.clear();
                lvadapter.displaycheck(isedit);
                lvadapter.notifyDataSetChanged();
                nvr_video_bottomline.setVisibility(View.GONE);
                videosum = 0;
                break;
            case R.id.nvr_video_selectall:
                // With 5 files, positions 0 to 4 map to true and the count becomes 5.
                for (int i = 0; i < videolist.size(); i++ ) {
                    videoSelectMap.put(i, true);
                }
                lvadapter.notifyDataSetChanged();
                videosum = videolist.size();
                nvr_video_count.setText(String.valueOf(videosum));
                break;
        }
    }

    /**
     * Adds or subtracts one from the checked count, then lets the handler refresh the label. A
     * null isadd throws when it is unboxed.
     */
    public static void changelvsum(Boolean isadd) {
        if (isadd == true){
            videosum++;
        } else {
            videosum--;
        }
        // A new Message is built on each call because a Message still in the queue cannot be sent
        // again.
        message = new Message();
        message.what = 0;
        handler.sendMessage(message);
    }



    /**
     * Only a regular file that exists is removed, and a missing path or a directory is left alone.
     * The boolean that delete returns is not checked.
     */
    public void delFile(String filePathAndName) {
        File myDelFile = new File(filePathAndName);
        if (myDelFile.exists()) {
            if (myDelFile.isFile()) {
                myDelFile.delete();
            }
        }
    }

    private void displayvideo() {
        videolist.clear();
        File media = new File(getInnerSDCardPath() + File.separator +"SweepRobot" +  File.separator +"NVRVideo");
        File[] file = media.listFiles();
        // the video folder may not exist yet
        if (file == null) {
            file = new File[0];
        }
        //调用数组的排序方法
        Arrays.sort(file, new Comparator<File>() {
          @Override
          public int compare(File f1, File f2) {
              long diff = f2.lastModified() - f1.lastModified();
              if (diff > 0)
                return 1;
              else if (diff == 0)
                return 0;
              else
                return -1;
          }

          @Override
          public boolean equals(Object obj) {
              return true;
          }});
        // Each file is opened in a MediaPlayer only to read its duration.
        for (int i = 0; i < file.length; i++) {
            try {
                mediaplayer = new MediaPlayer();
                videofile = new File(getInnerSDCardPath() + File.separator +"SweepRobot"+ File.separator +"NVRVideo" + File.separator +  file[i].getName());
                fis = new FileInputStream(videofile);
                try {
                    mediaplayer.setDataSource(fis.getFD());
                } finally {
                    // The stream can be closed once setDataSource returns, because the player
                    // keeps its own handle to the descriptor.
                    fis.close();
                }
                // prepare blocks until the duration is known. A file that fails here with an
                // IOException is logged and left out of the list.
                mediaplayer.prepare();
                videobean = new NVRVideobean();
                videobean.setVideopath(getInnerSDCardPath() + File.separator +"SweepRobot"+ File.separator +"NVRVideo" + File.separator +  file[i].getName());
                videobean.setVideosize(GetFileSize(file[i]));
                videobean.setVideolong(formatTime(mediaplayer.getDuration()));
                // The file name is stored as the video's time field.
                videobean.setVideotime(file[i].getName());
                videolist.add(videobean);
                // Releasing the player after each file means no player is held between iterations.
                mediaplayer.release();
            } catch (IOException e) {
                Log.e("message", e.toString());
                e.printStackTrace();
                mediaplayer.release();
            }
        }
        lvadapter = new LookVideoAdapter(getContext(), videolist);
        lvvideo.setAdapter(lvadapter);
    }

    /**
     * 获取sdcard路径
     *
     */
    public String getInnerSDCardPath() {
        // Returns the root path of the primary external storage.
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * Splits ms into days, hours, minutes and seconds and returns two-digit hour, minute and
     * second. For example, 3,723,500 ms gives 1 h, 2 min and 3 s with 500 ms left over, so the
     * result is "01:02:03".
     */
    private String formatTime(long ms) {
        int ss = 1000;
        int mi = ss * 60;
        int hh = mi * 60;
        int dd = hh * 24;

        long day = ms / dd;
        long hour = (ms - day * dd) / hh;
        long minute = (ms - day * dd - hour * hh) / mi;
        long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        long milliSecond = ms - day * dd - hour * hh - minute * mi - second * ss;

        String strDay = day < 10 ? "0" + day : "" + day; //天
        String strHour = hour < 10 ? "0" + hour : "" + hour;//小时
        String strMinute = minute < 10 ? "0" + minute : "" + minute;//分钟
        String strSecond = second < 10 ? "0" + second : "" + second;//秒
        String strMilliSecond = milliSecond < 10 ? "0" + milliSecond : "" + milliSecond;//毫秒
        strMilliSecond = milliSecond < 100 ? "0" + strMilliSecond : "" + strMilliSecond;
        return strHour + ":" + strMinute + ":" + strSecond;
    }

    /**
     * Scales the size by powers of 1024 and prints two decimals with "#.00". For example, 1,536
     * bytes becomes "1.50KB", and 512 bytes becomes "512.00BT".
     */
    private String GetFileSize(File file) {
        String displayFileSize;
        if (file.exists() && file.isFile()) {
            long fileS = file.length();
            DecimalFormat df = new DecimalFormat("#.00");
            if (fileS < 1024) {
                displayFileSize = df.format((double) fileS) + "BT";
            } else if (fileS < 1048576) {
                displayFileSize = df.format((double) fileS / 1024) + "KB";
            } else if (fileS < 1073741824) {
                displayFileSize = df.format((double) fileS / 1048576) + "MB";
            } else {
                displayFileSize = df.format((double) fileS / 1073741824) + "GB";
            }
        } else if (file.exists() && file.isDirectory()) {
            // A directory shows an empty size, and a path that does not exist shows "0BT".
            displayFileSize = "";
        } else {
            displayFileSize = "0BT";
        }
        return displayFileSize;
    }
}
