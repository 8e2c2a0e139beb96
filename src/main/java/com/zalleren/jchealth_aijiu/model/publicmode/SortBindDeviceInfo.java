/*
 * Orders BindDeviceInfo by getDevicetype() from highest to lowest: for types 3 and 1 it returns
 * -1, so 3 sorts first. Equal types return 0.
 */
package com.zalleren.jchealth_aijiu.model.publicmode;

import java.util.Comparator;

/**
 * 按设备类型降序排列
 */
public class SortBindDeviceInfo implements Comparator<BindDeviceInfo> {
    @Override
    public int compare(BindDeviceInfo o1, BindDeviceInfo o2) {
        if (o2.getDevicetype()>o1.getDevicetype()){
            return 1;
        }
        if (o2.getDevicetype()<o1.getDevicetype()){
            return -1;
        }
        return 0;
    }
}
