/*
 * Shows one day's stored measurement records one at a time, starting at the record whose start
 * time was passed in. newInstance packs the start time and device address into arguments, and
 * onCreate reads them back. onCreateView binds the views and then calls initView, which loads
 * every record for that user, device and calendar day and picks the starting one. lodingdata sorts
 * the current record's five values into low, normal or high bands, fills the texts, icons and
 * labels, and registers a scroll listener that gives each of the four lower charts its value the
 * first time it becomes visible. Clicks step backward and forward through the day's list, open
 * help dialogs, open detail and share screens, and export the record.
 */
package com.zalleren.jchealth_aijiu.project.ecg_stick_1791.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.base.BaseFragment;
import com.zalleren.jchealth_aijiu.db.daoManager.ecg_stick_1791.HistoryDaoManager;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.HistoryData;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.ShareInfo;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.project.ecg_stick_1791.EcgPpgPdfActivity;
import com.zalleren.jchealth_aijiu.project.ecg_stick_1791.ShareActivity;
import com.zalleren.jchealth_aijiu.project.ecg_stick_1791.dialogutils.DialogUtils;
import com.zalleren.jchealth_aijiu.utils.DateUtils;
import com.zalleren.jchealth_aijiu.utils.PdfUtils;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.BianyiView;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.HeartView;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.PinaoView;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.XingfenView;
import com.zalleren.jchealth_aijiu.views.ecg_stick_1791.YaliView;

import java.util.ArrayList;
import java.util.List;

public class DayFragment extends BaseFragment {
    /**
     * Holds the ButterKnife binding made in onCreateView until onDestroyView releases it.
     */
    Unbinder unbinder;
    /**
     * Start time string of the record to show first, read from the "Key" argument; initView
     * selects a record only if its start time equals this string, and the string also supplies the
     * day to query.
     */
    String Time;
    String Address;
    /**
     * Day part of Time in yyyy-MM-dd form, used as the date key when loading the day's records.
     */
    String seachTime;
    @BindView(R.id.acg_heart_value)
    TextView avg_heart_value;
    @BindView(R.id.yali_value)
    TextView yali_value;
    @BindView(R.id.pinao_value)
    TextView pinao_value;
    @BindView(R.id.xingfeng_value)
    TextView xingfeng_value;
    @BindView(R.id.bianyi_value)
    TextView bianyi_value;

    @BindView(R.id.jiedu_heart)
    TextView jiedu_heart_text;
    @BindView(R.id.jianyi_heart)
    TextView jianyi_heart_text;
    @BindView(R.id.jiedu_yali)
    TextView jiedu_yali_text;
    @BindView(R.id.jianyi_yali)
    TextView jianyi_yali_text;
    @BindView(R.id.jiedu_pinao)
    TextView jiedu_pinao_text;
    @BindView(R.id.jianyi_pinao)
    TextView jianyi_pinao_text;
    @BindView(R.id.jiedu_xingfen)
    TextView jiedu_xingfen_text;
    @BindView(R.id.jianyi_xingfen)
    TextView jianyi_xingfen_text;
    @BindView(R.id.jiedu_bianyi)
    TextView jiedu_bianyi_text;
    @BindView(R.id.jianyi_bianyi)
    TextView jianyi_bianyi_text;

    @BindView(R.id.yue_day)
    TextView yue_day;
    @BindView(R.id.zhouji)
    TextView zhouji;
    @BindView(R.id.indext_text)
    TextView indext_text;
    @BindView(R.id.xingfeng_status)
    TextView xingfeng_status_text;
    @BindView(R.id.bianyi_status)
    TextView bianyi_status_text;
    @BindView(R.id.pinao_status)
    TextView pinao_status_text;
    @BindView(R.id.yali_status)
    TextView yali_status_text;
    @BindView(R.id.heart_status)
    TextView heart_status_text;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    @BindView(R.id.xingfeng_status_img)
    AppCompatImageView xingfeng_status_img;
    @BindView(R.id.bianyi_status_img)
    AppCompatImageView bianyi_status_img;
    @BindView(R.id.pinao_status_img)
    AppCompatImageView pinao_status_img;
    @BindView(R.id.yali1_status_img)
    AppCompatImageView yali1_status_img;
    @BindView(R.id.heart_status_img)
    AppCompatImageView heart_status_img;

    @BindView(R.id.heartView)
    HeartView heartView;
    @BindView(R.id.bianyiView)
    BianyiView bianyiView;
    @BindView(R.id.paonaoView)
    PinaoView paonaoView;
    @BindView(R.id.yaliView)
    YaliView yaliView;
    @BindView(R.id.xingfengView)
    XingfenView xingfengView;
    /**
     * Zero-based position of the shown record in hrvDataListall; the on-screen counter shows this
     * value plus one.
     */
    int index=0;
    List<HistoryData> hrvDataListall=new ArrayList<>();
    /**
     * Record currently on screen; the share, export and detail buttons all read from it, so
     * lodingdata must have set it before they are clicked.
     */
    HistoryData historyDataa;
    /**
     * The jiedu_* and jianyi_* pairs hold the two texts chosen for each of the five metrics;
     * lodingdata rebuilds them for each record after Cleaer empties them.
     */
    String jiedu_heart = "";
    String jianyi_heart = "";
    String jiedu_yali = "";
    String jianyi_yali = "";
    String jiedu_pinao = "";
    String jianyi_pinao = "";
    String jiedu_bianyi = "";
    String jianyi_bianyi = "";
    String jiedu_xingfeng = "";
    String jianyi_xingfeng = "";
    /**
     * One flag per lower chart, set to true once that chart has received its value for the current
     * record so the scroll listener sets it only once; both navigation arrows reset all four
     * flags.
     */
    boolean isshow_yaliView=false;
    boolean isshow_paonaoView=false;
    boolean isshow_xingfengView=false;
    boolean isshow_bianyiView=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are present when the fragment was built through newInstance; the address key
        // read here must match the one written there.
        if (getArguments() != null) {
            Time =getArguments().getString("Key");
            Address =getArguments().getString("zallelin_jchealth_aijiu_app_newapp_1234567devicesaddress");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_day,container,false);
        // Binding must happen before initView, because initView and lodingdata write into the
        // bound views.
        unbinder= ButterKnife.bind(this,view);
        initView();
        return view;
    }

    protected void initView() {
        // Parses the full start time and keeps only its calendar day, so every record from that
        // day is matched by the query below.
        seachTime= DateUtils.getFormatTimeString(DateUtils.getDateLong(Time),"yyyy-MM-dd");
        // Loads all stored records for the current user and this device address on that day.
        hrvDataListall = HistoryDaoManager.findFordate(NetWorkUtil.getUserId(),Address,seachTime);
        // Linear scan for the record whose start time equals Time; if several match, the last one
        // wins, and if none matches, index stays 0 and historyDataa is not assigned here.
        for (int i=0;i<hrvDataListall.size();i++){
            if(Time.equals(hrvDataListall.get(i).getStartTime())){
                historyDataa=hrvDataListall.get(i);
                index=i;
            }
        }
        // One-based counter: with five records and index 2 it shows 3/5.
        indext_text.setText((index+1)+"/"+hrvDataListall.size());
        lodingdata(historyDataa);
    }

    @OnClick({R.id.acg_heart_tips,R.id.xingfeng_tips,
            R.id.pinao_tips, R.id.bianyi_tips,       R.id.ecg_back,
            R.id.ppg_back,     R.id.ecg_down,    R.id.ppg_down,
            R.id.end_img,R.id.start_img,R.id.share_myreport, R.id.jsyai_tips,
            R.id.bianyitext,R.id.pinaotext,R.id.xingfengtext,R.id.jsyai,R.id.acg_heart})
    public void onViewClicked(View view) {
        // Every branch except the two navigation arrows first passes the view id to
        // Utils.isFastClick and returns early on a repeated tap.
        switch (view.getId()){
            // Each label and its tips icon open the same help dialog, and the number selects which
            // one: 0 heart, 1 jsyai, 2 pinao, 3 xingfeng, 4 bianyi.
            case R.id.jsyai_tips:
            case R.id.jsyai:
                if (Utils.isFastClick(view.getId())){
                    return;
                }
                DialogUtils.showdialog(1, getActivity());
                break;
            case R.id.acg_heart:
            case R.id.acg_heart_tips:
                if (Utils.isFastClick(view.getId())){
                    return;
                }
                DialogUtils.showdialog(0, getActivity());
                break;
            case R.id.xingfengtext:
            case R.id.xingfeng_tips:
                if (Utils.isFastClick(view.getId())){
                    return;
                }
                DialogUtils.showdialog(3, getActivity());
                break;
            case R.id.pinaotext:
            case R.id.pinao_tips:
                if (Utils.isFastClick(view.getId())){
                    return;
                }
                DialogUtils.showdialog(2, getActivity());
                break;
            case R.id.bianyitext:
            case R.id.bianyi_tips:
                if (Utils.isFastClick(view.getId())){
                    return;
                }
                DialogUtils.showdialog(4, getActivity());
                break;
            // Opens the detail screen for the current record with TYPE 0; ppg_back does the same
            // with TYPE 1. In both cases the record is identified by its own address and start
            // time, not by the fragment's arguments.
            case R.id.ecg_back:
                if (Utils.isFastClick(view.getId())){
                    return;
                }
                Intent intent=new Intent(getActivity(), EcgPpgPdfActivity.class);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE",0);
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567devicesaddress",historyDataa.getAddress());
                intent.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567EcgPpg_dta",historyDataa.getStartTime());
                startActivity(intent);
                break;
            case R.id.ecg_down:
                if (Utils.isFastClick(view.getId())){
                    return;
                }
                // Exports the current record with type 0; the cast requires the hosting activity
                // to be a BaseActivity.
                Utils.GetCsv((BaseActivity) getActivity(),historyDataa,0);
                break;
            case R.id.ppg_back:
                if (Utils.isFastClick(view.getId())){
                    return;
                }
                Intent intent1=new Intent(getActivity(), EcgPpgPdfActivity.class);
                intent1.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE",1);
                intent1.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567EcgPpg_dta",historyDataa.getStartTime());
                intent1.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567devicesaddress",historyDataa.getAddress());
                startActivity(intent1);
                break;
            case R.id.ppg_down:
                if (Utils.isFastClick(view.getId())){
                    return;
                }
                // The progress dialog is shown before the write starts, and the callback dismisses
                // it whatever path comes back.
                showProgressDialog(requireActivity().getResources().getString(R.string.down_ing));

                 PdfUtils.downecgFile(new PdfUtils.OnWriteFinsh() {

                    @Override
                    public void update(String path) {
                        disMissProgressDialog();
                        // An empty or null path means no file to share, so sharing is skipped.
                        if(!TextUtils.isEmpty(path)){
                            Utils.sharePdfByPhone(getActivity(),path);
                        }

                    }
                },historyDataa,getActivity(),1);
                break;
            case R.id.end_img:
                //历史数据
                if(index+1>hrvDataListall.size()-1){
                    showToast(getString(R.string.end_count));
                    return;
                }
                // lodingdata swaps the record and replaces the scroll listener. The chart flags
                // are then cleared so each lower chart receives the new record's value on the next
                // scroll that shows it.
                index++;
                lodingdata(hrvDataListall.get(index));
                indext_text.setText((index+1)+"/"+hrvDataListall.size());
                isshow_yaliView=false;
                isshow_paonaoView=false;
                isshow_xingfengView=false;
                isshow_bianyiView=false;
                break;
            case R.id.start_img:
                //历史数据
                if(index-1<0){
                    showToast(getString(R.string.start_count));
                    return;
                }
                index--;
                lodingdata(hrvDataListall.get(index));
                indext_text.setText((index+1)+"/"+hrvDataListall.size());
                isshow_yaliView=false;
                isshow_paonaoView=false;
                isshow_xingfengView=false;
                isshow_bianyiView=false;
                break;
            case R.id.share_myreport:
                if (Utils.isFastClick(view.getId())){
                    return;
                }
                // The date is taken from the on-screen label, so it matches the record last loaded
                // by lodingdata.
                ShareInfo shareInfo=new ShareInfo();
                shareInfo.setDate(yue_day.getText().toString());
                shareInfo.setBreathing(Utils.avggetBreathing(historyDataa.getBreathing()));
                shareInfo.setAvgheart(historyDataa.getAvgHeart());
                shareInfo.setMaxheart(historyDataa.getMaxHeart());
                shareInfo.setMinheart(historyDataa.getMinHeart());
                // Metric values are narrowed to int for the share payload; the xingfeng value is
                // truncated toward zero, so 45.8 becomes 45.
                shareInfo.setPinao(Long.valueOf(historyDataa.getShengtipibei()).intValue());
                shareInfo.setXingfen(Float.valueOf(historyDataa.getXingfeng()).intValue());
                shareInfo.setYali(Long.valueOf(historyDataa.getJingsheng()).intValue());
                Intent intent2=new Intent(getActivity(), ShareActivity.class);
                intent2.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567ShareData",shareInfo);
                intent2.putExtra("zallelin_jchealth_aijiu_app_newapp_1234567TYPE",0);
                startActivity(intent2);
                break;
        }
    }

    private void lodingdata(HistoryData historyDataa) {
        // The field is updated first so that later clicks act on this record.
        this.historyDataa=historyDataa;
        // Empties the previous record's texts before new ones are chosen.
        Cleaer();
        // Heart rate bands: below 60 is low, 60 to 100 inclusive is normal, and above 100 is high;
        // for example, 101 selects the high texts and the heart3 icon.
        if (60>historyDataa.getAvgHeart()) {
            jiedu_heart=getResources().getString(R.string.heart_low);
            jianyi_heart=getResources().getString(R.string.heartTip_low);
            heart_status_img.setImageResource(R.mipmap.heart1);
        } else if (60<=historyDataa.getAvgHeart() && historyDataa.getAvgHeart() <= 100) {
            jiedu_heart=getResources().getString(R.string.heart_nomor);
            jianyi_heart=getResources().getString(R.string.heartTip_nomor);
            heart_status_img.setImageResource(R.mipmap.heart2);
        } else {
            jiedu_heart=getResources().getString(R.string.heart_heigh);
            jianyi_heart=getResources().getString(R.string.heartTip_height);
            heart_status_img.setImageResource(R.mipmap.heart3);
        }
        // Bands are at most 29, 30 to 70 inclusive, and above 70. The value passes through
        // Long.valueOf elsewhere, so it is integral and the bands leave no gap: 70 is normal and
        // 71 is high.
        if (historyDataa.getJingsheng()<=29){
            jiedu_yali=getResources().getString(R.string.yaliRead_low);
            jianyi_yali=getResources().getString(R.string.yaliTip_low);
            yali_status_text.setText(getResources().getString(R.string.yali_low));
            yali1_status_img.setImageResource(R.mipmap.yali1);
        }
        else if (30 <= historyDataa.getJingsheng() && historyDataa.getJingsheng() <= 70){
            jiedu_yali=getResources().getString(R.string.yaliRead_nomor);
            jianyi_yali=getResources().getString(R.string.yaliTip_nomor);
            yali_status_text.setText(getResources().getString(R.string.yali_nomor));
            yali1_status_img.setImageResource(R.mipmap.yali2);
        }
        else {
            jiedu_yali=getResources().getString(R.string.yaliRead_height);
            jianyi_yali=getResources().getString(R.string.yaliTip_height);
            yali_status_text.setText(getResources().getString(R.string.yali_height));
            yali1_status_img.setImageResource(R.mipmap.yali3);
        }

        // Same three bands for getShengtipibei, which the share branch also reads through
        // Long.valueOf.
        if (29>=historyDataa.getShengtipibei()){
            jiedu_pinao=getResources().getString(R.string.PinaoRead_low);
            jianyi_pinao=getResources().getString(R.string.PinaoTip_low);
            pinao_status_text.setText(getResources().getString(R.string.pinao_low));
            pinao_status_img.setImageResource(R.mipmap.pinao1);
        }
        else if (30<=historyDataa.getShengtipibei() && historyDataa.getShengtipibei() <=70){
            jiedu_pinao=getResources().getString(R.string.PinaoRead_nomor);
            jianyi_pinao=getResources().getString(R.string.PinaoTip_nomor);
            pinao_status_text.setText(getResources().getString(R.string.pinao_nomor));
            pinao_status_img.setImageResource(R.mipmap.pinao2);
        }
        else {
            jiedu_pinao=getResources().getString(R.string.PinaoRead_height);
            jianyi_pinao=getResources().getString(R.string.PinaoTip_height);
            pinao_status_text.setText(getResources().getString(R.string.pinao_height));
            pinao_status_img.setImageResource(R.mipmap.pinao3);
        }
        // Compared against 30.0f: anything below 30 is low, 30 to 70 inclusive is normal, and
        // anything else is high.
        if (30.0f>historyDataa.getXingfeng()){
            jiedu_xingfeng=getResources().getString(R.string.xingfengRead_low);
            jianyi_xingfeng=getResources().getString(R.string.xingfengTip_low);
            xingfeng_status_text.setText(getResources().getString(R.string.xinfeng_low));
            xingfeng_status_img.setImageResource(R.mipmap.xingfeng1);
        }
        else if (30<=historyDataa.getXingfeng() && historyDataa.getXingfeng() <=70){
            jiedu_xingfeng=getResources().getString(R.string.xingfengRead_nomor);
            jianyi_xingfeng=getResources().getString(R.string.xingfengTip_nomor);
            xingfeng_status_text.setText(getResources().getString(R.string.xinfeng_nomor));
            xingfeng_status_img.setImageResource(R.mipmap.xingfeng2);
        }
        else {
            jiedu_xingfeng=getResources().getString(R.string.xingfengRead_height);
            jianyi_xingfeng=getResources().getString(R.string.xingfengTip_height);
            xingfeng_status_text.setText(getResources().getString(R.string.xinfeng_height));
            xingfeng_status_img.setImageResource(R.mipmap.xingfeng3);
        }
        // Same band limits, but the icons run the other way: low shows bianyi3 and high shows
        // bianyi1.
        if (29>=historyDataa.getBianyi()){
            jiedu_bianyi=getResources().getString(R.string.bianyiRead_low);
            jianyi_bianyi=getResources().getString(R.string.bianyiTip_low);
            bianyi_status_text.setText(getResources().getString(R.string.bianyi_low));
            bianyi_status_img.setImageResource(R.mipmap.bianyi3);
        }
        else if (30<=historyDataa.getBianyi() && historyDataa.getBianyi() <=70){
            jiedu_bianyi=getResources().getString(R.string.bianyiRead_nomor);
            jianyi_bianyi=getResources().getString(R.string.bianyiTip_nomor);
            bianyi_status_text.setText(getResources().getString(R.string.bianyi_nomor));
            bianyi_status_img.setImageResource(R.mipmap.bianyi2);
        }
        else {
            jiedu_bianyi=getResources().getString(R.string.bianyiRead_height);
            jianyi_bianyi=getResources().getString(R.string.bianyiTip_height);
            bianyi_status_text.setText(getResources().getString(R.string.bianyi_height));
            bianyi_status_img.setImageResource(R.mipmap.bianyi1);
        }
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
        // The heart status label reuses the heart jiedu text rather than a separate status string.
        heart_status_text.setText(jiedu_heart);
        // The date label uses the pattern stored in R.string.dates_all; the second label joins the
        // weekday and the HH:mm:ss clock time with two spaces.
        yue_day.setText(DateUtils.getFormatTimeString(DateUtils.getDateLong(historyDataa.getStartTime()), getActivity().getResources().getString(R.string.dates_all)));
        zhouji.setText(DateUtils.getWeek(historyDataa.getStartTime(),getActivity())+"  "+DateUtils.getFormatTimeString(DateUtils.getDateLong(historyDataa.getStartTime()), "HH:mm:ss"));
        avg_heart_value.setText(historyDataa.getAvgHeart()+"");
        yali_value.setText(historyDataa.getJingsheng()+"");
        pinao_value.setText(historyDataa.getShengtipibei()+"");
        // Shown truncated to an int, matching the value sent by the share branch.
        xingfeng_value.setText((Float.valueOf(historyDataa.getXingfeng()).intValue()+""));
        bianyi_value.setText(historyDataa.getBianyi()+"");
        // Only the heart chart is set immediately; the other four get their values from the scroll
        // listener below.
        heartView.setValue(historyDataa.getAvgHeart());
        // Animate each chart once, the first time it scrolls into view
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // A single Rect is reused; each getLocalVisibleRect call below fills it with that
                // chart's visible part and returns whether any part is on screen.
                Rect rect = new Rect();
                yaliView.getHitRect(rect);
                paonaoView.getHitRect(rect);
                xingfengView.getHitRect(rect);
                bianyiView.getHitRect(rect);
                if (!isshow_yaliView && yaliView.getLocalVisibleRect(rect)) {
                    isshow_yaliView=true;
                    // The anonymous listener reads the historyDataa parameter of this lodingdata
                    // call, because the parameter shadows the field and is never reassigned.
                    yaliView.setValue(Long.valueOf(historyDataa.getJingsheng()).floatValue());
                }
                if (!isshow_paonaoView && paonaoView.getLocalVisibleRect(rect)) {
                    isshow_paonaoView=true;
                    paonaoView.setValue(historyDataa.getShengtipibei());
                }
                if (!isshow_xingfengView && xingfengView.getLocalVisibleRect(rect)) {
                    isshow_xingfengView=true;
                    xingfengView.setValue(historyDataa.getXingfeng());
                }
                if (!isshow_bianyiView && bianyiView.getLocalVisibleRect(rect)) {
                    isshow_bianyiView=true;
                    bianyiView.setValue(historyDataa.getBianyi());
                }
            }
        });
    }

    /**
     * Resets all ten jiedu/jianyi texts to empty; every band branch in lodingdata assigns them
     * again right afterwards.
     */
    private void Cleaer() {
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
    }

    /**
     * Factory that stores the start time under "Key" and the address under the key onCreate reads,
     * so the values come back as fragment arguments when the fragment is recreated.
     */
    public static DayFragment newInstance(String time,String address) {
        DayFragment fragment=new DayFragment();
        Bundle args=new Bundle();
        args.putString("Key",time);
        args.putString("zallelin_jchealth_aijiu_app_newapp_1234567devicesaddress",address);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the record reference along with the view, then releases the ButterKnife bindings;
        // bound views must not be touched after this.
        if(historyDataa!=null){
            historyDataa=null;
        }
        Utils.Unband(unbinder);
    }
}
