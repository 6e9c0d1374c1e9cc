/*
 * Video screen that only inflates fragment_video without a parent view; initData loads nothing.
 */
package com.evmerex.smartcontrol.module_main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.fragment.BaseFragment;

/**视频界面*/

public class VideoFragment extends BaseFragment {

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_video, null);


        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
