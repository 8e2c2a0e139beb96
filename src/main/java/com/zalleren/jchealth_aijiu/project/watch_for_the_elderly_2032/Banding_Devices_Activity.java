/*
 * Collects the details needed to bind a watch to the current user: a nickname, the relationship to
 * the wearer, the wearer's name and a phone number with a country code. init reads the admin flag
 * and watchId extras, picks the title and button text from the flag, and fills the nickname and
 * phone from the local user record and the country code from shared preferences. The relationship
 * comes back from RelationshipActivity and the country from the CountryPage picker. The next
 * button checks the fields in order and fills user2032. Message code 32 on the event bus closes
 * the screen.
 */
package com.zalleren.jchealth_aijiu.project.watch_for_the_elderly_2032;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.smssdk.SMSSDK;

import com.zallelin.countrylibrary.CountryPage;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth_aijiu.model.publicmode.EventMsg;
import com.zalleren.jchealth_aijiu.model.publicmode.UserInfo;
import com.zalleren.jchealth_aijiu.model.watch_for_the_elderly_2032.Relationship;
import com.zalleren.jchealth_aijiu.model.watch_for_the_elderly_2032.User2032;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.utils.ImageUtils;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth_aijiu.utils.dialog.DialogMian;
import com.zalleren.jchealth_aijiu.views.EditTextWithDelete;
import com.mob.tools.FakeActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Banding_Devices_Activity extends BaseActivity {


    protected Unbinder unbinder;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.relationship)
    TextView relationship;
    @BindView(R.id.countryCode_text)
    TextView countryCode_text;
    @BindView(R.id.et_phonenumber)
    EditTextWithDelete et_phonenumber;
    @BindView(R.id.et_othername)
    EditTextWithDelete et_othername;
    @BindView(R.id.userimg)
    AppCompatImageView userimg;
    @BindView(R.id.name_Not_set)
    TextView name_Not_set;
    @BindView(R.id.bangding_next)
    Button bangding_next;
    /**
     * Loaded from resources at bind time and passed whole to RelationshipActivity.
     */
    @BindArray(R.array.relationship_array)
    String[] relationship_array;




    /**
     * Kept in the "00code-" form that getCountryCode writes, for example "0086-". Submit puts it
     * in front of the phone number, and init replaces this default with the value from shared
     * preferences.
     */
    private String countryCode = "001-";// 国家代码
    /**
     * Read from the intent extra. True gives the admin title and a next-step button; false gives
     * the user-info title and a start button.
     */
    protected boolean administrators = false;

    /**
     * Created fresh in init and filled only when the next button passes every check.
     */
    User2032 user2032;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMsg msg) {
        switch (msg.getMsgCode()) {
            case 32:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void init() {
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this);
        user2032 = new User2032();
        StatusBarUtil.setStatusBarDarkTheme(this, true);

        administrators = getIntent().getBooleanExtra("zallelin_jchealth_aijiu_app_newapp_1234567administrators", false);
        watchId=getIntent().getStringExtra("watchId");

        if (administrators) {
            title.setText(R.string.info_administrators);  //设置页面标题
            bangding_next.setText(R.string.next_step);
        } else {
            bangding_next.setText(R.string.bangding_satrt);
            title.setText(R.string.hx_userinfo);  //设置页面标题
        }

        // Falls back to R.string.DefaultCountryCode when no code has been saved.
        countryCode = SharedPreferenceUtils.getString("zallelin_jchealth_aijiu_app_newapp_1234567style_jchealth_countryCode", getString(R.string.DefaultCountryCode));
        // Example: "0086-" gives "0086", then "86", shown as "+86". Only leading '0's are
        // removed.
        countryCode_text.setText("+" + countryCode.split("-")[0].replaceFirst("^0+", ""));
        //设置输入框不可以输入空格
        Utils.setEditTextInhibitInputSpace(et_phonenumber);


        ImageUtils.SettingRoundImg(this, userimg, 2);
        //设置昵称
        UserInfo userInfo = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
        // With no local record for the current user id, the nickname and phone fields stay empty.
        if (userInfo != null) {
            String nickn = userInfo.getName();
            String phone = userInfo.getPhone();
            if (!TextUtils.isEmpty(nickn)) {
                // Spaces are removed, then the name goes to Utils.handleText with a limit of 6 for
                // a Chinese locale and 12 otherwise.
                if (Utils.isZh(this)) {
                    name_Not_set.setText(Utils.handleText(nickn.replace(" ", ""), 6));
                } else {
                    name_Not_set.setText(Utils.handleText(nickn.replace(" ", ""), 12));
                }
            }

            if (!TextUtils.isEmpty(phone)) {
                // Expects the stored phone in the "code-number" form that submit builds, so
                // "0086-12345" leaves "12345" in the field.
                et_phonenumber.setText(phone.split("-")[1]);
            }
        }
    }
    @Override
    public int layoutId() {
        return R.layout.mian_2032_bangding;
    }

    @OnClick({R.id.back, R.id.name_Rt, R.id.bangding_next,R.id.countryCode_Rt,R.id.relationship_Rt})
    public void onViewClicked(View view) {
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.name_Rt:
                DialogMian.setNameHX(this,name_Not_set);
                break;
            case R.id.bangding_next: {
                // The checks run in the order nickname, relationship, wearer's name, phone; the
                // first one that fails shows its toast and stops the step.
                if (TextUtils.isEmpty(name_Not_set.getText())) {
                    showToast(getString(R.string.input_new_nick_hint));
                    return;
                }

                if (-1==position) {
                    showToast(getString(R.string.guanxi_chose));
                    return;
                }

                if (TextUtils.isEmpty(et_othername.getText())) {
                    showToast(getString(R.string.other_nikename_tip));
                    return;
                }

                if (TextUtils.isEmpty(et_phonenumber.getText())) {
                    showToast(getString(R.string.input_phone_2032));
                    return;
                }
                user2032.setNickname(name_Not_set.getText().toString());

                // position is zero-based from the picker and the stored kinship is one-based, so
                // position 2 gives 3.
                user2032.setKinship(position+1);
                // For example, countryCode "0086-" and number "12345" give "0086-12345".
                user2032.setPhone(countryCode + et_phonenumber.getText().toString());
                String otherNickname = et_othername.getText().toString();

                otherNickname = otherNickname.replace(" ", "");

            }
                break;
            case R.id.countryCode_Rt:
               getCountryCode();
                break;
            case R.id.relationship_Rt:
                startActivityForResult(new Intent(this, RelationshipActivity.class).putExtra("zallelin_jchealth_aijiu_app_newapp_1234567relationship", relationship_array), 6544);
                break;
            default:
                break;

        }
    }


    private void getCountryCode() {
        CountryPage countryPage = new CountryPage();
        //	设置国家标识
        countryPage.setCountryId("1");
        countryPage.showForResult(this, null, new FakeActivity() {

            @Override
            public void onResult(HashMap<String, Object> data) {
                super.onResult(data);

                // Acts only when the picker returns an id together with a result of 1; otherwise
                // the current code stays.
                if (data != null && data.get("id") != null) {
                    String id = (String) data.get("id");
                    int is = (int) data.get("result");
                    if (is == 1) {
                        // Index 1 of the SMSSDK country entry is used as the dialing code: "86"
                        // shows "+86" and stores "0086-", the form that init and submit expect.
                        // The choice updates only this field, not shared preferences.
                        String[] country = SMSSDK.getCountry(id);

                        countryCode_text.setText("+" + country[1]);
                        countryCode = "00" + country[1] + "-";
                    }
                }

            }

        });

    }

    /**
     * -1 means no relationship has been chosen yet, which blocks the next button; onActivityResult
     * sets it from the picked Relationship.
     */
    int position=-1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(6544==resultCode){
            if(data.getSerializableExtra("date")!=null){
                Relationship relationship1=(Relationship) data.getSerializableExtra("date");
                relationship.setText(relationship1.getData());
                position=relationship1.getPosition();
            }

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register in init.
        EventBus.getDefault().unregister(this);

        if (!administrators) {
            if (user2032 != null) {
                user2032 = null;
            }
        }

        Utils.Unband(unbinder);
    }

    String watchId="";


}
