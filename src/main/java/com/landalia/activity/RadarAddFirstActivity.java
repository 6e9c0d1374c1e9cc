/*
 * Entry screen for adding a radar device, with three routes. A next button opens RadarAddActivity
 * with acoustic pairing off. An acoustic option asks for confirmation in a dialog, then opens the
 * same screen with it on. An icon toggles a popup of other add methods, QR code or manual entry.
 * The acoustic choice is written to a stored preference keyed "isNeedAcoustic" rather than to
 * Intent extras. The activity stays registered with EventBus from onCreate to onDestroy, and an
 * EventYSeeAddResult closes it.
 */
package com.landalia.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.javabean.EventYSeeAddResult;
import com.landalia.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RadarAddFirstActivity extends BaseActivity {
    Button next;
    ImageView back;
    private RelativeLayout rlRoot;
    private ImageView ivOtherAddWay;
    private LinearLayout llAddPop;
    private NormalDialog dialog_acoustic;
    //自定义动画 悬浮框
    Animation animation_out;
    Animation animation_in;
    /**
     * True means the popup is treated as hidden; every path that shows or hides llAddPop updates
     * this flag so the toggle icon and root touch act on the right state.
     */
    private boolean isHideAdd = true;
    private Context mContext;
    private RelativeLayout rlQRAdd;
    private RelativeLayout rlManualAdd;
    private RelativeLayout acoustic_add;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radar_add_first);
        // Paired with the unregister in onDestroy; without it eventAddDevResult never receives
        // events.
        EventBus.getDefault().register(this);
        mContext = this;
        next=findViewById(R.id.next);
        back=findViewById(R.id.back_btn);
        rlRoot = findViewById(R.id.rl_root);
        ivOtherAddWay = findViewById(R.id.iv_otherway);
        llAddPop = findViewById(R.id.layout_add);
        rlQRAdd = findViewById(R.id.qr_add);
        rlManualAdd = findViewById(R.id.manually_add);
        acoustic_add=findViewById(R.id.acoustic_add);
        // animation_out (scale_amplify) is played by showAdd and animation_in (scale_narrow) by
        // hideAdd.
        animation_out = AnimationUtils.loadAnimation(mContext, R.anim.scale_amplify);
        animation_in = AnimationUtils.loadAnimation(mContext, R.anim.scale_narrow);
        // One dialog instance is kept and restyled on every acoustic tap rather than rebuilt.
        dialog_acoustic = new NormalDialog(this);
        setListener();

    }

    private void setListener() {
        rlRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the root closes an open popup; returning false leaves the event
                // unconsumed so the touched view still handles it.
                if (!isHideAdd) {
                    hideAdd();
                }
                return false;
            }
        });
        ivOtherAddWay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isHideAdd) {
                    showAdd();
                } else {
                    hideAdd();
                }
            }
        });
        rlQRAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the popup without animation and resets the flag so the next icon tap shows
                // it again.
                llAddPop.setVisibility(View.GONE);
                isHideAdd = true;
                Intent go_qr = new Intent(mContext, QRcodeActivity.class);
                mContext.startActivity(go_qr);
            }
        });

        rlManualAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llAddPop.setVisibility(View.GONE);
                isHideAdd = true;
                // Logs an analytics event before opening manual entry; the QR route logs none.
                MobclickAgent.onEvent(mContext, getString(R.string.um_adddev_ysee_manual));
                Intent add_contact = new Intent(mContext, AddContactActivity.class);
                mContext.startActivity(add_contact);
            }
        });
        acoustic_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_acoustic.isTitleShow(false).bgColor(getResources().getColor(R.color.white_ff)).cornerRadius(5).content(getString(R.string.ysee_ishave_pickup))
                        .btnText(getString(R.string.set_dialog_quit_left), getString(R.string.set_dialog_quit_right)).contentGravity(Gravity.CENTER)
                        .contentTextColor(getResources().getColor(R.color.major_black))
                        .dividerColor(Color.parseColor("#222222")).btnTextSize(15.5f, 15.5f)
                        .btnTextColor(getResources().getColor(R.color.major_blue), getResources().getColor(R.color.major_blue)).widthScale(0.85f)
                        .show();
                // Listeners are attached after show(); the left button only closes the dialog, the
                // right one continues with acoustic pairing.
                dialog_acoustic.setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog_acoustic.dismiss();
                            }
                        },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog_acoustic.dismiss();
                                Intent it = new Intent();
                                it.setClass(mContext, RadarAddActivity.class);
                                // The flag is stored before startActivity so the value is in place
                                // when the next screen starts.
                                SPUtils.put(RadarAddFirstActivity.this,"isNeedAcoustic",true);
                                startActivity(it);
                            }
                        }
                );
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent();
                it.setClass(mContext, RadarAddActivity.class);
                // Explicitly stores false so an earlier acoustic choice does not carry over to the
                // plain next path.
                SPUtils.put(RadarAddFirstActivity.this,"isNeedAcoustic",false);
                startActivity(it);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    @Override
    public int getActivityInfo_2() {
        // Returns a fixed constant to the BaseActivity hook.
        return 55;
    }

    /**
     * Called by EventBus when an add result is posted while this screen is registered, and simply
     * closes it.
     */
    @Subscribe
    public void eventAddDevResult(EventYSeeAddResult event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void hideAdd() {
        // The shrink animation starts but visibility is set to GONE at once in the same call.
        llAddPop.startAnimation(animation_in);
        llAddPop.setVisibility(View.GONE);
        isHideAdd = true;
    }

    public void showAdd() {
        // Made visible before the animation starts so the grow animation plays on a shown view.
        llAddPop.setVisibility(View.VISIBLE);
        // start the show animation
        llAddPop.startAnimation(animation_out);
        isHideAdd = false;
    }
}
