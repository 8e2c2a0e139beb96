/*
 * Callback for returned data: one overload takes a key-value map, the other a DeviceBean, each
 * paired with a SendCmdState value.
 */
package com.zallelin.blesdk.callback;

import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBean;

import java.util.Map;

public  interface DataListener {
   /**
    *
    * @param object model
    * @param sendCmdState enum
    */
   void dataCallback(Map<String,Object> object, SendCmdState sendCmdState);
   void dataCallback(DeviceBean object, SendCmdState sendCmdState);
}
