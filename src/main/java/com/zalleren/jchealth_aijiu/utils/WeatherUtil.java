/*
 * Asks the server for the weather at a "latitude:longitude" location and shows the answer in a
 * home-page icon and a text view. The request is subscribed to once. Only a successful reply
 * changes the views, and failures are only logged.
 */
package com.zalleren.jchealth_aijiu.utils;

import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.model.publicmode.NetResultData;
import com.zalleren.jchealth_aijiu.model.publicmode.WeatherData;
import com.zalleren.jchealth_aijiu.network.NetWorkUtil;
import com.zalleren.jchealth_aijiu.network.SchedulersTransformer;
import com.zalleren.jchealth_aijiu.views.public_views.MultiplTextView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 天气：按位置向服务器查询，显示到首页的天气图标和文字
 */
public class WeatherUtil {

    /**
     * @param location "纬度:经度"，如 "22.54:114.05"
     */
    public static void getWeather(AppCompatImageView icon, MultiplTextView text, String location) {
        NetWorkUtil.getInstance().getZallelinApi().weather(location).compose(SchedulersTransformer.io2MainObservable()).subscribe(new Observer<NetResultData<WeatherData>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NetResultData<WeatherData> result) {
                WeatherData weather = result.getData();
                // A message code other than 1, or an empty payload, leaves both views as they
                // were.
                if (result.getMsgCode() != 1 || weather == null) return;
                //图标是 level-list，level 即 weatherId
                icon.setImageResource(R.drawable.weather_icons);
                icon.setImageLevel(weather.getWeatherId());
                // For example, city "Shenzhen" with now 28, low 24 and high 31 gives "Shenzhen 28℃
                // 24~31℃".
                text.setText(weather.getCityName() + " " + weather.getTempNow() + "℃ " + weather.getTempLow() + "~" + weather.getTempHigh() + "℃");
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged, so the views keep their previous content.
                Log.e("WeatherUtil", e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
