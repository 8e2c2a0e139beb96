/*
 * Shows the report for one stored measurement record. init binds the views with ButterKnife and
 * loads a HistoryData record from HistoryDaoManager by user id, the saved device address and the
 * start time passed in the launching intent. It then writes the date header and calls jianyi,
 * which sorts each score into low, normal or high and fills the matching texts, status labels,
 * images and gauge views. historyData is the state that every later step reads, so it must be
 * loaded before jianyi or any click handler runs. Clicks open per-metric tip dialogs, export a CSV
 * or PDF file, open EcgPpgPdfActivity in mode 0 or 1, or pass a ShareInfo built from the record to
 * ShareActivity.
 */
package com.zalleren.jchealth_aijiu.project.ecg_stick_1791;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.db.daoManager.ecg_stick_1791.HistoryDaoManager;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.HistoryData;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.ShareInfo;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.project.ecg_stick_1791.dialogutils.DialogUtils;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.PdfUtils;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.BianyiView;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.HeartView;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.PinaoView;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.XingfenView;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.YaliView;

public class ReportActivity extends BaseActivity {
    @BindView(R.id.acg_heart_value)
    TextView avg_heart_value;
    @BindView(R.id.heart_status)
    TextView heart_status_text;
    @BindView(R.id.heart_status_img)
    AppCompatImageView heart_status_img;
    @BindView(R.id.jiedu_heart)
    TextView jiedu_heart_text;
    @BindView(R.id.jianyi_heart)
    TextView jianyi_heart_text;
    @BindView(R.id.heartView)
    HeartView heartView;
    @BindView(R.id.yali_value)
    TextView yali_value;
    @BindView(R.id.jiedu_yali)
    TextView jiedu_yali_text;
    @BindView(R.id.jianyi_yali)
    TextView jianyi_yali_text;
    @BindView(R.id.yaliView)
    YaliView yaliView;
    @BindView(R.id.yali_status)
    TextView yali_status_text;
    @BindView(R.id.pinao_value)
    TextView pinao_value;
    @BindView(R.id.jiedu_pinao)
    TextView jiedu_pinao_text;
    @BindView(R.id.jianyi_pinao)
    TextView jianyi_pinao_text;
    @BindView(R.id.paonaoView)
    PinaoView paonaoView;
    @BindView(R.id.jiedu_xingfen)
    TextView jiedu_xingfen_text;
    @BindView(R.id.jianyi_xingfen)
    TextView jianyi_xingfen_text;
    @BindView(R.id.xingfeng_value)
    TextView xingfeng_value;
    @BindView(R.id.xingfengView)
    XingfenView xingfengView;
    @BindView(R.id.bianyi_value)
    TextView bianyi_value;
    @BindView(R.id.bianyiView)
    BianyiView bianyiView;
    @BindView(R.id.jiedu_bianyi)
    TextView jiedu_bianyi_text;
    @BindView(R.id.jianyi_bianyi)
    TextView jianyi_bianyi_text;
    @BindView(R.id.yali1_status_img)
    AppCompatImageView yali1_status_img;
    @BindView(R.id.pinao_status)
    TextView pinao_status_text;
    @BindView(R.id.pinao_status_img)
    AppCompatImageView pinao_status_img;
    @BindView(R.id.xingfeng_status)
    TextView xingfeng_status_text;
    @BindView(R.id.xingfeng_status_img)
    AppCompatImageView xingfeng_status_img;
    @BindView(R.id.bianyi_status)
    TextView bianyi_status_text;
    @BindView(R.id.bianyi_status_img)
    AppCompatImageView bianyi_status_img;
    /**
     * Holds the binding made in init so that onDestroy can release it.
     */
    protected Unbinder unbinder;
    /**
     * Scratch strings that jianyi fills branch by branch and then copies into the matching
     * TextViews in one pass.
     */
    String jiedu_heart = "", jianyi_heart = "", jiedu_yali = "", jianyi_yali = "", jiedu_pinao = "", jianyi_pinao = "", jiedu_bianyi = "", jianyi_bianyi = "", jiedu_xingfeng = "", jianyi_xingfeng = "";
    /**
     * The record shown on this screen; set only in init and read by jianyi and by every click
     * handler.
     */
    HistoryData historyData;
    /**
     * Date header; its text is read back later as the date of the shared report.
     */
    @BindView(R.id.Several_weeks)
    TextView Several_weeks;
    @BindView(R.id.Several_weekstime)
    TextView Several_weekstime;

    @Override
    public int layoutId() {
        return R.layout.activity_report;
    }

    @Override
    public void init() {
        // Binding comes first because every following step writes to a bound view.
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        // The record is looked up only when the start-time extra is present, and that same string
        // is the key passed to findForBegindate together with the user id and the address saved in
        // shared preferences.
        if (getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567EcgPpg_dta") != null) {
            String mac = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
            historyData = HistoryDaoManager.findForBegindate(NetWorkUtil.getUserId(), mac, getIntent().getStringExtra("zallelin_jchealth_aijiu_app_newapp_1234567EcgPpg_dta"));
        }
        // The month array is indexed with getMonth minus 1, so a start time in month 3 picks entry
        // 2; the day number and the R.string.ri suffix follow it.
        Several_weeks.setText(getResources().getStringArray(R.array.month_string_array)[DateUtils.getMonth(historyData.getStartTime()) - 1] + DateUtils.getDay(historyData.getStartTime()) + getString(R.string.ri));
        // Weekday, two spaces, then the start time as HH:mm:ss, so a record started at 14:05:09
        // ends in "14:05:09".
        Several_weekstime.setText(DateUtils.getWeek(historyData.getStartTime(), this) +
                "  " + DateUtils.getFormatTimeString(DateUtils.getDateLong(historyData.getStartTime()), "HH:mm:ss"));
        jianyi();
    }

    /**
     * Maps each score of historyData to a band, picks that band's text, tip, status label and
     * image, and then pushes the texts, the numbers and the gauge values to the views.
     */
    private void jianyi() {
        // Cleared first so a repeat call cannot leave text from an earlier record in any field
        // that a branch fails to set.
        jiedu_heart = "";
        jianyi_heart = "";
        jiedu_yali = "";
        jianyi_yali = "";
        jiedu_pinao = "";
        jianyi_pinao = "";
        jiedu_xingfeng = "";
        jianyi_xingfeng = "";
        jiedu_bianyi = "";
        jianyi_bianyi = "";
        // Heart rate uses its own limits: below 60 is low, 60 to 100 inclusive is normal, above
        // 100 is high, so 100 counts as normal and 101 as high.
        if (60 > historyData.getAvgHeart()) {
            jiedu_heart = getResources().getString(R.string.heart_low);
            jianyi_heart = getResources().getString(R.string.heartTip_low);
            heart_status_img.setImageResource(R.mipmap.heart1);
        } else if ((60 <= historyData.getAvgHeart()) && (historyData.getAvgHeart() <= 100)) {
            jiedu_heart = getResources().getString(R.string.heart_nomor);
            jianyi_heart = getResources().getString(R.string.heartTip_nomor);
            heart_status_img.setImageResource(R.mipmap.heart2);
        } else {
            jiedu_heart = getResources().getString(R.string.heart_heigh);
            jianyi_heart = getResources().getString(R.string.heartTip_height);
            heart_status_img.setImageResource(R.mipmap.heart3);
        }
        // Stress, fatigue, excitement and the bianyi score share one banding: below 30 is low,
        // 30 to 70 is normal, and anything else falls to the high branch.
        if (historyData.getJingsheng() <= 29) {
            // Low branch; each of the four banded scores sets its jiedu text, jianyi tip, status
            // label and image the same way.
            jiedu_yali = getResources().getString(R.string.yaliRead_low);
            jianyi_yali = getResources().getString(R.string.yaliTip_low);
            yali_status_text.setText(getResources().getString(R.string.yali_low));
            yali1_status_img.setImageResource(R.mipmap.yali1);
        } else if ((30 <= historyData.getJingsheng()) && (historyData.getJingsheng() <= 70)) {
            jiedu_yali = getResources().getString(R.string.yaliRead_nomor);
            jianyi_yali = getResources().getString(R.string.yaliTip_nomor);
            yali_status_text.setText(getResources().getString(R.string.yali_nomor));
            yali1_status_img.setImageResource(R.mipmap.yali2);
        } else {
            jiedu_yali = getResources().getString(R.string.yaliRead_height);
            jianyi_yali = getResources().getString(R.string.yaliTip_height);
            yali_status_text.setText(getResources().getString(R.string.yali_height));
            yali1_status_img.setImageResource(R.mipmap.yali3);
        }

        // Written as 29 >= rather than 30 >, which gives the same split only while the value is a
        // whole number.
        if (29 >= historyData.getShengtipibei()) {
            jiedu_pinao = getResources().getString(R.string.PinaoRead_low);
            jianyi_pinao = getResources().getString(R.string.PinaoTip_low);
            pinao_status_text.setText(getResources().getString(R.string.pinao_low));
            pinao_status_img.setImageResource(R.mipmap.pinao1);
        } else if ((30 <= historyData.getShengtipibei()) && (historyData.getShengtipibei() <= 70)) {
            jiedu_pinao = getResources().getString(R.string.PinaoRead_nomor);
            jianyi_pinao = getResources().getString(R.string.PinaoTip_nomor);
            pinao_status_text.setText(getResources().getString(R.string.pinao_nomor));
            pinao_status_img.setImageResource(R.mipmap.pinao2);
        } else {
            jiedu_pinao = getResources().getString(R.string.PinaoRead_height);
            jianyi_pinao = getResources().getString(R.string.PinaoTip_height);
            pinao_status_text.setText(getResources().getString(R.string.pinao_height));
            pinao_status_img.setImageResource(R.mipmap.pinao3);
        }

        // This test is written as 30 >, so a fractional value such as 29.5 still lands in the low
        // band.
        if (30 > historyData.getXingfeng()) {
            jiedu_xingfeng = getResources().getString(R.string.xingfengRead_low);
            jianyi_xingfeng = getResources().getString(R.string.xingfengTip_low);
            xingfeng_status_text.setText(getResources().getString(R.string.xinfeng_low));
            xingfeng_status_img.setImageResource(R.mipmap.xingfeng1);
        } else if ((30 <= historyData.getXingfeng()) && (historyData.getXingfeng() <= 70)) {
            jiedu_xingfeng = getResources().getString(R.string.xingfengRead_nomor);
            jianyi_xingfeng = getResources().getString(R.string.xingfengTip_nomor);
            xingfeng_status_text.setText(getResources().getString(R.string.xinfeng_nomor));
            xingfeng_status_img.setImageResource(R.mipmap.xingfeng2);
        } else {
            jiedu_xingfeng = getResources().getString(R.string.xingfengRead_height);
            jianyi_xingfeng = getResources().getString(R.string.xingfengTip_height);
            xingfeng_status_text.setText(getResources().getString(R.string.xinfeng_height));
            xingfeng_status_img.setImageResource(R.mipmap.xingfeng3);
        }

        // The image order is reversed for this score: the low band shows bianyi3 and the high band
        // shows bianyi1, the opposite pairing of the other scores.
        if (29 >= historyData.getBianyi()) {
            jiedu_bianyi = getResources().getString(R.string.bianyiRead_low);
            jianyi_bianyi = getResources().getString(R.string.bianyiTip_low);
            bianyi_status_text.setText(getResources().getString(R.string.bianyi_low));
            bianyi_status_img.setImageResource(R.mipmap.bianyi3);
        } else if ((30 <= historyData.getBianyi()) && (historyData.getBianyi() <= 70)) {
            jiedu_bianyi = getResources().getString(R.string.bianyiRead_nomor);
            jianyi_bianyi = getResources().getString(R.string.bianyiTip_nomor);
            bianyi_status_text.setText(getResources().getString(R.string.bianyi_nomor));
            bianyi_status_img.setImageResource(R.mipmap.bianyi2);
        } else {
            jiedu_bianyi = getResources().getString(R.string.bianyiRead_height);
            jianyi_bianyi = getResources().getString(R.string.bianyiTip_height);
            bianyi_status_text.setText(getResources().getString(R.string.bianyi_height));
            bianyi_status_img.setImageResource(R.mipmap.bianyi1);
        }

        // Texts are written only after all the banding above, so each TextView receives the string
        // chosen by its branch.
        jiedu_heart_text.setText(jiedu_heart);
        jianyi_heart_text.setText(jianyi_heart);
        jiedu_yali_text.setText(jiedu_yali);
        jianyi_yali_text.setText(jianyi_yali);
        jiedu_pinao_text.setText(jiedu_pinao);
        jianyi_pinao_text.setText(jianyi_pinao);
        jiedu_xingfen_text.setText(jiedu_xingfeng);
        jianyi_xingfen_text.setText(jianyi_xingfeng);
        jiedu_bianyi_text.setText(jiedu_bianyi);
        jianyi_bianyi_text.setText(jianyi_bianyi);
        // The heart status label has no separate string and reuses the jiedu heart text.
        heart_status_text.setText(jiedu_heart);
        // Prefixing with "" makes the number a String; passing an int to TextView.setText would be
        // read as a resource id.
        avg_heart_value.setText("" + historyData.getAvgHeart());
        yali_value.setText("" + historyData.getJingsheng());
        pinao_value.setText(historyData.getShengtipibei() + "");
        // The text goes through Float.valueOf(...).intValue(), which drops any fraction, so 45.8
        // would show as 45, while the gauge below receives the unrounded value.
        xingfeng_value.setText(Float.valueOf(historyData.getXingfeng()).intValue() + "");
        bianyi_value.setText(historyData.getBianyi() + "");
        // Gauges get the raw record values, not the banded results.
        heartView.setValue(historyData.getAvgHeart());
        yaliView.setValue(historyData.getJingsheng());
        paonaoView.setValue(historyData.getShengtipibei());
        xingfengView.setValue(historyData.getXingfeng());
        bianyiView.setValue(historyData.getBianyi());

    }

    /**
     * One handler serves every listed view; pairs of ids such as a label and its tips icon lead to
     * the same action.
     */
    @OnClick({R.id.acg_heart, R.id.back_roport, R.id.acg_heart_tips, R.id.jsyai_tips, R.id.jsyai, R.id.share_myreport, R.id.pinaotext, R.id.pinao_tips, R.id.xingfengtext, R.id.xingfeng_tips, R.id.bianyitext, R.id.bianyi_tips, R.id.ecg_down, R.id.ecg_back, R.id.ppg_down, R.id.ppg_back})
    public void onViewClicked(View view) {
        // Returns at once when Utils.isFastClick reports a repeated click on this view id, so a
        // double tap cannot start two exports or two screens.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.ecg_down:
                // Exports the record as CSV with mode 0; this handler waits for no result.
                Utils.GetCsv(ReportActivity.this, historyData, 0);
                break;
            case R.id.ppg_down:
                // The progress dialog is shown before the PDF download starts and is closed only
                // inside its callback.
                showProgressDialog(getResources().getString(R.string.down_ing));
                PdfUtils.downecgFile(filepath -> {
                    // The dialog is closed before the path is checked, so it also goes away when
                    // the download returns an empty path; sharing happens only for a non-empty
                    // path.
                    disMissProgressDialog();
                    if (!TextUtils.isEmpty(filepath)) {
                        Utils.sharePdfByPhone(this, filepath);
                    }
                }, historyData, this, 1);
                break;
            // Tip dialogs take an index per metric: heart 0, jsyai 1, pinao 2, xingfeng 3, bianyi
            // 4.
            case R.id.acg_heart:
            case R.id.acg_heart_tips:
                DialogUtils.showdialog(0, this);
                break;
            case R.id.back_roport:
                finish();
                break;
            case R.id.bianyi_tips:
            case R.id.bianyitext:
                DialogUtils.showdialog(4, this);
                break;
            // Braces give this intent its own scope; the whole switch body is one block, and
            // without them it would clash with the intent declared in the share case.
            case R.id.ecg_back: {
                // Both the ecg and the ppg screens open EcgPpgPdfActivity and differ only in the
                // TYPE extra, 0 here and 1 below; the address and start time let that screen find
                // the same record.
                Intent intent = new Intent(ReportActivity.this, EcgPpgPdfActivity.class);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE", 0);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567devicesaddress", historyData.getAddress());
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567EcgPpg_dta", historyData.getStartTime());
                startActivity(intent);
            }
            break;
            case R.id.ppg_back: {
                Intent intent = new Intent(ReportActivity.this, EcgPpgPdfActivity.class);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE", 1);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567devicesaddress", historyData.getAddress());
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567EcgPpg_dta", historyData.getStartTime());
                startActivity(intent);
            }
            break;

            case R.id.jsyai:
            case R.id.jsyai_tips:
                DialogUtils.showdialog(1, this);
                break;
            case R.id.pinao_tips:
            case R.id.pinaotext:
                DialogUtils.showdialog(2, this);
                break;
            case R.id.share_myreport:
                // Builds a ShareInfo snapshot of the record for ShareActivity, which is launched
                // with TYPE 0.
                ShareInfo info = new ShareInfo();
                // The date comes from the header text that init wrote, so it matches what the user
                // sees on this screen.
                info.setDate(Several_weeks.getText().toString());
                // Breathing is reduced by Utils.avggetBreathing rather than copied.
                info.setBreathing(Utils.avggetBreathing(historyData.getBreathing()));
                info.setAvgheart(historyData.getAvgHeart());
                info.setMaxheart(historyData.getMaxHeart());
                info.setMinheart(historyData.getMinHeart());
                // Long.valueOf(...).intValue() narrows to int, so a value beyond the int range
                // would wrap; the Float conversion on the next line drops any fraction.
                info.setPinao(Long.valueOf(historyData.getShengtipibei()).intValue());
                info.setXingfen(Float.valueOf(historyData.getXingfeng()).intValue());
                info.setYali(Long.valueOf(historyData.getJingsheng()).intValue());
                Intent intent = new Intent(ReportActivity.this, ShareActivity.class);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567ShareData", info);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE", 0);
                startActivity(intent);
                break;
            case R.id.xingfeng_tips:
            case R.id.xingfengtext:
                DialogUtils.showdialog(3, this);
                break;
        }
    }

    /**
     * Releases the ButterKnife binding created in init once the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Utils.Unband(unbinder);
    }
}
