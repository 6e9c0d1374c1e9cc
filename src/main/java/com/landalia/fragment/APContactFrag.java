/*
 * Declares only the ChangeMode callback interface and adds no fragment behaviour.
 */
package com.landalia.fragment;

import android.support.v4.app.Fragment;

/**
 * AP模式设备页
 */
public class APContactFrag extends Fragment {

    public interface ChangeMode {
        void OnChangeMode();
    }
}
