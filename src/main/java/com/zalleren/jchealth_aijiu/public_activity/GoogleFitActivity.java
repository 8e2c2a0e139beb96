/*
 * Links the user's Google account to Google Fit and starts background recording of fitness data.
 * init builds the requested data-type scopes and labels the button "Connected" if they are already
 * granted. A tap on the button runs connectGoogle, which leads to the sign-in screen or to
 * Subscribe. Subscribe then asks for Fit permissions or calls subscriptionData. onActivityResult
 * resumes this chain after each external screen by its request code. The button label doubles as
 * the connected flag.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataType;
import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.utils.PermissionsUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;

public class GoogleFitActivity extends BaseActivity {


    @BindView(R.id.title)
    Button title;
    @BindView(R.id.buttonGoogleFit)
    Button buttonGoogleFit;


    /**
     * The same scopes are used in three places: init checks them, Subscribe checks and requests
     * them, and the grant is tested against them, so all three must stay in step.
     */
    private FitnessOptions fitnessOptions;
    private GoogleSignInAccount account;
    protected Unbinder unbinder;
    /**
     * The two request codes tell onActivityResult which screen returned, so they must differ.
     */
    private static final int GOOGLE_SIGN_IN = 122;
    private static final int GOOGLE_FIT_PERMISSIONS_REQUEST_CODE = 123;
    private static final String TAG = "GoogleFitActivity";

    @Override
    public int layoutId() {
        return R.layout.activity_google_fit;
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        // Binding must happen before title and buttonGoogleFit are touched below, or they would
        // still be null.
        this.unbinder = ButterKnife.bind(this);
        title.setText(getString(R.string.Googlefit));
        //添加需要请求的订阅授权
        fitnessOptions = FitnessOptions.builder()
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_HEART_POINTS, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_HEART_POINTS, FitnessOptions.ACCESS_READ)
                .build();
        //获取登录的Google账号
        account = GoogleSignIn.getLastSignedInAccount(this);
        //判断期间否需要授权
        if (account != null && GoogleSignIn.hasPermissions(account, fitnessOptions)) {
            // Once the label is set, onViewClicked ignores later taps.
            buttonGoogleFit.setText("Connected");
        }

    }

    @OnClick({R.id.back, R.id.buttonGoogleFit})
    public void onViewClicked(View view) {
        // Returns early when Utils.isFastClick reports this view id as tapped too recently.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.buttonGoogleFit:
                // Once connected, further taps do nothing.
                if (buttonGoogleFit.getText().equals("Connected"))
                    return;
                connectGoogle();
                break;
        }
    }

    public void connectGoogle() {
        try {
            // The account is read fresh because the user may have signed in or out since init. Any
            // exception is only printed.
            account = GoogleSignIn.getLastSignedInAccount(this);
            if (account == null) {
                // Sign-in result returns through onActivityResult with GOOGLE_SIGN_IN, which
                // continues at Subscribe.
                signIn();
            } else {
                Subscribe();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void signIn() {
        // Requests a default sign-in plus email only. The Fit scopes are asked for separately in
        // Subscribe.
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        GoogleSignInClient client = GoogleSignIn.getClient(this, googleSignInOptions);
        startActivityForResult(client.getSignInIntent(), GOOGLE_SIGN_IN);
    }

    private void Subscribe() {
        account = GoogleSignIn.getLastSignedInAccount(this);
        if (account == null)
            return;
        if (!GoogleSignIn.hasPermissions(account, fitnessOptions)) {
            // This shows the consent screen. The grant returns through onActivityResult with
            // GOOGLE_FIT_PERMISSIONS_REQUEST_CODE, which calls subscriptionData.
            GoogleSignIn.requestPermissions(this, GOOGLE_FIT_PERMISSIONS_REQUEST_CODE, account, fitnessOptions);
        } else {
            subscriptionData();
        }
    }

    private void subscriptionData() {
        // The label is set before any subscription has finished. Failures are only logged, so
        // "Connected" does not prove recording started.
        buttonGoogleFit.setText("Connected");
        //设置订阅
        subscribe(DataType.TYPE_STEP_COUNT_DELTA);
        subscribe(DataType.TYPE_DISTANCE_DELTA);
        // Heart rate is subscribed only after the runtime body-sensors permission is granted. If
        // it is refused, steps and distance are still recorded.
        PermissionsUtils.checkBODY_SENSORS(this, new PermissionsUtils.PermissionsUtilsListener() {
            @Override
            public void onSuccess() {
                subscribe(DataType.TYPE_HEART_RATE_BPM);
            }

            @Override
            public void onfail() {

            }
        });

    }


    private void subscribe(DataType dataType) {
        if (GoogleSignIn.getLastSignedInAccount(this) == null)
            return;
        // A Recording API subscription asks Fit to keep collecting this data type in the
        // background. The outcome is only written to the log.
        Fitness.getRecordingClient(this, GoogleSignIn.getLastSignedInAccount(this))
                .subscribe(dataType)
                //监听订阅成功
                .addOnSuccessListener(aVoid -> {
                    Log.e(TAG, "onSuccess: " + dataType.getName());
                })
                //监听订阅失败
                .addOnFailureListener(e -> {
                    Log.e(TAG, "onFailure: " + e.getMessage());
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result does nothing and leaves the label unchanged, so the user
        // can tap again.
        if (resultCode == RESULT_OK) {
            if (requestCode == GOOGLE_FIT_PERMISSIONS_REQUEST_CODE) {
                subscriptionData();
            } else if (requestCode == GOOGLE_SIGN_IN) {
                Subscribe();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the binding made in init through Utils.Unband.
        Utils.Unband(unbinder);
    }
}
