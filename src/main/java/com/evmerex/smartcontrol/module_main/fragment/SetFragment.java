/*
 * Settings screen that shows the current cache size and routes taps on feedback, about, help,
 * wipe-cache, language and log-off rows through one onClick switch. Wiping the cache and logging
 * off are each confirmed in a dialog first. Changing language takes two requests: fetch the
 * supported languages, pick one from a list dialog, send the switch for the current user, then
 * switch the hosting NavigationAct's language, recreate it and post EventLanguageChange. Logging
 * off calls the server, then clears the session, opens LoginAct, posts EventLogout and finishes
 * the host.
 */
package com.evmerex.smartcontrol.module_main.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.widget.NormalListDialog;
import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.adapter.LanguageAdapter;
import com.evmerex.smartcontrol.framework.RobotApplication;
import com.evmerex.smartcontrol.framework.config.KeywordConfig;
import com.evmerex.smartcontrol.framework.fragment.BaseFragment;
import com.evmerex.smartcontrol.framework.network.OnCompleteListener;
import com.evmerex.smartcontrol.framework.network.Request;
import com.evmerex.smartcontrol.framework.network.RequestMaker;
import com.evmerex.smartcontrol.framework.parser.SubBaseParser;
import com.evmerex.smartcontrol.framework.response.BaseResponse;
import com.evmerex.smartcontrol.framework.response.SubBaseResponse;
import com.evmerex.smartcontrol.framework.tool.DataCleanManager;
import com.evmerex.smartcontrol.framework.tool.ListUtils;
import com.evmerex.smartcontrol.framework.tool.SkipUtils;
import com.evmerex.smartcontrol.javabean.EventLanguageChange;
import com.evmerex.smartcontrol.javabean.EventLogout;
import com.evmerex.smartcontrol.javabean.LanguageBean;
import com.evmerex.smartcontrol.javabean.ResLanguageSup;
import com.evmerex.smartcontrol.module_login.LoginAct;
import com.evmerex.smartcontrol.module_main.NavigationAct;
import com.evmerex.smartcontrol.module_set.AboutUsAct;
import com.evmerex.smartcontrol.module_set.FeedBackAct;
import com.evmerex.smartcontrol.module_set.HelpAct;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**设置界面*/

public class SetFragment extends BaseFragment {


    /**
     * Bound in initView; re-read from DataCleanManager after every wipe so it shows the current
     * total.
     */
    @BindView(R.id.tv_cachesize)
    TextView tvCachesize;

    /**
     * Both animations are created in initData and used only by the wipe-cache dialog, so that
     * dialog relies on initData having run.
     */
    private BaseAnimatorSet mBasIn;
    private BaseAnimatorSet mBasOut;

    /**
     * Kept across taps so that tapping log off while the dialog is still showing does not open a
     * second one.
     */
    private NormalDialog dialog_quit;

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_set, null);
        // Binds against the inflated view, since the fragment's views live in that hierarchy, not
        // directly in the activity.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mBasIn = new BounceTopEnter();
        mBasOut = new SlideBottomExit();
        doSetCacheSize();
    }

    private void doSetCacheSize() {
        try {
            // If reading the size throws, the exception is printed and the label keeps whatever it
            // showed before.
            String strCacheSize = DataCleanManager.getTotalCacheSize(getActivity());
            tvCachesize.setText(strCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doWipeCacheTip() {
        final MaterialDialog dialog = new MaterialDialog(getContext());
        dialog.content(getString(R.string.set_dialog_cache_title))//
                .btnText(getString(R.string.set_dialog_cache_left), getString(R.string.set_dialog_cache_right))//
                .showAnim(mBasIn)//
                .dismissAnim(mBasOut)//
                .show();
        // The first listener only closes; the second clears all cache, re-reads the size so the
        // label shows the new total, then closes.
        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      dialog.dismiss();
                                  }
                              },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        DataCleanManager.clearAllCache(getContext());
                        doSetCacheSize();
                        dialog.dismiss();
                    }
                });
    }

    private void doLogOffTip() {
        // A new dialog is built only when none exists yet or the previous one is no longer
        // showing.
        if (dialog_quit==null ||!dialog_quit.isShowing()) {
            dialog_quit = new NormalDialog(getContext());
            dialog_quit.isTitleShow(false)
                    .bgColor(getResources().getColor(R.color.white_ff))
                    .cornerRadius(5)
                    .content(getString(R.string.set_dialog_quit_title))
                    .btnText(getString(R.string.set_dialog_quit_left), getString(R.string.set_dialog_quit_right))
                    .contentGravity(Gravity.CENTER)
                    .contentTextColor(getResources().getColor(R.color.major_black))
                    .dividerColor(Color.parseColor("#222222"))
                    .btnTextSize(15.5f, 15.5f)
                    .btnTextColor(getResources().getColor(R.color.major_blue), getResources().getColor(R.color.major_blue))
                    .widthScale(0.85f)
            .show();

            // The first button just closes; the second closes the dialog and then starts the
            // logout request.
            dialog_quit.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog_quit.dismiss();
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog_quit.dismiss();
                    doQuitApp();
                }
            });
        }
    }

    @Override
    @OnClick({R.id.rl_feedback, R.id.rl_aboutus, R.id.rl_help, R.id.rl_wipecache, R.id.rl_launch, R.id.btn_logoff})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_feedback:
                //用户反馈
                SkipUtils.start(getActivity(), FeedBackAct.class);
                break;
            case R.id.rl_aboutus:
                //关于我们
                SkipUtils.start(getActivity(), AboutUsAct.class);
                break;
            case R.id.rl_help:
                //帮助提示
                SkipUtils.start(getActivity(), HelpAct.class);
                break;
            case R.id.rl_wipecache:
                //清理缓存
                doWipeCacheTip();
                break;
            case R.id.rl_launch:
                //多语言
                doGetSupportLanguage();
                break;
            case R.id.btn_logoff:
                //注销
                doLogOffTip();
                break;
        }
    }

    private void doGetSupportLanguage() {
        // The list dialog opens only when the response holds a non-empty language list; a null or
        // empty list leaves the screen unchanged.
        Request request = RequestMaker.getInstance().getSysSetUp_Language_SupportRequest();
        getNetWorkDate(request, new SubBaseParser<ResLanguageSup>(ResLanguageSup.class),
                new OnCompleteListener<ResLanguageSup>(getActivity()) {
                    @Override
                    public void onSuccessed(ResLanguageSup result, String resultString) {
                        if (!ListUtils.isNullList(result.getObject())) {
                            doShowLanguageList(result.getObject());
                        }
                    }
                });
    }


    private void doShowLanguageList(final List<LanguageBean> list) {

        // The adapter and the item handler share the same list, so the clicked position indexes
        // straight into it.
        final NormalListDialog dialog = new NormalListDialog(getContext(), new LanguageAdapter(getActivity(),list));
        dialog.title(getString(R.string.set_language_dialog_title)).show(R.style.myDialogAnim);
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                LanguageBean bean = list.get(position);
                doChangeLanguage(bean);
                dialog.dismiss();
            }
        });
    }

    private void doChangeLanguage(final LanguageBean bean) {

        // Requires a logged-in user, because the stored user id is sent along with the chosen
        // language key.
        String id = RobotApplication.app.getUserInfo().getId();
        Request request = RequestMaker.getInstance().getSysSetUp_Language_SwitchRequest(bean.getKey(), id);

        getNetWorkDate(request, new SubBaseParser<SubBaseResponse>(SubBaseResponse.class),
                new OnCompleteListener<SubBaseResponse>(getActivity()) {
                    @Override
                    public void onSuccessed(SubBaseResponse result, String resultString) {

                        // The app language changes only after the server accepts the switch; the
                        // server key is first converted by KeywordConfig.convLanguage.
                        changeAppLanguage(KeywordConfig.convLanguage(bean.getKey()));

                    }
                });
    }

    private void changeAppLanguage(String language){
        // Assumes this fragment is hosted by NavigationAct; any other host makes the cast throw
        // ClassCastException.
        NavigationAct navigationAct = (NavigationAct)getActivity();
        navigationAct.switchLanguage(language);
        // Recreating reloads the host in the new language; other open screens learn of the change
        // only through the event posted next.
        navigationAct.recreate();

        //通知其他界面语言已切换，刷新文本
        EventBus.getDefault().post(new EventLanguageChange());

    }



    private void doQuitApp() {
        Request request = RequestMaker.getInstance().getUserControl_QuitAppRequest();
        // The progress dialog opened here is closed in the onCompleted override below, after its
        // base handling runs.
        showProgressDialog();
        getNetWorkDate(request, new SubBaseParser<SubBaseResponse>(SubBaseResponse.class),
                new OnCompleteListener(getActivity()) {
                    @Override
                    public void onSuccessed(BaseResponse result, String resultString) {
                        // 清除用户信息
                        softApplication.logout();
                        // 跳转到登录界面
                        SkipUtils.start(getActivity(), LoginAct.class);
                        //通知其他界面已注销
                        EventBus.getDefault().post(new EventLogout());
                        // Finishing the host comes last, after the session is cleared, LoginAct is
                        // started and the logout event is posted.
                        getActivity().finish();
                    }

                    @Override
                    public void onCompleted(BaseResponse result, String resultString) {
                        super.onCompleted(result, resultString);
                        dismissProgressDialog();
                    }
                });
    }
}
