package com.zallelin.countrylibrary;

import android.app.Dialog;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mob.tools.FakeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.smssdk.SMSSDK;

/**
 * 国家/地区选择页: lists SMSSDK's countries as "name +code" in a dialog over the host activity, the
 * current country checked. Tapping a row returns {"id": country id, "result": 1} through onResult
 * and closes the page; the caller reads the dial code with SMSSDK.getCountry(id)[1].
 */
public class CountryPage extends FakeActivity {

    private String countryId;

    /** 当前选中的国家标识, checked when the page opens. */
    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    @Override
    public void onCreate() {
        final List<String[]> countries = SMSSDK.getCountries();
        List<String> rows = new ArrayList<>();
        int checked = -1;
        for (int i = 0; i < countries.size(); i++) {
            String[] c = countries.get(i);
            rows.add(c[1] + "  +" + c[2]);
            if (c[0].equals(countryId)) {
                checked = i;
            }
        }
        final Dialog dialog = new Dialog(activity);
        ListView listView = new ListView(activity);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, rows));
        if (checked >= 0) {
            listView.setItemChecked(checked, true);
            listView.setSelection(checked);
        }
        listView.setOnItemClickListener((parent, view, position, id) -> {
            HashMap<String, Object> data = new HashMap<>();
            data.put("id", countries.get(position)[0]);
            data.put("result", 1);
            dialog.dismiss();
            setResult(data);
        });
        dialog.setContentView(listView);
        dialog.show();
    }
}
