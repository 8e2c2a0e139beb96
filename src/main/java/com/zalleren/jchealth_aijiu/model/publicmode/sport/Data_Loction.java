/*
 * Lets greenDAO keep a List of Myloction in one String column, writing it as JSON with Gson and
 * parsing it back when the entity loads.
 */
package com.zalleren.jchealth_aijiu.model.publicmode.sport;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class Data_Loction implements PropertyConverter<List<Myloction>,String> {
    @Override
    public List<Myloction> convertToEntityProperty(String databaseValue) {
        if (databaseValue==null){
            return null;
        }else {
            // The anonymous TypeToken subclass keeps the generic element type that erasure would
            // drop, so Gson builds Myloction objects.
            TypeToken<List<Myloction>> typeToken = new TypeToken<List<Myloction>>(){
            } ;
            Gson gson  = new Gson();
            List<Myloction> entityList = gson.fromJson(databaseValue,typeToken.getType());
            return entityList;
        }
    }

    @Override
    public String convertToDatabaseValue(List<Myloction> entityProperty) {
        // Null and empty lists both become "", so the two look alike once stored.
        if(entityProperty==null || entityProperty.size()==0){
            return "";
        }else {
            Gson gson =new Gson();
            String name = gson.toJson(entityProperty);
            return name;
        }
    }
}
