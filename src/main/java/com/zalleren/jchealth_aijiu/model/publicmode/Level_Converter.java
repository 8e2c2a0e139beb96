/*
 * Converts a list of Device objects to a JSON string column and back with Gson, as a greenDAO
 * property converter. A null column reads back as null. A null or empty list is stored as "", and
 * Gson's fromJson returns null for an empty string, so an empty list also comes back as null.
 */
package com.zalleren.jchealth_aijiu.model.publicmode;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 设备列表与数据库字段（JSON 字符串）之间的转换
 */
public class Level_Converter implements PropertyConverter<List<Device>, String> {


    @Override
    public List<Device> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        } else {
            // The anonymous TypeToken subclass keeps the generic type List<Device>, so Gson builds
            // Device elements rather than untyped maps.
            TypeToken<List<Device>> listType = new TypeToken<List<Device>>() {
            };

            List<Device> list = new Gson().fromJson(databaseValue, listType.getType());
            return list;
        }
    }

    @Override
    public String convertToDatabaseValue(List<Device> entityProperty) {
        if (entityProperty == null || entityProperty.size() == 0) {
            return "";
        } else {
            return new Gson().toJson(entityProperty);
        }
    }

}
