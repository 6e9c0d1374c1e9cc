/*
 * Plays one local video file whose path arrives in the aggress extra, using a VideoView with an
 * attached MediaController. Playback starts only if the file exists; otherwise the screen stays
 * empty.
 */
package com.evmerex.smartcontrol.module_device.nvr;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.activity.BaseActivity;

import java.io.File;

public class NVRVideo extends BaseActivity {

    @BindView(R.id.nvrvideoview)
    VideoView nvrvideoview;

    private MediaController mediaco;
    private String aggress;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_nvrvideo);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView() {
        Intent getvideointent = getIntent();
        Bundle getvideobundle = getvideointent.getExtras();
        // The extras have to be present; a missing path string would fail when the File is built
        // below.
        aggress = getvideobundle.getString("aggress");
        //创建MediaController对象
        mediaco = new MediaController(this) {
            @Override
            public void show(int timeout) {
                if (timeout == 3000) {
                    timeout = 200000;
                }
                super.show(timeout);
            }
        };
        File videofile = new File(aggress);
        if (videofile.exists()) {//判断文件是否存在
            File file = new File(aggress);
            //根据文件创建URI对象
            Uri uri = Uri.fromFile(file);
            //设置视频路径
            nvrvideoview.setVideoURI(uri);
            //绑定控制器
            nvrvideoview.setMediaController(mediaco);
            // Controller and view are linked both ways before start so the controls drive this
            // player.
            mediaco.setMediaPlayer(nvrvideoview);
            //播放
            nvrvideoview.start();
            //试图获得焦点
            nvrvideoview.requestFocus();
        }
    }
}
