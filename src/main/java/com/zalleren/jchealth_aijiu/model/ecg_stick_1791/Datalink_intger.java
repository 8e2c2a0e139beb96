/*
 * greenDAO converter that stores a LinkedList<Integer> as Gson JSON text; HistoryData uses it for
 * its error column.
 */
package com.zalleren.jchealth_aijiu.model.ecg_stick_1791;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

import org.greenrobot.greendao.converter.PropertyConverter;

public class Datalink_intger implements PropertyConverter<LinkedList<Integer>, String> {

    @Override
    public LinkedList<Integer> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The TypeToken names LinkedList, so Gson builds that class, matching the declared return
        // type rather than a generic list.
        TypeToken<LinkedList<Integer>> token = new TypeToken<LinkedList<Integer>>() {
        };
        Gson gson = new Gson();
        return gson.fromJson(databaseValue, token.getType());
    }

    @Override
    public String convertToDatabaseValue(LinkedList<Integer> entityProperty) {
        // Null and empty lists both store "", which reads back as null rather than as an empty
        // LinkedList.
        if (entityProperty == null || entityProperty.size() == 0) {
            return "";
        } else {
            Gson gson = new Gson();
            String json = gson.toJson(entityProperty);
            return json;
        }
    }
}
