/*
 * greenDAO converter that stores a List<Double> as Gson JSON text and parses it back on load.
 */
package com.zalleren.jchealth_aijiu.model.ecg_stick_1791;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class Data_double implements PropertyConverter<List<Double>, String> {

    @Override
    public List<Double> convertToEntityProperty(String databaseValue) {
        // Null text gives null, and the "" stored for an empty list also reads back as null.
        if (databaseValue == null) {
            return null;
        }
        TypeToken<List<Double>> token = new TypeToken<List<Double>>() {
        };
        Gson gson = new Gson();
        return gson.fromJson(databaseValue, token.getType());
    }

    @Override
    public String convertToDatabaseValue(List<Double> entityProperty) {
        // Default Gson rejects NaN and infinite values, so a list holding one makes serialization
        // throw instead of storing text.
        if (entityProperty == null || entityProperty.size() == 0) {
            return "";
        } else {
            Gson gson = new Gson();
            String json = gson.toJson(entityProperty);
            return json;
        }
    }
}
