/*
 * Runs the account tab. It shows the current user's name and avatar, the app version, and a
 * collapsing header whose tint and icon sizes follow the AppBarLayout scroll offset. Taps come in
 * through the ButterKnife-bound onViewClicked and open other screens. The device entries first
 * read the saved Bluetooth address from SharedPreferenceUtils and require Bleutils to report it
 * connected, and most also refuse while ImageUtils.isInAnimation is set. An EventBus message with
 * code 12 re-reads the user record; the subscription is made in onCreateView and removed in
 * onDestroyView, so each view lifetime holds one registration.
 */
package com.zalleren.jchealth_aijiu.public_fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.zxing.client.android.CaptureActivity2;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseFragment;
import com.zalleren.jchealth_aijiu.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.EventMsg;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.AiJiuMianActivity;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.AutoSettingActivity;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.ClockMianActivity;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.SettingActivity;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.Steps_and_Sleep_SettingActivity;
import com.zalleren.jchealth_aijiu.project.watch_2051.ZhinanActivity;
import com.zalleren.jchealth_aijiu.public_activity.AboutAsActivity;
import com.zalleren.jchealth_aijiu.public_activity.MemberHealthActivity;
import com.zalleren.jchealth_aijiu.public_activity.PersonalInformationActivity;
import com.zalleren.jchealth_aijiu.public_activity.QuestionFeedbackActivity;
import com.zalleren.jchealth_aijiu.utils.ImageUtils;
import com.zalleren.jchealth_aijiu.utils.PermissionsUtils;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.bleutils.Bleutils;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;
import com.zalleren.jchealth_aijiu.views.public_views.SmartScrollView;
import com.tencent.bugly.beta.Beta;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */


public class MeFragment extends BaseFragment {
    final  int REQUEST_CODE_UPDATE = 9001;

    /**
     * These package-visible fields are written by MeFragment_ViewBinding when ButterKnife.bind
     * runs in onCreateView and set back to null by its unbind. They are null outside that window.
     */
    @BindView(R.id.RadioGroup_rt)
    RelativeLayout RadioGroup_rt;
    @BindView(R.id.bottom_rt)
    RelativeLayout  bottom_rt ;
    @BindView(R.id.bottom_ll)
    RelativeLayout  bottom_ll ;
    @BindView(R.id.account_management)
    TextView account_management  ;
    @BindView(R.id.user_img)
    ImageView   user_img ;
    @BindView(R.id.app_version)
    TextView app_version  ;
    @BindView(R.id.user_phone)
    MultiplTextView  user_phone ;
    @BindView(R.id.me_NestedScrollView)
    SmartScrollView   me_NestedScrollView ;
    @BindView(R.id.id_appbarlayout)
    AppBarLayout    id_appbarlayout ;

    /**
     * EventMsg            .getMsgCode()
     * 12 刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMsg eventMsg) {
        // Only code 12 is handled: it reloads the name and avatar through upuser. ThreadMode.MAIN
        // delivers it on the main thread, where view writes are allowed. Other codes fall through
        // with no effect.
        switch (eventMsg.getMsgCode()) {
            case 12:
                upuser();
                break;
        }
    }

    public MeFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    //用于Fragment Layout的绑定
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        // Binding has to come before initView, which reads bound fields such as id_appbarlayout,
        // user_img and app_version.
        ButterKnife.bind(this, view);//绑定注解
        // Registration is made once per created view and paired with the unregister in
        // onDestroyView. EventBus throws if the same subscriber is registered twice without
        // unregistering.
        EventBus.getDefault().register(this);
        initView();

        return view;
    }

    /**
     * Looks up the user row for NetWorkUtil.getUserId() through UserInfoDaoManager. A null or
     * empty name (TextUtils.isEmpty) shows the R.string.name placeholder instead.
     */
    private void upuser() {
        ImageUtils.SettingRoundImg(requireActivity(), user_img, 1);
        user_phone.setText(TextUtils.isEmpty(UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId()).getName()) ? getString(R.string.name) : UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId()).getName());
        // account_management is hidden for any locale Utils.isZh rejects, and nothing in this
        // class makes it visible again.
        if (!Utils.isZh(requireActivity())){
            account_management.setVisibility(View.GONE);
        }
    }

    /**
     *
     * 初始化数据
     */
    private void initView() {
        upuser();

        // Every change below is driven by f = |verticalOffset| / totalScrollRange, which runs from
        // 0 with the header fully expanded to 1 fully collapsed.
        id_appbarlayout. addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // f is handed to Utils.changeAlpha as the alpha fraction for each bar's fixed colour,
            // so both backgrounds follow the scroll position.
            bottom_ll.setBackgroundColor(Utils.changeAlpha(Color.parseColor("#f6f6f6"), Math.abs(verticalOffset * 1.0f) / (float) appBarLayout.getTotalScrollRange()));
            RadioGroup_rt.setBackgroundColor(Utils.changeAlpha(Color.parseColor("#5DC2D0"), Math.abs(verticalOffset * 1.0f) / (float) appBarLayout.getTotalScrollRange()));
            // The size shrinks linearly from 10 × dp_5_5 at f = 0 to 0 at f = 1. For example, f =
            // 0.5 gives 5 × dp_5_5 and f = 0.8 gives 2 × dp_5_5.
            float dp_5 = (10.0f - Math.abs(verticalOffset * 1.0f) / (float) appBarLayout.getTotalScrollRange() * 10.0f) * requireActivity().getResources().getDimension(R.dimen.dp_5_5);
            // account_management gets the unclamped size, so it can reach 0 pixels when fully
            // collapsed. intValue drops the fractional part.
            ImageUtils.SettingImageViewHW(account_management, Float.valueOf(dp_5).intValue(), Float.valueOf(dp_5).intValue());
            // Only user_img is floored at dp_30, so the avatar keeps at least that size once the
            // computed value falls below it.
            if (dp_5 <= requireActivity().getResources().getDimension(R.dimen.dp_30)) {
                dp_5 = requireActivity().getResources().getDimension(R.dimen.dp_30);
            }
            ImageUtils.SettingImageViewHW(user_img, Float.valueOf(dp_5).intValue(), Float.valueOf(dp_5).intValue());
        });
        // The label string is followed directly by Utils.getAppVersion's text, with no separator
        // added here.
        app_version.setText(getString(R.string.app_version) + Utils.getAppVersion(requireActivity()));
    }

    /**
     *
     * 事件监听
     */
    @OnClick({R.id.abuts, R.id.me_order_rt, R.id.me_there_rt, R.id.me_setting_rt, R.id.me_help_rt, R.id.me_aboutus_rt, R.id.me_check_updta_rt, R.id.me_scan_code_rt, R.id.naozhongshezhi, R.id.RadioGroup_img, R.id.me_msg_rt, R.id.me_data_rt, R.id.me_info_rt, R.id.me_memberhealth_rt})
    public void onViewClicked(View view) {
        // Each case maps one clicked id to an action. Ids bound in the binding class but matched
        // by no case, such as RadioGroup_img, fall through with no action.
        switch (view.getId()) {
            case R.id.me_memberhealth_rt://亲友管理

                startActivity(MemberHealthActivity.class);
                break;
            case R.id.me_info_rt://个人信息
                startActivity(PersonalInformationActivity.class);

                break;

            case R.id.abuts:
                //关于我们
                Intent intent = new Intent(requireActivity(), AboutAsActivity.class);
                // Both about entries open AboutAsActivity and differ only in this TYPE extra: 0
                // here and 4 for me_aboutus_rt.
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE", 0);
                startActivity(intent);
                break;
            case R.id.naozhongshezhi://闹钟设置
                // While ImageUtils.isInAnimation is true, the tap only shows the wait toast
                // ("syncing data, please wait"). The same gate guards me_data_rt, me_order_rt and
                // me_setting_rt.
                if (!ImageUtils.isInAnimation) {
                    // An empty or null saved address ends the tap silently, with no toast, unlike
                    // the disconnected case below.
                    if (TextUtils.isEmpty(SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"))) {
                        return;
                    }
                    // Bleutils.Bleisconted is asked about that saved address. Only a connected
                    // device opens the screen; otherwise the disconnected toast is shown.
                    if (Bleutils.Bleisconted(SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"))) {
                        startActivity(ClockMianActivity.class);

                    } else {
                        showToast(getResources().getString(R.string.Bluetooth_Disconnected));
                    }
                }else {
                    showToast("同步数据中,请稍后");
                }
                break;

            case R.id.me_msg_rt://指南
                startActivity(ZhinanActivity.class);
                break;

            case R.id.me_data_rt:
                // Same sequence as the alarm entry: sync flag, then saved address, then
                // connection, before AiJiuMianActivity opens.
                if (!ImageUtils.isInAnimation) {
                    if (TextUtils.isEmpty(SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"))) {
                        return;
                    }
                    if (Bleutils.Bleisconted(SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"))) {
                        startActivity(AiJiuMianActivity.class);

                    } else {
                        showToast(getResources().getString(R.string.Bluetooth_Disconnected));
                    }
                }else {
                    showToast("同步数据中,请稍后");
                }
                break;

            case R.id.me_order_rt:// 自动设置
                if (!ImageUtils.isInAnimation) {
                    if (TextUtils.isEmpty(SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"))) {
                        return;
                    }
                    if (Bleutils.Bleisconted(SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"))) {
                        Intent intent_st = new Intent(requireActivity(), AutoSettingActivity.class);
                        // The address is read from SharedPreferenceUtils again and passed as the
                        // device-address extra to the settings screen.
                        intent_st.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"));
                        startActivity(intent_st);

                    } else {
                        showToast(getResources().getString(R.string.Bluetooth_Disconnected));
                    }
                }else {
                    showToast("同步数据中,请稍后");
                }
                break;
            case R.id.me_there_rt://步数与睡眠设置
                // This entry checks only the saved address and the connection;
                // ImageUtils.isInAnimation is not consulted here.
                if (TextUtils.isEmpty(SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"))) {
                    return;
                }
                if (Bleutils.Bleisconted(SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"))) {
                    Intent intent_st = new Intent(requireActivity(), Steps_and_Sleep_SettingActivity.class);
                    intent_st.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"));
                    startActivity(intent_st);
                } else {
                    showToast(getResources().getString(R.string.Bluetooth_Disconnected));
                }


                break;
            //设置


            case R.id.me_setting_rt:
                // Settings needs neither a saved address nor a connection. Whatever string is
                // stored, possibly empty, is forwarded as the extra.
                if (!ImageUtils.isInAnimation) {
                    Intent set_intent = new Intent(requireActivity(), SettingActivity.class);
                    set_intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567Item_devicesaddress", SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS"));
                    startActivity(set_intent);
                }else {
                    showToast("同步数据中,请稍后");
                }
                break;

            case R.id.me_help_rt:

                startActivity(QuestionFeedbackActivity.class);

                break;
            case R.id.me_aboutus_rt://关于我们
                Intent intent_aboutus = new Intent(requireActivity(), AboutAsActivity.class);
                intent_aboutus.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE", 4);
                startActivity(intent_aboutus);
                break;
            case R.id.me_check_updta_rt:
                loadUpgradeInfo();
                break;

            case R.id.me_scan_code_rt://扫码

                // The camera permission is requested through PermissionsUtils. The scanner opens
                // only from onSuccess, and a refusal shows the permission toast.
                PermissionsUtils.getPermission_CAMERA(requireActivity(), new PermissionsUtils.PermissionsUtilsListener() {
                    @Override
                    public void onSuccess() {
                        startActivity(CaptureActivity2.class);
                    }

                    @Override
                    public void onfail() {
                        showToast(getResources().getString(R.string.jurisdiction));
                    }
                });
                break;


        }
    }

    /**
     * 检查升级
     */
    private void loadUpgradeInfo() {

        // Without a network the check is skipped and a toast says why. Otherwise Beta.checkUpgrade
        // starts the upgrade check.
        if (!NetWorkUtil.checkNetWork(requireActivity())) {
            showToast(requireActivity().getString(R.string.Network_not_availa));
            return;
        }
        Beta.checkUpgrade();
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView, so a recreated view can register again and no
        // events reach a destroyed view's fields.
        EventBus.getDefault().unregister(this);
    }


}
