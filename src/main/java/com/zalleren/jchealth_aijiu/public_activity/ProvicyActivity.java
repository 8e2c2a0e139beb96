/*
 * Shows the privacy policy as HTML with clickable links and records the user's choice. Agreeing
 * sets RESULT_OK, reports consent to MobSDK, stores true in shared preferences and closes the
 * screen. Declining stores false and ends the process; unless the launch extra type is "0", it
 * first sends the user to the home screen. The back key is swallowed, so one of the two buttons
 * must be used, and tapping the title opens AboutAsActivity.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.mob.MobSDK;

public class ProvicyActivity extends AppCompatActivity {
    @BindView(R.id.tv_proivcy)
    TextView tvProivcy;
    private static final String TAG = "ProvicyActivity";
    String type = "0";
    protected Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 26 the platform rejects a fixed orientation for translucent or floating
        // activities, so orientation is left unspecified there. Everywhere else it is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && Utils.isTranslucentOrFloating(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Utils.TranslucentStatusBar(this);

        // init later sets the opposite value, and that later call is the one that takes effect.
        StatusBarUtil.setStatusBarDarkTheme(ProvicyActivity.this, false);

        setContentView(R.layout.activity_provicy);

        init();
    }


    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(ProvicyActivity.this, true);
        unbinder = ButterKnife.bind(this);
        // LinkMovementMethod makes the links inside the HTML policy text respond to taps.
        tvProivcy.setText(Html.fromHtml(getString(R.string.provicy)));
        tvProivcy.setMovementMethod(LinkMovementMethod.getInstance());
        // If the extra is absent, type becomes null. Because null does not equal "0", declining
        // then takes the path that goes to the home screen.
        type = getIntent().getStringExtra("type");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true consumes the back key, so the policy cannot be dismissed without
        // choosing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.bt_agree, R.id.bt_unagree, R.id.tv_title})
    public void onViewClicked(View view) {
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.bt_agree:
                setResult(RESULT_OK);
                MobSDK.submitPolicyGrantResult(true, null);
                // Agreeing and declining write the same preference key, with true here and false
                // on decline.
                SharedPreferenceUtils.setSpBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Agree_Provicy", true);
                finish();
                break;
            case R.id.bt_unagree:
                SharedPreferenceUtils.setSpBoolean("zallelin_jchealth_aijiu_app_newapp_1234567Agree_Provicy", false);
                if ("0".equals(type)) {
                    // When type is "0", declining exits at once with status 0.
                    System.exit(0);
                } else {
                    // For any other type, declining launches the home screen in a new task and
                    // then exits with status 1.
                    Intent intent1 = new Intent(Intent.ACTION_MAIN);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent1.addCategory(Intent.CATEGORY_HOME);
                    startActivity(intent1);
                    System.exit(1);
                }
                break;
            case R.id.tv_title:
                Intent intent = new Intent(ProvicyActivity.this, AboutAsActivity.class);
                // Passes 4 under the TYPE key, which AboutAsActivity receives as an int extra.
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE", 4);
                startActivity(intent);
                break;

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings that were created in init.
        Utils.Unband(unbinder);
    }
}
