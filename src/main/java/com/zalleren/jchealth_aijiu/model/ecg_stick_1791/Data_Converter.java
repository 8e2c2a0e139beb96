/*
 * greenDAO converter that stores a List<Data> property as Gson JSON text and parses it back on
 * load.
 */
package com.zalleren.jchealth_aijiu.model.ecg_stick_1791;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class Data_Converter implements PropertyConverter<List<Data>, String> {

    @Override
    public List<Data> convertToEntityProperty(String databaseValue) {
        // Null text reads back as null, and so does empty text, because Gson returns null for
        // empty input. A list saved as "" therefore reloads as null.
        if (databaseValue == null) {
            return null;
        }
        // The anonymous subclass keeps the generic type, so Gson builds Data objects, not maps.
        TypeToken<List<Data>> token = new TypeToken<List<Data>>() {
        };
        Gson gson = new Gson();
        return gson.fromJson(databaseValue, token.getType());
    }

    @Override
    public String convertToDatabaseValue(List<Data> entityProperty) {
        if (entityProperty == null || entityProperty.size() == 0) {
            return "";
        } else {
            Gson gson = new Gson();
            String json = gson.toJson(entityProperty);
            return json;
        }
    }

}
