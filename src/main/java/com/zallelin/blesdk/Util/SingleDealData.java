/*
 * Builds the fixed-layout byte commands a phone sends to a Bluetooth wearable and decodes the
 * notifications the device sends back. Most builders fill a 16-byte buffer with a command code in
 * byte 0, parameters after it, and an additive checksum in the last byte from crcValue. The alarm,
 * notification and resource-check builders produce longer packets with their own layouts. The two
 * sendData overloads map a SendCmdState to one builder, while receiveUpdateValue switches on a
 * reply's first byte, decodes it inline or through ResolveUtil, and passes the result to a
 * DataListener with a matching SendCmdState. Some builders write static fields such as device and
 * setSpo2 that receiveUpdateValue later reads, so the request built last decides how later 0x64
 * and 0x29 replies are routed.
 */
package com.zallelin.blesdk.Util;

import android.text.TextUtils;

import com.zallelin.blesdk.callback.DataListener;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.AutomicHeart;
import com.zallelin.blesdk.model.Clock;
import com.zallelin.blesdk.model.ControlHRV;
import com.zallelin.blesdk.model.DeviceBaseParameter;
import com.zallelin.blesdk.model.DeviceID;
import com.zallelin.blesdk.model.DeviceName;
import com.zallelin.blesdk.model.ExerciseMode;
import com.zallelin.blesdk.model.GetData;
import com.zallelin.blesdk.model.MotSign;
import com.zallelin.blesdk.model.Notifier;
import com.zallelin.blesdk.model.PersonalGoal;
import com.zallelin.blesdk.model.SendData;
import com.zallelin.blesdk.model.SetPersonalInfo;
import com.zallelin.blesdk.model.SetTime;
import com.zallelin.blesdk.model.SportPeriod;
import com.zallelin.blesdk.model.StepModel;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static members, so every field below is shared by all callers in the process.
 */
public class SingleDealData {
	
	

	public static final String TAG = "SingleDealData";
	/**
	 * Last flag passed to tomian; that method is the only writer in this class.
	 */
	public static boolean band;
	/**
	 * Read by receiveUpdateValue, which sends 0x64 replies to the 1791 temperature parser only
	 * while this equals 1791. GetAxillaryTemperatureData sets 1791, getDetailDataWithDay,
	 * getDetailDataWithDate and GetHRVTestData set 1, the _1911 sync builders and setAiPhy set
	 * 1911, and getTempHistoryData copies deviceSpo or deviceTemp into it.
	 */
	public static int device=1;
	/**
	 * Copied into device by getTempHistoryData for any code other than 0x62; no method here
	 * assigns it, so it stays 0 unless a caller sets it.
	 */
	public static int deviceTemp;
	/**
	 * Copied into device by getTempHistoryData when its code is 0x62; starts at 1.
	 */
	public static int deviceSpo=1;
	/**
	 * Set true by GetAllSport_1791 and cleared by getTempHistoryData when its code is 0x62.
	 */
	private static boolean is1791;

	/**
	 * Last isOpen passed to setSpo2. It starts true, and while it is true receiveUpdateValue
	 * reports no 0x29 reply at all, including any reply on the 0x29 code that setDeviceLanguage
	 * also uses.
	 */
	private static boolean setSpo2=true;
	/**
	 * Returns the request packet for a state that carries a payload object. The payload is cast to
	 * the model type each state expects, so passing the wrong subtype throws ClassCastException,
	 * and a state with no case here returns null. Several states reach builders that also change
	 * device, so calling this is not free of side effects.
	 */
	public static byte[] sendData(SendCmdState state,SendData sendData) {
		
		byte[] response =null;
		switch (state) {
		case SEND_DEVICE_Time:
			response=setDeviceTime(sendData);
			break;

		case SET_PERSONAL_INFO:
			response=setInfo(sendData);
			break;

		case GET_PERSONAL_INFO:
			response=getInfo();
			break;

		case SET_DEVICE_INFO:
			response=setDeviceInfo(sendData);
			break;

		case GET_DEVICE_INFO:
			response=getDeviceInfo();
			break;

		case SET_DEVICE_ID:
			response=setDeviceId((DeviceID) sendData);
			break;

		case GET_STEP_DETAIL:
			response=getDetailDataWithDay((GetData)sendData);
			break;

		case GET_HEART_DATA:
			response=GetHeartRateData((GetData)sendData);
			break;

		case GET_SLEEP_DETAIL:
			response=getSleepData((GetData)sendData);
			break;

		case SET_STEP_MODEL:
			response=setStepModel((StepModel)sendData);
			break;


		case SET_GOAL:
			response=SetGoal((PersonalGoal) sendData);
			break;

		case GET_GOAL:
			response=GetGoal();
			break;

		case GET_ALARM:
			response=readClock((GetData)sendData);
			break;

		case READ_DEVICE_BATTERY:
			response=GetBatteryLevel();
			break;

		case READ_MAC_ADDRESS:
			response=GetMacAddress();
			break;

		case SET_FACTORY:
			response=reset();
			break;

		case SET_MCU_MODEL:
			response=MCUReset();
			break;

		case SET_MOT_SIGN:
			response=setMotSign((MotSign)sendData);
			break;

		case SET_DEVICE_NAME:
			response=SetDeviceName((DeviceName)sendData);
			break;

		case GET_DEVICE_NAME:
			response=GetDeviceName();
			break;

		case SET_AUTOMIC_HEART:
			response=SetAutoHeartZone((AutomicHeart)sendData);
			break;

		case GET_AUTOMIC_HEART:
			response=GetAutoHeartZone();
			break;

		case SET_ALARM:
			response=setClock((Clock)sendData);
			break;

		case SET_NOTIFIER:
			response=setNotifyData((Notifier)sendData);
			break;
		case SET_SPORT_PERIOD:
			response=setActivityAlarm((SportPeriod)sendData);
			break;
		case READ_SPORT_PERIOD:
			response=getActivityAlarm();
			break;
		case Disable_Ancs:
			response=disableAncs();
			break;
		case Set_EXERCISE_MODE:
			response=setExerciseMode((ExerciseMode) sendData);
			break;
		case READ_VERSION:
			response=getVersion();
			break;
		case GET_SPORTMODEL_DATA:
			response=GetSportData((GetData)sendData);
			break;
		case GET_GPS_DATA:
			response=GetGpsData((GetData)sendData);
			break;
		case HRV_CONTROL_MODEL:
			response=HRVData((ControlHRV)sendData);
			break;
		case GET_HRV_DATA:
			response=GetHRVTestData((GetData)sendData);
			break;
		case GET_ONCE_HEARTDATA:
			response=GetOnceHeartRateData((GetData)sendData);
			break;
			
		case ENABLE_ECGPPG:
			// ENABLE_ECGPPG always requests value 4; other values need enableEcgPPg called
			// directly.
			response=enableEcgPPg(4);
			break;
		case STOP_ECGPPG:
			response=stopEcgPPg();
		break;
		}
		
		
		return response;
		
	}
	/**
	 * Code 0x99 with the caller's value in byte 1; enableEcgPPg(4) gives 99 04, zeros, and
	 * checksum 0x9D, because 0x99 + 0x04 = 0x9D.
	 */
	public static byte[] enableEcgPPg(int enable) {
		byte[] commandBuffer = new byte[16];
		commandBuffer[0] = (byte) 0x99;
		commandBuffer[1] = (byte) enable;
		crcValue(commandBuffer);
		return commandBuffer;
	}
	/**
	 * Builds the same bytes as CloseEcg: code 0x98 alone, so the checksum byte is 0x98 too.
	 */
	public static byte[] stopEcgPPg() {
		byte[] commandBuffer = new byte[16];
		commandBuffer[0] = (byte) 0x98;

		crcValue(commandBuffer);
		return commandBuffer;
	}
	/**
	 * Uses the 0x57 code of readClock with 0x99 in byte 1; the checksum is 0x57 + 0x99 = 0xF0.
	 */
	public static byte[] deleteAllClock() {
		byte[] commandBuffer = new byte[16];
		commandBuffer[0] = (byte) 0x57;
		commandBuffer[1] = (byte) 0x99;
		crcValue(commandBuffer);
		return commandBuffer;
	}
	/**
	 * Packs all alarms into one buffer of 39-byte records followed by a two-byte 0x23 0xFF
	 * trailer, with no checksum. Each record repeats the alarm count in byte 1, so two alarms give
	 * 80 bytes: records at 0..38 and 39..77, trailer at 78 and 79. An empty list yields only the
	 * trailer, and a null list throws NullPointerException.
	 */
	public static byte[] setClockData(List<Clock> alarms) {
		int len= 39*alarms.size();
		byte[] commandBuffer2 = new byte[len+2];
		for (int i = 0; i < alarms.size(); i++) {
			Clock clock = alarms.get(i);
			String content=clock.getContent();
			byte[] commandBuffer = new byte[39];
			// Content is limited to 30 bytes, cut at a UTF-8 character boundary, so it fits bytes
			// 9..38 of the record; null or empty content comes back as 30 zero bytes, which puts
			// 30 in the length byte.
			byte[] contentbyte=getInfoValue(content, 30);
			commandBuffer[0] = (byte) 0x23;
			commandBuffer[1] = (byte) alarms.size();
			commandBuffer[2] = (byte) clock.getNumber();
			commandBuffer[3] = (byte) (clock.isEnable() ? 1 : 0);
			commandBuffer[4] = (byte) clock.getType();
			commandBuffer[5] = ResolveUtil.getTimeValue(clock.getHour());
			commandBuffer[6] = ResolveUtil.getTimeValue(clock.getMinute());
			commandBuffer[7] = (byte) clock.getWeek();
			commandBuffer[8] = (byte) ((contentbyte.length==0)?1:contentbyte.length);
			System.arraycopy(contentbyte, 0, commandBuffer, 9, contentbyte.length);
			// Record i starts at offset i*39, so records never overlap and the last two slots stay
			// free for the trailer.
			System.arraycopy(commandBuffer, 0, commandBuffer2, i*39, commandBuffer.length);
		}
		commandBuffer2[commandBuffer2.length-2] = (byte) 0x23;
		commandBuffer2[commandBuffer2.length-1] = (byte) 0xff;
		return commandBuffer2;
	}
	/**
	 * Shares code 0x19 with startBreathMode and SetHeartRateDataMode; receiveUpdateValue reports
	 * every 0x19 reply as Set_EXERCISE_MODE with byte 1 under KEnable_exercise.
	 */
	public static byte[] setExerciseMode(ExerciseMode sendData) {
		byte[] commandBuffer = new byte[16];
		commandBuffer[0] = (byte) 0x19;
		commandBuffer[1] = (byte) sendData.getEnableStatus();
		commandBuffer[2] = (byte) sendData.getExerciseMode();
		
		crcValue(commandBuffer);
		return commandBuffer;
	}
	/**
	 * Byte 0 is decimal 25, which is 0x19, the setExerciseMode code. Byte 1 is 0x01 when enabling
	 * and 0x04 otherwise, byte 2 is fixed at 0x06, and the duration and base rate keep only their
	 * low 8 bits, so 300 would be sent as 0x2C.
	 */
	public static byte[] startBreathMode(boolean enable,int timnetue,int baseHeartRate) {
		final byte[] commandBuffer = new byte[16];
		commandBuffer[0] = 25;
		commandBuffer[1] = (byte) (enable?0x01:0x04);
		commandBuffer[2] = 0x06;
		commandBuffer[3] = (byte) timnetue;
		commandBuffer[4] = (byte) baseHeartRate;
		crcValue(commandBuffer);
		return commandBuffer;
	}
	/**
	 * Takes the command code from the caller. Before building it stores deviceSpo in device for
	 * 0x62 and deviceTemp for any other code, so a 0x64 request sends later 0x64 replies to the
	 * 1791 parser only if deviceTemp holds 1791. Day goes in byte 1 and the optional timestamp in
	 * bytes 4..9.
	 */
	public static byte[] getTempHistoryData(byte enable, int day, String str) {
		device=(enable==0x62)?deviceSpo:deviceTemp;
		if(enable==0x62){
			is1791=false;
		}
		final byte[] commandBuffer = new byte[16];
		commandBuffer[0] = enable;
		commandBuffer[1] = (byte) day;
		insertDateValue(commandBuffer, str);
		crcValue(commandBuffer);
		return commandBuffer;
	}
	/**
	 * Unlike getTempHistoryData this leaves device alone; day is in byte 1, bytes 2 and 3 stay
	 * zero, and the optional timestamp fills bytes 4..9. Replies on 0x60 go to
	 * ResolveUtil.getSPO2Data.
	 */
	public static byte[] getSpoHistoryData(int day, String str) {
		final byte[] commandBuffer = new byte[16];
		commandBuffer[0] = 0x60;
		commandBuffer[1] = (byte) day;
		insertDateValue(commandBuffer, str);
		crcValue(commandBuffer);
		return commandBuffer;
	}
	/**
	 * Same layout as getSpoHistoryData under code 0x65; receiveUpdateValue passes 0x65 replies to
	 * ResolveUtil.getManualTempData.
	 */
	public static byte[] getManualTempHistoryData(int day, String str) {
		final byte[] commandBuffer = new byte[16];
		commandBuffer[0] = 0x65;
		commandBuffer[1] = (byte) day;
		insertDateValue(commandBuffer, str);
		crcValue(commandBuffer);
		return commandBuffer;
	}

	/**
	 * Payload-free counterpart of the other overload. The same state can yield a different packet
	 * here: GET_GPS_DATA gives enableGps (0x34 with byte 1 set), whereas the overload with a
	 * GetData gives the 0x5a history request. States not listed return null.
	 */
	public static byte[] sendData(SendCmdState state) {

		byte[] response = null;
		switch (state) {
		case Disable_Ancs:
			response = disableAncs();
			break;
		case GET_PERSONAL_INFO:
			response = getInfo();
			break;
		case GET_DEVICE_INFO:
			response = getDeviceInfo();
			break;
		case READ_DEVICE_BATTERY:
			response = GetBatteryLevel();
			break;
		case READ_MAC_ADDRESS:
			response = GetMacAddress();
			break;
		case SET_FACTORY:
			response = reset();
			break;
		case SET_MCU_MODEL:
			response = MCUReset();
			break;
		case GET_DEVICE_NAME:
			response = GetDeviceName();
			break;
		case READ_SPORT_PERIOD:
			response = getActivityAlarm();
			break;
		case GET_AUTOMIC_HEART:
			response = GetAutoHeartZone();
			break;
		case GET_GOAL:
			response = GetGoal();
			break;
		case READ_VERSION:
			response = getVersion();
			break;
		case ENABLE_ECGPPG:
			response=enableEcgPPg(4);
			break;
		case STOP_ECGPPG:
			response=stopEcgPPg();
			break;
		case ENTER_OTA:
			response=startOTA();
			break;
		case GET_GPS_DATA:
			response=enableGps();
			break;
		case STOP_GPS_DATA:
			response=disableGps();
			break;
		case Enter_Carmera:
			response=enterCarmera();
			break;
		case Back_HOME:
			response=getHome();
			break;
		}

		return response;
	}

	/**
	 * Decodes one notification. Null or empty input is ignored; otherwise byte 0 selects a parser,
	 * and the listener receives the result with the SendCmdState that names the reply. Codes with
	 * no case are dropped silently. The listener must be non-null for any handled code, and
	 * several cases read fixed indexes, so a packet shorter than those cases expect throws
	 * ArrayIndexOutOfBoundsException instead of being skipped.
	 */
	public static void receiveUpdateValue(byte[] value, DataListener listener) {
		if(value==null||value.length==0){
			return;
		}
		// Filled only by cases that build their fields inline; cases that delegate to ResolveUtil
		// pass that result instead and leave this map empty.
		Map<String, Object> valueMap=new HashMap<String, Object>();
		byte[] commandBuffer = value;
		// Java compares the signed byte, so each case casts its constant to byte; 0xfe, for
		// instance, matches the value -2.
		switch (commandBuffer[0]) {
		case (byte)0x01:
			
			listener.dataCallback(ResolveUtil.setTimeSuccessful(commandBuffer), SendCmdState.SEND_DEVICE_Time);
			
			break;

		case (byte)0x09:
			// Any packet whose length differs from ResolveUtil.activityLength ends here without a
			// callback, so changing that length changes which 0x09 packets are reported at all.
			if(commandBuffer.length!= ResolveUtil.activityLength){
				return;
			}
			String[] activityData = ResolveUtil.getActivityData(commandBuffer);
		    valueMap.put("totalSteps", activityData[0]);
		    valueMap.put("calories", activityData[1]);
		    valueMap.put("distance", activityData[2]);
		    valueMap.put("time", activityData[3]);
		    valueMap.put("heartValue", activityData[4]);
		    valueMap.put("ExerciseTime", activityData[5]);
		    // The seventh entry, KTemp, is read only when the expected length exceeds 22 bytes;
		    // for shorter layouts the map carries six entries.
		    if(ResolveUtil.activityLength>22){
		    	valueMap.put("KTemp", activityData[6]);
		    }
		    // Realtime activity is reported under SET_STEP_MODEL, the state whose request is
		    // startGo or stopGo on the same 0x09 code.
		    listener.dataCallback(valueMap, SendCmdState.SET_STEP_MODEL);
			break;
		case (byte)0x15:
			listener.dataCallback(ResolveUtil.SyncTurnoverHistoryData(commandBuffer), SendCmdState.CMD_SyncTurnoverData1911);
			break;
		case (byte)0x16:
	
			// On code 0x16, the code enableRawData_1911 sends, packets longer than 16 bytes go to
			// the raw-data parser and packets of 16 bytes or fewer are reported as Function.
			if (commandBuffer.length>16) {
				listener.dataCallback(ResolveUtil.getRawData1911(commandBuffer), SendCmdState.CMD_RawData1911);
				break;
			}else{
				listener.dataCallback(ResolveUtil.function(commandBuffer), SendCmdState.Function);
				break;
			}
		case (byte)0x0d:
			// this packet pattern is ignored
			if( commandBuffer[1]==0x01&&commandBuffer[2]==0x00&&commandBuffer[3]==0x00&&commandBuffer[4]==0x00&&commandBuffer[15]==0x0e){
				break;
			}
			listener.dataCallback(ResolveUtil.getRealTimeEnvTempAndHumidity1911(commandBuffer), SendCmdState.CMD_Realtime_Temp_Humidity1911);
			break;
		case (byte)0x11:
			listener.dataCallback(ResolveUtil.getRealTimeHeartAndBreathe1911(commandBuffer), SendCmdState.CMD_Realtime_HeartRate_Breathe1911);
			break;
		case (byte)0x17:
		
			listener.dataCallback(
					ResolveUtil.SyncHeartBreatheData(commandBuffer),
					SendCmdState.CMD_SyncHeartBreatheData1911);
			break;
		case (byte)0x34:
			// A 16-byte 0x34 packet ends the case with no callback; only longer packets reach
			// ResolveUtil.getActivityGpsData.
			if (commandBuffer.length == 16) {
				break;
			}else{
				listener.dataCallback(ResolveUtil.getActivityGpsData(commandBuffer), SendCmdState.ACTIVITY_GPS_DATA);
			}
			break;
		case (byte)0x18:
			listener.dataCallback(
					ResolveUtil.getActivityExerciseData(commandBuffer),
					SendCmdState.ACTIVITY_EXERCISE_DATA);
			break;
		case (byte)0x19:
			valueMap.put("KEnable_exercise", ResolveUtil.getValue(commandBuffer[1], 0)+"");
			listener.dataCallback(valueMap, SendCmdState.Set_EXERCISE_MODE);
			break;

		case (byte)0x29:
			// Reported only after setSpo2(false) was last built; with the initial true every 0x29
			// reply is dropped. workTime uses the signed byte, so values of 0x80 and above appear
			// as negative text.
			if(!setSpo2){
				valueMap.put("workTime", commandBuffer[3]+"");
				
				listener.dataCallback(valueMap, SendCmdState.GET_Spoo2);
			}
			
			break;
			
		case (byte)0x5c:
			listener.dataCallback(ResolveUtil.getExerciseData(commandBuffer), SendCmdState.GET_SPORTMODEL_DATA);
			break;
		case (byte)0x64:    	
			
			// device equals 1791 after GetAxillaryTemperatureData, or getTempHistoryData with a
			// 1791 deviceTemp or deviceSpo, until another builder resets it; in that window 0x64
			// is temperature data, otherwise it is decoded as social settings below.
			if(device==1791){
				listener.dataCallback(ResolveUtil.getTempData1791(commandBuffer), SendCmdState.Gettemp_1791);
				break;
			}
			
			// Mirrors the byte-1 values that getSocialSetting (0x00) and setSocialSetting (0x01)
			// send: 0x00 yields GetSocial with three fields, any other value SetSocial with an
			// empty map. KSocialRssi keeps the byte signed, so 0xC4 becomes "-60".
			if(commandBuffer[1]==0x00){
				valueMap.put("KSocialInterval", ResolveUtil.getValue(commandBuffer[2],0)+"");
				valueMap.put("KSocialDuration", ResolveUtil.getValue(commandBuffer[3],0)+"");
				valueMap.put("KSocialRssi", commandBuffer[4]+"");
				listener.dataCallback(valueMap, SendCmdState.GetSocial);
			}else{
				listener.dataCallback(valueMap, SendCmdState.SetSocial);
			}
			break;
		case (byte)0x4b:
			valueMap.put("stepGoal", ResolveUtil.getGoal(commandBuffer));
			listener.dataCallback(valueMap, SendCmdState.GET_GOAL);
			break;
			
		case (byte)0x52:
			
			listener.dataCallback(ResolveUtil.getDetailData(commandBuffer), SendCmdState.GET_STEP_DETAIL);
			break;
		case (byte)0x04:
			// The ten entries are copied by position, so ResolveUtil.getDeviceInfo must return at
			// least ten and any new field has to be added on both sides in the same order.
			String[] deviceInfo = ResolveUtil.getDeviceInfo(commandBuffer);
			valueMap.put("distanceUnit", deviceInfo[0]);
			valueMap.put("hourState", deviceInfo[1]);
			valueMap.put("handleEnable", deviceInfo[2]);
			valueMap.put("handleSign", deviceInfo[3]);
			valueMap.put("screenState", deviceInfo[4]);
			valueMap.put("ancsEnable", deviceInfo[5]);
			valueMap.put("baseHeart", deviceInfo[6]);
			valueMap.put("KBrightnessLevel", deviceInfo[7]);
			valueMap.put("KWatchFaceStyle", deviceInfo[8]);
			valueMap.put("KWatchDisplay", deviceInfo[9]);
			listener.dataCallback(valueMap, SendCmdState.GET_DEVICE_INFO);
			break;
		case (byte)0x55:
			listener.dataCallback(ResolveUtil.getOnceHeartData(commandBuffer), SendCmdState.GET_ONCE_HEARTDATA);
			break;
		case (byte)0x56:
			listener.dataCallback(ResolveUtil.getHrvTestData(commandBuffer), SendCmdState.GET_HRV_DATA);
			break;
		case (byte)0x54:
			listener.dataCallback(ResolveUtil.getHeartData(commandBuffer), SendCmdState.GET_HEART_DATA);
			break;
		case (byte)0x22:
			valueMap.put("macAddress", ResolveUtil.getDeviceAddress(commandBuffer));
			listener.dataCallback(valueMap, SendCmdState.READ_MAC_ADDRESS);
			break;
		case (byte)0x57:
			listener.dataCallback(ResolveUtil.getClockData(commandBuffer), SendCmdState.GET_ALARM);
			break;
		case (byte)0x23:
			listener.dataCallback(ResolveUtil.updateClockSuccessful(commandBuffer), SendCmdState.SET_ALARM);
			break;
			
		case (byte)0x13:
			valueMap.put("battery", ResolveUtil.getDeviceBattery(commandBuffer));
			listener.dataCallback(valueMap, SendCmdState.READ_DEVICE_BATTERY);
			break;
		case (byte)0x51:
			listener.dataCallback(ResolveUtil.getTotalStepData(commandBuffer),
					SendCmdState.GET_STEP_DATA);
			break;
		case (byte)0x53:
			listener.dataCallback(ResolveUtil.getSleepData(commandBuffer),
					SendCmdState.GET_SLEEP_DETAIL);
			break;
		case (byte)0x3e:
			valueMap.put("deviceName", ResolveUtil.getDeviceName(commandBuffer));
			listener.dataCallback(valueMap, SendCmdState.GET_DEVICE_NAME);
			break;
		case (byte)0x5a:
			listener.dataCallback(
					ResolveUtil.getHistoryGpsData(commandBuffer),
					SendCmdState.GET_GPS_DATA);
			break;
		case (byte)0x2b:
			String[] autoHeart = ResolveUtil.getAutoHeart(commandBuffer);
			valueMap.put("workModel", autoHeart[0]);
			valueMap.put("heartStartHour", autoHeart[1]);	
			valueMap.put("heartStartMinter", autoHeart[2]);
			valueMap.put("heartEndHour", autoHeart[3]);	
			valueMap.put("heartEndMinter", autoHeart[4]);
			valueMap.put("heartWeek", autoHeart[5]);
			valueMap.put("workTime", autoHeart[6]);
			
			listener.dataCallback(valueMap,
					SendCmdState.GET_AUTOMIC_HEART);
			
			break;
		case (byte)0x26:
			String [] result2 = ResolveUtil.getActivityAlarm(commandBuffer);
			valueMap.put("sportStartHour", result2[0]);
			valueMap.put("sportStartMinter", result2[1]);
			valueMap.put("sportEndHour", result2[2]);
			valueMap.put("sportEndMinter", result2[3]);	
			valueMap.put("sportWeek", result2[4]);
			valueMap.put("sportNotifier", result2[5]);
			valueMap.put("sportMinStep", result2[6]);
			listener.dataCallback(valueMap,
					SendCmdState.READ_SPORT_PERIOD);
			break;
		case (byte)0xfe:
			// SOS carries no decoded payload; the listener gets a fresh empty map.
			listener.dataCallback(new HashMap<>(), SendCmdState.Sos);
			break;	
		case (byte)0x07:
			
			listener.dataCallback(ResolveUtil.getRealTimePhy1911(commandBuffer), SendCmdState.CMD_Realtime_Phy1911);	
			break;
		case (byte)0x27:
			valueMap.put("Version",ResolveUtil.getDeviceVersion(commandBuffer));
			listener.dataCallback(valueMap, SendCmdState.READ_VERSION);
			break;
		case (byte)0x41:
			// Uses its own map rather than valueMap. Besides the parsed times it exposes byte 8 as
			// KPhoneDataLength and byte 13 as KTimeZone, so the packet needs at least 14 bytes.
			Map <String, Object>tempMAp = new HashMap<>();
			tempMAp.put("deviceTime",ResolveUtil.getDeviceTime(commandBuffer));
			tempMAp.put("KGpsTime", ResolveUtil.getGpsTime(commandBuffer));
			tempMAp.put("KPhoneDataLength", ResolveUtil.getValue(commandBuffer[8],0)+"");
			tempMAp.put("KTimeZone",ResolveUtil.getValue(commandBuffer[13],0)+"");
			listener.dataCallback(tempMAp, SendCmdState.GET_DEVICE_Time);
			break;
		case (byte)0x42:
			String[] userInfo = ResolveUtil.getUserInfo(commandBuffer);
			valueMap.put("Sex", userInfo[0]);
			valueMap.put("Age", userInfo[1]);
			valueMap.put("Height", userInfo[2]);
			valueMap.put("Weight", userInfo[3]);
			valueMap.put("stepLength", userInfo[4]);
			valueMap.put("deviceId", userInfo[5]);
			listener.dataCallback(valueMap, SendCmdState.GET_PERSONAL_INFO);
			break;
		case (byte)0x5d:
			listener.dataCallback(ResolveUtil.getBodyFatData(commandBuffer), SendCmdState.GET_BODYFAT_RESULT);
			break;
		case (byte)0x88:
		
			listener.dataCallback(ResolveUtil.Notify_Plugged_1911(commandBuffer), SendCmdState.CMD_Notify_Plugged_1911);
			break;
		case (byte)0x62:
			// Unlike most cases, 0x62 checks for at least two bytes before parsing and otherwise
			// sends nothing.
			if(commandBuffer.length>=2){
				listener.dataCallback(ResolveUtil.getTempData(commandBuffer), SendCmdState.GetTempData);
			}
			break;
		case (byte)0x60:
			listener.dataCallback(ResolveUtil.getSPO2Data(commandBuffer), SendCmdState.GetSpoData);
			break;
		case (byte)0x65:
			listener.dataCallback(ResolveUtil.getManualTempData(commandBuffer), SendCmdState.GetManualTempData);
			break;
		case (byte)0x66:
			listener.dataCallback(ResolveUtil.getheartData1791(commandBuffer), SendCmdState.CMD_GetHEART1791Data);
			break;
			// 0x92 reports the two check bytes at indexes 1 and 2; it is also the code
			// GetScreenMode sends.
			case (byte)0x92:

				valueMap.put("KGpsResCheck0", ResolveUtil.getValue(commandBuffer[1], 0)+"");
				valueMap.put("KGpsResCheck1", ResolveUtil.getValue(commandBuffer[2], 0)+"");
				
				listener.dataCallback(valueMap,
						SendCmdState.CHECK_RESUPDATE2025);
				
				break;
				
			// 0x90 is the first byte of the packet checkResUpdate builds; the reply adds the full
			// packet length as KResCmdLength to the two check bytes.
			case (byte)0x90:	

				valueMap.put("KGpsResCheck0", ResolveUtil.getValue(commandBuffer[1], 0)+"");
				valueMap.put("KGpsResCheck1", ResolveUtil.getValue(commandBuffer[2], 0)+"");
				valueMap.put("KResCmdLength", value.length+"");
				
				listener.dataCallback(valueMap,
						SendCmdState.CHECK_RESUPDATE);
				
				break;
			// Same decoding as the non-1791 branch of 0x64, including the signed RSSI byte.
			case (byte)0x98:
				
				if(commandBuffer[1]==0x00){
					valueMap.put("KSocialInterval", ResolveUtil.getValue(commandBuffer[2],0)+"");
					valueMap.put("KSocialDuration", ResolveUtil.getValue(commandBuffer[3],0)+"");
					valueMap.put("KSocialRssi", commandBuffer[4]+"");
					listener.dataCallback(valueMap, SendCmdState.GetSocial);
				}else{
					listener.dataCallback(valueMap, SendCmdState.SetSocial);
				}
				
				break;
			case (byte)0x71:
				listener.dataCallback(ResolveUtil.getEcgHistoryData(commandBuffer),
						SendCmdState.EcgHistoryData);
			break;
			// 0x9e is acknowledged as EnterEcg with an empty map, while 0x9c carries a result
			// decoded by ResolveUtil.getEcgPPGResult.
			case (byte)0x9e:
			listener.dataCallback(valueMap,
					SendCmdState.EnterEcg);
			break;
		case (byte)0x9c:
			listener.dataCallback(ResolveUtil.getEcgPPGResult(commandBuffer),
					SendCmdState.ResultEcg);
			break;
		}
	}
	/**
	 * getDataNum keeps only its low 8 bits in byte 1; BloodData builds the same layout under the
	 * same 0x53 code.
	 */
	public static byte[] getSleepData(GetData getData) {
		byte[] commandBuffer2 = new byte[16];
		commandBuffer2[0] = (byte) 0x53;
		commandBuffer2[1] = (byte) getData.getDataNum();
		crcValue(commandBuffer2);
		return commandBuffer2;
	}
	/**
	 * getMotValue is truncated to one byte in byte 1 of code 0x36.
	 */
	public static byte[] setMotSign(MotSign sign) {
		final byte[] commandBuffer = new byte[16];
		commandBuffer[0] = 0x36;
		commandBuffer[1] = (byte) sign.getMotValue();
		crcValue(commandBuffer);
		return commandBuffer;
	}

	/**
	 * Maps the flag onto startGo (byte 1 = 1) or stopGo (byte 1 = 0); code 0x09 is also used by
	 * RealTimeStep and setLongTimeHeat_1911.
	 */
	public static byte[] setStepModel(StepModel stepModel) {
		byte[] cmd = stepModel.isStepState()?startGo():stopGo();

		return cmd;
	}

	/**
	 * Writes sign into any byte of a 0x03 packet. index must lie in 1..14: 0 would overwrite the
	 * code, 15 is overwritten by the checksum, and anything outside 0..15 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static byte[] SetTempUnit(byte sign, int index) {
		final byte[] commandBuffer = new byte[16];
		commandBuffer[0] = 0x03;
		commandBuffer[index] = sign;
		crcValue(commandBuffer);
		return commandBuffer;
	}

	/**
	 * intToByteArray returns high then low byte, so 0x0123 puts 0x23 in byte 13 and 0x80 + 0x01 =
	 * 0x81 in byte 14. The addition uses the signed high byte, so a high byte of 0x90 gives 128 -
	 * 112 = 0x10.
	 */
	public static byte[] SetWatchDisplay(int temp) {
		final byte[] commandBuffer = new byte[16];
		commandBuffer[0] = 0x03;
		byte[] intToByte = intToByteArray(temp);
		commandBuffer[13] = intToByte[1];
		commandBuffer[14] = (byte) (0x80 + intToByte[0]);
		crcValue(commandBuffer);
		return commandBuffer;
	}

	/**
	 * Builds exactly what disableAncs builds: 0x03 with 0x80 in byte 6 and every other field byte
	 * zero.
	 */
	public static byte[] CloseAncs() {
		final byte[] commandBuffer = new byte[16];
		commandBuffer[0] = 0x03;
		commandBuffer[6] = (byte) 0x80;
		crcValue(commandBuffer);
		return commandBuffer;
	}
	
	public static byte[] startGo() {
		byte[] commandBuffer = new byte[16];
		commandBuffer[0] = 0x09;
		commandBuffer[1] = 0x01;
		crcValue(commandBuffer);
		return commandBuffer;
	}

	public static byte[] stopGo() {
		byte[] commandBuffer = new byte[16];
		commandBuffer[0] = 0x09;
		commandBuffer[1] = 0x0;
		crcValue(commandBuffer);
		return commandBuffer;
	}
	/**
	 * Code 0x34 with byte 1 set; receiveUpdateValue drops 16-byte 0x34 packets and parses longer
	 * ones as GPS data.
	 */
	public static byte[] enableGps() {
		byte[] commandBuffer = new byte[16];
		commandBuffer[0] = 0x34;
		commandBuffer[1] = 0x1;
		crcValue(commandBuffer);
		return commandBuffer;
	}
	/**
	 * Same 0x34 code as enableGps with byte 1 cleared.
	 */
	public static byte[] disableGps() {
		byte[] commandBuffer = new byte[16];
		commandBuffer[0] = 0x34;
		commandBuffer[1] = 0x0;
		crcValue(commandBuffer);
		return commandBuffer;
	}
	/**
	 * Each value keeps only its low 8 bits, so a height of 175 is sent as 0xAF and 300 would
	 * become 0x2C. A SendData other than SetPersonalInfo returns 16 zero bytes with neither code
	 * nor checksum.
	 */
	public static byte[] setInfo(SendData sendData) {

		int age = 0, height = 0, weight = 0,stepLength=0,sex=0;
		byte[] commandbyte = new byte[16];
		 if (sendData instanceof SetPersonalInfo) {
			 
			 SetPersonalInfo mSetPersonalInfo= (SetPersonalInfo) sendData;
			 sex = mSetPersonalInfo.getSex();
			 age = mSetPersonalInfo.getAge();
			 height = mSetPersonalInfo.getHeight();
			 weight = mSetPersonalInfo.getWeight();
			 stepLength = mSetPersonalInfo.getStepLength();
			 commandbyte[0] = (byte)0x02;
			 commandbyte[1] = (byte) sex;
			 commandbyte[2] = (byte) age;
			 commandbyte[3] = (byte) height;
			 commandbyte[4] = (byte) weight;
			 commandbyte[5] = (byte) stepLength;
			 crcValue(commandbyte);

		}
		return commandbyte;
	}

	public static byte[] getInfo() {
		byte[] commandbyte = new byte[16];
		commandbyte[0] = (byte) 0x42;
		crcValue(commandbyte);
		return commandbyte;
	}

	/**
	 * Produces the same bytes as getDeviceInfo: code 0x04 and checksum 0x04.
	 */
	public static byte[] getCMD_DeleteData() {
		final byte[] commandBuffer = new byte[16];
		commandBuffer[0] = 0x04;
		crcValue(commandBuffer);
		return commandBuffer;
	}

	/**
	 * Places the local UTC offset, scaled by 60, in bytes 8 and 9 and the date and time fields,
	 * each through ResolveUtil.getTimeValue, in bytes 1..6.
	 */
	public static byte[] setDeviceTime(SendData sendData) {
		int year = 0, month = 0, day = 0, hour = 0, minute = 0, seconds = 0;
		byte[] commandbyte = new byte[16];
		
		int currentTimeZone = (int) (ResolveUtil.getCurrentTimeZone() * 60);
		// Magnitude split little-endian: 480 (0x01E0) gives byte 8 = 0xE0 and byte 9 = 0x01, while
		// -300 gives 0x2C and 0x01.
		commandbyte[9] = (byte) (((Math.abs(currentTimeZone) >> 8) & 0xFF));
		commandbyte[8] = (byte) (((Math.abs(currentTimeZone)) & 0xFF));
		// Only positive offsets set the top bit of byte 9, so 480 ends as 0x81 while -300 and 0
		// keep it clear.
		if(currentTimeZone>0){
			commandbyte[9] += 0x80;
		}
		 // When sendData is not a SetTime only bytes 8 and 9 are filled: there is no command code
		 // and no checksum.
		 if (sendData instanceof SetTime) {
			 
			 SetTime mDeviceTime= (SetTime) sendData;

			 year = mDeviceTime.getYear();
			 month = mDeviceTime.getMonth();
			 day = mDeviceTime.getDay();
			 hour = mDeviceTime.getHour();
			 minute = mDeviceTime.getMinute();
			 seconds = mDeviceTime.getSecond();

			
			 commandbyte[0] = (byte)0x01;
			 commandbyte[1] = ResolveUtil.getTimeValue(year);
			 commandbyte[2] = ResolveUtil.getTimeValue(month);
			 commandbyte[3] = ResolveUtil.getTimeValue(day);
			 commandbyte[4] = ResolveUtil.getTimeValue(hour);
			 commandbyte[5] = ResolveUtil.getTimeValue(minute);
			 commandbyte[6] = ResolveUtil.getTimeValue(seconds);
			 crcValue(commandbyte);

		}
		return commandbyte;
	}

	/**
	 * Last startDate passed to getDeviceTime; it shares its name with the static method
	 * GetSportDataWithDate, which Java allows because fields and methods are looked up separately.
	 */
	public static int GetSportDataWithDate=0;
	
	/**
	 * Stores startDate before building the bare 0x41 request; receiveUpdateValue decodes 0x41
	 * replies into deviceTime, KGpsTime, KPhoneDataLength and KTimeZone.
	 */
	public static byte[] getDeviceTime( int startDate) {
		GetSportDataWithDate=startDate;
		byte[] commandbyte = new byte[16];
		commandbyte[0] = (byte) 0x41;
		crcValue(commandbyte);
		return commandbyte;
	}

	/**
	 * Resets device to 1, which takes 0x64 replies off the 1791 route;
	 * syncTemperatureHistoryData_1911 sends the same 0x52 code but sets device to 1911 instead.
	 */
	public static byte[] getDetailDataWithDay(GetData getData) {
		byte[] commandbyte = new byte[16];
		device=1;
		commandbyte[0] = (byte) 0x52;
		commandbyte[1] = (byte) getData.getDataNum();
		crcValue(commandbyte);
		return commandbyte;
	}
	/**
	 * Uses the date-only filler, so bytes 4..6 hold year, month and day and bytes 7..9 stay zero;
	 * the date may use '-' or '.' as separator.
	 */
	public static byte[] getTotalDataWithDate(int day ,String str) {

		byte[] commandBuffer = new byte[16];

		commandBuffer[0] = 0x51;
		commandBuffer[1] = (byte) day;
		insertDateValueNoH(commandBuffer, str);

		crcValue(commandBuffer);

		return commandBuffer;
	}
	/**
	 * Day index in byte 1 plus the optional full timestamp in bytes 4..9; like
	 * getDetailDataWithDay it resets device to 1.
	 */
	public static byte[] getDetailDataWithDate(int day ,String str) {

		byte[] commandBuffer = new byte[16];

		commandBuffer[0] = 0x52;
		commandBuffer[1] = (byte) day;
		device=1;
		insertDateValue(commandBuffer, str);

		crcValue(commandBuffer);

		return commandBuffer;
	}
	/**
	 * Same layout as the other WithDate builders: code, day in byte 1, bytes 2 and 3 zero,
	 * optional timestamp in bytes 4..9, checksum last.
	 */
	public static byte[] getSleepDataWithDate(int day ,String str) {

		byte[] commandBuffer = new byte[16];

		commandBuffer[0] = 0x53;
		commandBuffer[1] = (byte) day;
		insertDateValue(commandBuffer, str);

		crcValue(commandBuffer);

		return commandBuffer;
	}
	/**
	 * Code 0x55 matches GetOnceHeartRateData, and its replies go to ResolveUtil.getOnceHeartData.
	 */
	public static byte[] getStaticHeartDataWithDate(int day ,String str) {

		byte[] commandBuffer = new byte[16];

		commandBuffer[0] = 0x55;
		commandBuffer[1] = (byte) day;
		insertDateValue(commandBuffer, str);

		crcValue(commandBuffer);

		return commandBuffer;
	}
	/**
	 * Code 0x54 matches GetHeartRateData; replies go to ResolveUtil.getHeartData.
	 */
	public static byte[] getHeartDataWithDate(int day ,String str) {

		byte[] commandBuffer = new byte[16];

		commandBuffer[0] = 0x54;
		commandBuffer[1] = (byte) day;
		insertDateValue(commandBuffer, str);

		crcValue(commandBuffer);

		return commandBuffer;
	}
	/**
	 * Code 0x5a matches GetGpsData; replies go to ResolveUtil.getHistoryGpsData.
	 */
	public static byte[] GetGpsDataWithDate(int day ,String str) {

		byte[] commandBuffer = new byte[16];

		commandBuffer[0] = 0x5a;
		commandBuffer[1] = (byte) day;
		insertDateValue(commandBuffer, str);

		crcValue(commandBuffer);

		return commandBuffer;
	}
	/**
	 * Code 0x5C matches GetSportData; replies go to ResolveUtil.getExerciseData.
	 */
	public static byte[] GetSportDataWithDate(int day ,String str) {

		byte[] commandBuffer = new byte[16];

		commandBuffer[0] = 0x5C;
		commandBuffer[1] = (byte) day;
		insertDateValue(commandBuffer, str);

		crcValue(commandBuffer);

		return commandBuffer;
	}
	/**
	 * Expects year-month-day hour:minute:second with one space between date and time, and writes
	 * the six fields through ResolveUtil.getTimeValue into bytes 4..9. Null or empty input leaves
	 * the buffer unchanged; a missing part throws ArrayIndexOutOfBoundsException and a non-numeric
	 * one NumberFormatException. It must run before crcValue, as every caller here does, or the
	 * checksum would not cover these bytes.
	 */
	public static void insertDateValue(byte[] commandBuffer, String str) {

		
		if(TextUtils.isEmpty(str)){
			return;
		}
		
		
		String[] split = str.split(" ");
		int year = Integer.parseInt(split[0].split("-")[0]);
		int month = Integer.parseInt(split[0].split("-")[1]);
		int data = Integer.parseInt(split[0].split("-")[2]);
		int hour = Integer.parseInt(split[1].split(":")[0]);
		int min = Integer.parseInt(split[1].split(":")[1]);
		int sec = Integer.parseInt(split[1].split(":")[2]);
		commandBuffer[4] = ResolveUtil.getTimeValue(year);
		commandBuffer[5] = ResolveUtil.getTimeValue(month);
		commandBuffer[6] = ResolveUtil.getTimeValue(data);
		commandBuffer[7] = ResolveUtil.getTimeValue(hour);
		commandBuffer[8] = ResolveUtil.getTimeValue(min);
		commandBuffer[9] = ResolveUtil.getTimeValue(sec);

	}
	/**
	 * Reads only the date part. The separator is '-' when the string contains one and '.'
	 * otherwise, escaped because String.split takes a regular expression in which a bare '.'
	 * matches any character. Only bytes 4..6 are written.
	 */
	public static void insertDateValueNoH(byte[] commandBuffer, String str) {


		if(TextUtils.isEmpty(str)){
			return;
		}

		String[] split = str.split(" ");
		String split2 = "-";
		if(!str.contains("-")){
			split2="\\.";
		}
		int year = Integer.parseInt(split[0].split(split2)[0]);
		int month = Integer.parseInt(split[0].split(split2)[1]);
		int data = Integer.parseInt(split[0].split(split2)[2]);
		commandBuffer[4] = ResolveUtil.getTimeValue(year);
		commandBuffer[5] = ResolveUtil.getTimeValue(month);
		commandBuffer[6] = ResolveUtil.getTimeValue(data);

	}
	/**
	 * Bare 0x47 request, reached through the ENTER_OTA state.
	 */
	public static byte[] startOTA() {
		final byte[] commandBuffer = new byte[16];
		commandBuffer[0] = 0x47;
		crcValue(commandBuffer);
		return commandBuffer;
	}
	public static byte[] getVersion() {
		final byte[] commandBuffer = new byte[16];
		commandBuffer[0] = 0x27;
		crcValue(commandBuffer);
		return commandBuffer;
		
	}
	/**
	 * getDataNum is truncated to byte 1; 0x57 replies are decoded by ResolveUtil.getClockData.
	 */
	public static byte[] readClock(GetData getData) {
		byte[] commandbyte = new byte[16];
		commandbyte[0] = (byte) 0x57;
		commandbyte[1] = (byte) getData.getDataNum();
		crcValue(commandbyte);
		return commandbyte;
	}
	/**
	 * Single-alarm packet of 37 bytes: content length in byte 6 and up to 30 content bytes from
	 * byte 7, ending exactly at index 36. Unlike the 16-byte builders no checksum is appended, and
	 * the layout lacks the count and enable bytes of a setClockData record.
	 */
	public static byte[] setClock(Clock clock) {
		byte[] commandbyte = new byte[37];
		byte[] contentbyte=getInfoValue(clock.getContent(), 30);
		commandbyte[0] = (byte) 0x23;
		commandbyte[1] = (byte) clock.getNumber();
		commandbyte[2] = (byte) clock.getType();
		commandbyte[3] = ResolveUtil.getTimeValue(clock.getHour());
		commandbyte[4] = ResolveUtil.getTimeValue(clock.getMinute());
		commandbyte[5] = (byte) clock.getWeek();
		commandbyte[6] = (byte) (contentbyte.length);
		System.arraycopy(contentbyte, 0, commandbyte, 7, contentbyte.length);
		return commandbyte;
	}

	/**
	 * Times go through ResolveUtil.getTimeValue, while week, interval and step are plain casts;
	 * only the low 8 bits of the step count are kept, so 300 is sent as 0x2C.
	 */
	public static byte[] setActivityAlarm(SportPeriod sportPeriod) {
		int startHour = sportPeriod.getStartHour();
		int startMinute = sportPeriod.getStartMinute();
		int endHour = sportPeriod.getEndHour();
		int endMinute = sportPeriod.getEndMinute();
		int week = sportPeriod.getWeek();
		int time = sportPeriod.getIntervalTime();
		int step = sportPeriod.getLeastStep();
		boolean enable = sportPeriod.isEnable();
		final byte[] commandBuffer = new byte[16];
		commandBuffer[0] = 0x25;
		commandBuffer[1] = ResolveUtil.getTimeValue(startHour);
		commandBuffer[2] = ResolveUtil.getTimeValue(startMinute);
		commandBuffer[3] = ResolveUtil.getTimeValue(endHour);
		commandBuffer[4] = ResolveUtil.getTimeValue(endMinute);
		commandBuffer[5] = (byte) week;
		commandBuffer[6] = (byte) time;
		commandBuffer[7] = (byte) (step & 0xff);
		commandBuffer[8] = (byte) (enable?1:0);

		crcValue(commandBuffer);
		return commandBuffer;
	}
	/**
	 * Sets device to 1791 before building, so 0x64 replies go to ResolveUtil.getTempData1791 until
	 * another builder changes device.
	 */
	public static  byte[] GetAxillaryTemperatureData(int enable) {
		device=1791;

		byte[] commandBuffer = new byte[16];
		commandBuffer[0] = 0x64;
		commandBuffer[1] = (byte) enable;
		crcValue(commandBuffer);
		return commandBuffer;
	}
	/**
	 * Leaves device unchanged; 0x66 replies go to ResolveUtil.getheartData1791 whatever device
	 * holds.
	 */
	public static  byte[] CMD_GetHEART1791Data(int enable) {
		byte[] commandBuffer = new byte[16];
		commandBuffer[0] = (byte) 0x66;
		commandBuffer[1] = (byte) enable;
		crcValue(commandBuffer);
		return commandBuffer;
	}

	/**
	 * Sends the 0x62 code that getTempHistoryData also uses, but sets is1791 and does not touch
	 * device.
	 */
	public static  byte[] GetAllSport_1791(int enable) {
		is1791=true;
		byte[] commandBuffer = new byte[16];
		commandBuffer[0] = (byte) 0x62;
		commandBuffer[1] = (byte) enable;
		crcValue(commandBuffer);
		return commandBuffer;
	}
	public static byte[] getActivityAlarm() {
		byte[] commandbyte = new byte[16];
		commandbyte[0] = (byte) 0x26;
		crcValue(commandbyte);
		return commandbyte;
	}

	/**
	 * Bare 0x12; reset_1657 sends the same code with 0x81 in byte 1.
	 */
	public static byte[] reset() {
		byte[] commandbyte = new byte[16];
		commandbyte[0] = (byte) 0x12;
		crcValue(commandbyte);
		return commandbyte;
	}
	public static byte[] GetMacAddress() {
		byte[] commandbyte = new byte[16];
		commandbyte[0] = (byte) 0x22;
		crcValue(commandbyte);
		return commandbyte;
	}
	public static byte[] GetBatteryLevel() {
		byte[] commandbyte = new byte[16];
		commandbyte[0] = (byte) 0x13;
		crcValue(commandbyte);
		return commandbyte;
	}
	
	public static byte[] MCUReset() {
		byte[] commandbyte = new byte[16];
		commandbyte[0] = (byte) 0x2e;
		crcValue(commandbyte);
		return commandbyte;
	}
	/**
	 * Copies at most 14 characters into bytes 1..14, leaving byte 15 for the checksum. Each char
	 * is cast to byte, keeping its low 8 bits, so characters above U+00FF change value; a null
	 * name throws NullPointerException.
	 */
	public static byte[] SetDeviceName(DeviceName deviceName) {
		byte[] commandbyte = new byte[16];
		String name=deviceName.getName();
		commandbyte[0] = (byte) 0x3d;
		// Both branches end with the smaller of 14 and the name length: a 20-character name copies
		// 14, a 5-character name copies 5.
		int minLength = 14;
		if (name.length() > minLength) {
			minLength = 14;
		} else {
			minLength = name.length();
		}
		
		for(int i = 0; i < minLength; i++)
			commandbyte[i + 1] = (byte) name.charAt(i);
		crcValue(commandbyte);
		return commandbyte;
	}
	
	public static byte[] GetDeviceName() {
		byte[] commandbyte = new byte[16];
		commandbyte[0] = (byte) 0x3e;
		crcValue(commandbyte);
		return commandbyte;
	}
	/**
	 * Code 0x0f with the caller's value in byte 1; GetDistanceUnit reads with 0x4f.
	 */
	public static byte[] SetDistanceUnit(int enable) {
		byte[] commandbyte = new byte[16];
		commandbyte[0] = (byte) 0x0f;
		commandbyte[1] = (byte) enable;
		crcValue(commandbyte);
		return commandbyte;
	}
	public static byte[] GetDistanceUnit() {
		byte[] commandbyte = new byte[16];
		commandbyte[0] = (byte) 0x4f;
		crcValue(commandbyte);
		return commandbyte;
	}
	/**
	 * Code 0x37 with the value in byte 1; GetTimeMode reads with 0x38.
	 */
	public static byte[] SetTimeModeUnit(int enable) {
		byte[] commandbyte = new byte[16];
		commandbyte[0] = (byte) 0x37;
		commandbyte[1] = (byte) enable;
		crcValue(commandbyte);
		return commandbyte;
	}
	public static byte[] GetTimeMode() {
		byte[] commandbyte = new byte[16];
		commandbyte[0] = (byte) 0x38;
		crcValue(commandbyte);
		return commandbyte;
	}
	/**
	 * Code 0x92 is also the reply code receiveUpdateValue reports as CHECK_RESUPDATE2025.
	 */
	public static byte[] GetScreenMode() {
		byte[] commandbyte = new byte[16];
		commandbyte[0] = (byte) 0x92;
		crcValue(commandbyte);
		return commandbyte;
	}
	/**
	 * Code 0x91 with the caller's value in byte 1.
	 */
	public static byte[] SetScreenMode(int enable) {
		byte[] commandbyte = new byte[16];
		commandbyte[0] = (byte) 0x91;
		commandbyte[1] = (byte) enable;
		crcValue(commandbyte);
		return commandbyte;
	}
	
	/**
	 * Code 0x28 with 0x01 in byte 1 when the HRV state is on and 0x00 otherwise.
	 */
	public static byte[] HRVData(ControlHRV con){
		final byte[] commandBuffer = new byte[16];
		commandBuffer[0] = 0x28;
		commandBuffer[1] = (byte) (con.isHrvState()?0x01:0x00);
		crcValue(commandBuffer);
		return commandBuffer;
	}
	
	/**
	 * Same layout and 0x53 code as getSleepData, taking the byte 1 value directly.
	 */
	public static byte[] BloodData(int state){
		final byte[] commandBuffer = new byte[16];
		commandBuffer[0] = 0x53;
		commandBuffer[1] = (byte) state;
		crcValue(commandBuffer);
		return commandBuffer;
		
	}
	
	/**
	 * Code 0x33 with the low 8 bits of the argument in byte 1.
	 */
	public static byte[] PPGWave(int date) {
		final byte[] commandBuffer = new byte[16];
		commandBuffer[0] = 0x33;
		commandBuffer[1] = (byte) date;
		crcValue(commandBuffer);
		return commandBuffer;
	}
	
	
	
	/**
	 * Bare 0x76 request; GetBloodHistoryData differs only by code 0x78.
	 */
	public static byte[] GetHeartAndBloodPressureHistoryData() {
		final byte[] commandBuffer = new byte[16];
		commandBuffer[0] = 0x76;
		crcValue(commandBuffer);
		return commandBuffer;
	}

	/**
	 * Stores flag in band, then sends 0xB0 with 0x81 for true and 0x80 for false; start() uses the
	 * same code with 0x82.
	 */
	public static byte[] tomian(boolean flag) {
		band=flag;
		final byte[] commandBuffer = new byte[16];
		commandBuffer[0] = (byte) 0xb0;
		commandBuffer[1] =flag? (byte) 0x81:(byte) 0x80;
		crcValue(commandBuffer);
		return commandBuffer;
	}
	
	public static byte[] start() {
		final byte[] commandBuffer = new byte[16];
		commandBuffer[0] = (byte) 0xb0;
		commandBuffer[1] = (byte) 0x82;
		crcValue(commandBuffer);
		return commandBuffer;
	}
	
	/**
	 * Resets device to 1; syncSyncEnvTempHumidityHistoryData_1911 builds the same 0x56 layout but
	 * sets device to 1911.
	 */
	public static byte[] GetHRVTestData(GetData getData){
		byte[] commandbyte = new byte[16];
		device=1;
		commandbyte[0] = (byte) 0x56;
		commandbyte[1] = (byte) getData.getDataNum();
		crcValue(commandbyte);
		return commandbyte;
	}
	public static byte[] GetBloodHistoryData() {
		final byte[] commandBuffer = new byte[16];
		commandBuffer[0] = 0x78;
		crcValue(commandBuffer);
		return commandBuffer;
	}
	/**
	 * Code 0x6c with the rate in byte 1; ReadOxy builds the same code with byte 1 left zero, and
	 * GetBaseHeartRate uses 0x6d.
	 */
	public static byte[] SetBaseHeartRate(int data){
		final byte[] commandBuffer = new byte[16];
		commandBuffer[0] = 0x6c;
		commandBuffer[1] = (byte) data;
		crcValue(commandBuffer);
		return commandBuffer;
	}
	
	public static byte[] GetBaseHeartRate(){
		final byte[] commandBuffer = new byte[16];
		commandBuffer[0] = 0x6d;
		crcValue(commandBuffer);
		return commandBuffer;
	}
	/**
	 * The interval goes little-endian into bytes 7 and 8, so 300 (0x012C) gives 0x2C then 0x01;
	 * values above 0xFFFF lose their upper bits.
	 */
	public static byte[] SetAutoHeartZone(AutomicHeart automicHeart) {
		byte[] commandbyte = new byte[16];
		int automicHeart2 = automicHeart.getTime();
		
		commandbyte[0] = (byte) 0x2a;
		commandbyte[1] = (byte) automicHeart.getOpen();
		commandbyte[2] = ResolveUtil.getTimeValue(automicHeart.getStartHour());
		commandbyte[3] = ResolveUtil.getTimeValue(automicHeart.getStartMinute());
		commandbyte[4] = ResolveUtil.getTimeValue(automicHeart.getEndHour());
		commandbyte[5] = ResolveUtil.getTimeValue(automicHeart.getEndMinute());
		commandbyte[6] = (byte) automicHeart.getWeek();
		commandbyte[7] = (byte) (automicHeart2 & 0xFF);
		commandbyte[8] = (byte) (automicHeart2 >> 8 & 0xFF);
		crcValue(commandbyte);
		return commandbyte;
	}
	/**
	 * Fixed bytes 2..6 and the little-endian interval as in SetAutoHeartZone(int); byte 1 is 0
	 * when the interval is 0 and 0x02 otherwise, whereas SetAutoHeartZone(int) always sends 0x02.
	 */
	public static byte[] SetAutoHeartZone2051(int automicHeart) {
		byte[] commandbyte = new byte[16];
		commandbyte[0] = (byte) 0x2a;
		commandbyte[1] = (byte) (automicHeart==0?0:0x02);
		commandbyte[2] = (byte) (0);
		commandbyte[3] = (byte) (0);
		commandbyte[4] = (byte) (0x23);
		commandbyte[5] = (byte) (0x59);
		commandbyte[6] = (byte) (0xff);
		commandbyte[7] = (byte) (automicHeart & 0xFF);
		commandbyte[8] = (byte) (automicHeart >> 8 & 0xFF);
		crcValue(commandbyte);
		return commandbyte;
	}

	
	/**
	 * Overload taking only the interval; Java picks it for an int argument and the AutomicHeart
	 * overload for a model object.
	 */
	public static byte[] SetAutoHeartZone(int automicHeart) {
		byte[] commandbyte = new byte[16];
		commandbyte[0] = (byte) 0x2a;
		commandbyte[1] = (byte) (0x02);
		commandbyte[2] = (byte) (0);
		commandbyte[3] = (byte) (0);
		commandbyte[4] = (byte) (0x23);
		commandbyte[5] = (byte) (0x59);
		commandbyte[6] = (byte) (0xff);
		commandbyte[7] = (byte) (automicHeart & 0xFF);
		commandbyte[8] = (byte) (automicHeart >> 8 & 0xFF);
		crcValue(commandbyte);
		return commandbyte;
	}
	public static byte[] GetAutoHeartZone() {
		byte[] commandbyte = new byte[16];
		commandbyte[0] = (byte) 0x2b;
		crcValue(commandbyte);
		return commandbyte;
	}
	/**
	 * StartHeartRateMode and StopHeartRateMode differ only in byte 1 of the 0x2c packet.
	 */
	public static byte[] StartHeartRateMode() {
		byte[] commandbyte = new byte[16];
		commandbyte[0] = (byte) 0x2c;
		commandbyte[1] = (byte) 0x01;
		crcValue(commandbyte);
		return commandbyte;
	}
	public static byte[] StopHeartRateMode() {
		byte[] commandbyte = new byte[16];
		commandbyte[0] = (byte) 0x2c;
		commandbyte[1] = (byte) 0x00;
		crcValue(commandbyte);
		return commandbyte;
	}
	
	/**
	 * Same 0x19 code as setExerciseMode, filling only byte 1.
	 */
	public static byte[] SetHeartRateDataMode(int heartRateDataMode) {
		byte[] commandbyte = new byte[16];
		commandbyte[0] = (byte) 0x19;
		commandbyte[1] = (byte) (heartRateDataMode);
		crcValue(commandbyte);
		return commandbyte;
	}

	/**
	 * getDataNum truncated to byte 1 of code 0x54; the WithDate variant adds a timestamp.
	 */
	public static byte[] GetHeartRateData(GetData getData) {
		byte[] commandbyte = new byte[16];
		commandbyte[0] = (byte) 0x54;
		commandbyte[1] = (byte) getData.getDataNum();
		crcValue(commandbyte);
		return commandbyte;
	}
	public static byte[] GetGpsData(GetData getData) {
		byte[] commandbyte = new byte[16];
		commandbyte[0] = (byte) 0x5a;
		commandbyte[1] = (byte) getData.getDataNum();
		crcValue(commandbyte);
		return commandbyte;
	}
	public static byte[] GetSportData(GetData getData) {
		byte[] commandbyte = new byte[16];
		commandbyte[0] = (byte) 0x5c;
		commandbyte[1] = (byte) getData.getDataNum();
		crcValue(commandbyte);
		return commandbyte;
	}

	public static byte[] GetOnceHeartRateData(GetData getData) {
		byte[] commandbyte = new byte[16];
		commandbyte[0] = (byte) 0x55;
		commandbyte[1] = (byte) getData.getDataNum();
		crcValue(commandbyte);
		return commandbyte;
	}
	
	/**
	 * Code 0x2f with the low 8 bits of number in byte 1.
	 */
	public static byte[] ReadHistoryHeartRateWithNumber(int number){
		byte[] commandbyte = new byte[16];
		commandbyte[0] = (byte) 0x2f;
		commandbyte[1] = (byte) number;
		crcValue(commandbyte);
		return commandbyte;
	}

	/**
	 * The step goal goes little-endian into bytes 1..4, so 10000 (0x2710) gives 0x10, 0x27, 0x00,
	 * 0x00. Replies on 0x4b are decoded by ResolveUtil.getGoal.
	 */
	public static byte[] SetGoal(PersonalGoal goal) {
		byte[] commandbyte = new byte[16];
		int stepGoal = goal.getStepGoal();

		commandbyte[0] = (byte) 0x0b;
		commandbyte[4] = (byte) ((stepGoal >> 24) & 0xFF);
		commandbyte[3] = (byte) ((stepGoal >> 16) & 0xFF);
		commandbyte[2] = (byte) ((stepGoal >> 8) & 0xFF);
		commandbyte[1] = (byte) (stepGoal & 0xFF);
		crcValue(commandbyte);
		return commandbyte;
	}

	public static byte[] GetGoal() {
		byte[] commandbyte = new byte[16];
		commandbyte[0] = 0x4b;
		crcValue(commandbyte);
		return commandbyte;
	}

	/**
	 * Takes the first six characters of the id's string form as single bytes in bytes 1..6; 123456
	 * gives 0x31..0x36 and checksum 0x05 + 309 = 314, stored as 0x3A. An id with fewer than six
	 * characters throws StringIndexOutOfBoundsException, and extra characters are ignored.
	 */
	public static byte[] setDeviceId(DeviceID ID) {
		byte[] commandbyte = new byte[16];
		 commandbyte[0] = (byte)0x05;
		 String id=String.valueOf(ID.getDeviceID());
		 for (int i = 0; i < 6; i++) {
			 commandbyte[i+1]=(byte) id.charAt(i);
		}
		 crcValue(commandbyte);
		return commandbyte;
	}

	/**
	 * Each boolean becomes 0x81 for true and 0x80 for false, and the base heart rate gets 0x80
	 * added, so 60 is sent as 0xBC. Bytes 7, 8 and 10..14 stay zero. A SendData other than
	 * DeviceBaseParameter returns 16 zero bytes without code or checksum.
	 */
	public static byte[] setDeviceInfo(SendData sendData) {

		boolean miliUnit, hourUnit, rainHand, handKey, stepScreen;
		int deviceBaseHeart;
		byte commandbyte[] = new byte[16];
		 if (sendData instanceof DeviceBaseParameter) {
			 
			 DeviceBaseParameter mDeviceBaseParameter=(DeviceBaseParameter) sendData;
			 
			 miliUnit = mDeviceBaseParameter.isDistanceUnit();
			 hourUnit = mDeviceBaseParameter.isShowHour();
			 rainHand = mDeviceBaseParameter.isRainHandEnable();
			 handKey = mDeviceBaseParameter.isHandleState();
			 stepScreen = mDeviceBaseParameter.isScreenState();
			 deviceBaseHeart=mDeviceBaseParameter.getBaseHeart();
			
			commandbyte[0] = (byte) 0x03;
			// setdanwei writes this same byte with the opposite mapping, true giving 0x80.
			commandbyte[1] = (byte) (miliUnit?0x81:0x80);
			commandbyte[2] = (byte) (hourUnit?0x81:0x80);
			commandbyte[3] = (byte) (rainHand?0x81:0x80);
			commandbyte[4] = (byte) (handKey?0x81:0x80);
			commandbyte[5] = (byte) (stepScreen?0x81:0x80);
			commandbyte[6] = (byte) 0x80;
			commandbyte[9] = (byte) (deviceBaseHeart+0x80);

			 crcValue(commandbyte);


		 }
		return commandbyte;
		 
	}
	/**
	 * Adds 0x80 to the level in byte 11, so level 3 becomes 0x83; setBrightnessLevel2051 writes
	 * the caller's byte unchanged instead.
	 */
	public static byte[] setBrightnessLevel(int level) {
		final byte[] commandBuffer = new byte[16];
		commandBuffer[0] = 0x03;
		commandBuffer[11] = (byte) (level+0x80);
		crcValue(commandBuffer);
		return commandBuffer;
	}
	
	public static byte[] setBrightnessLevel2051(byte level) {
		final byte[] commandBuffer = new byte[16];
		commandBuffer[0] = 0x03;
		commandBuffer[11] = level;
		crcValue(commandBuffer);
		return commandBuffer;
	}
	/**
	 * Byte 2 is the same slot setDeviceInfo fills from isShowHour.
	 */
	public static byte[] setHour(boolean isHour) {
		final byte[] commandBuffer = new byte[16];
		commandBuffer[0] = 0x03;
		commandBuffer[2] = isHour?(byte) 0x81:(byte) 0x80;
		crcValue(commandBuffer);
		return commandBuffer;
	}
	
	/**
	 * Byte 3 is the slot setDeviceInfo fills from isRainHandEnable.
	 */
	public static byte[] screen_switch(boolean on_off) {
		final byte[] commandBuffer = new byte[16];
		commandBuffer[0] = 0x03;
		commandBuffer[3] = on_off?(byte) 0x81:(byte) 0x80;
		crcValue(commandBuffer);
		return commandBuffer;
	}
	
	/**
	 * Byte 13 is also the low-byte slot of SetWatchDisplay.
	 */
	public static byte[] social_distance(boolean on_off) {
		final byte[] commandBuffer = new byte[16];
		commandBuffer[0] = 0x03;
		commandBuffer[13] = (byte) (on_off?(0x81):(0x80));
		crcValue(commandBuffer);
		return commandBuffer;
	}
	
	/**
	 * Byte 14 is also the high-byte slot of SetWatchDisplay.
	 */
	public static byte[] changeDeviceLanguage(boolean on_off){
		byte[] commandBuffer = new byte[16];
		commandBuffer[0] = 0x03;
		commandBuffer[14] = (byte) (on_off?(0x81):(0x80));
		crcValue(commandBuffer);
		return commandBuffer;
	}
	
	/**
	 * Reached through Disable_Ancs in both sendData overloads; byte 6 carries 0x80 and no other
	 * field is set.
	 */
	public static byte[] disableAncs(){
		byte[] commandBuffer = new byte[16];
		commandBuffer[0] = 0x03;
		commandBuffer[6] = (byte) 0x80;
		crcValue(commandBuffer);
		return commandBuffer;
	}
	
	public static byte[] getDeviceInfo() {
		byte[] commandbyte = new byte[16];
		commandbyte[0] = (byte) 0x04;
		crcValue(commandbyte);
		return commandbyte;
	}
	
	/**
	 * Bare 0x10 request, reached through the Back_HOME state.
	 */
	public static byte[] getHome(){
		byte[] commandBuffer = new byte[16];
		commandBuffer[0] = 0x10;
		crcValue(commandBuffer);
		return commandBuffer;
	}
	
	/**
	 * Fills a fixed 124-byte packet with the type, the info text and the title text, each limited
	 * to 60 bytes at a UTF-8 character boundary; no checksum is added.
	 */
	public static byte[] setNotifyData(Notifier notifyData) {
		String num = notifyData.getInfo();
		String url = notifyData.getTitle();
		byte[] infoValue=null;
		byte[] infoValue1=null;
		// An empty info becomes a single zero byte, so the length field reads 1 rather than 0; the
		// same holds for the title below.
		if(TextUtils.isEmpty(num)){
			infoValue=new byte[1];
		}else{
			infoValue=getInfoValue(num, 60);
		}
		if(TextUtils.isEmpty(url)){
			infoValue1=new byte[1];
		}else{
			infoValue1=getInfoValue(url, 60);
		}
		// Info length sits at byte 2 with up to 60 bytes at 3..62; title length at byte 63 with up
		// to 60 bytes at 64..123.
		byte[] commandbyte = new byte[124];

		commandbyte[0] = (byte) 0x4d;
		commandbyte[1] = (byte) notifyData.getType();
		commandbyte[2] = (byte) (infoValue.length);
		System.arraycopy(infoValue, 0, commandbyte, 3, infoValue.length);
		
		commandbyte[63]=(byte) infoValue1.length;
		System.arraycopy(infoValue1, 0, commandbyte, 64, infoValue1.length);
		
		return commandbyte;

	}
	/**
	 * Joins title and info as title:info into one field of up to 60 bytes. When info is empty the
	 * field is a single zero byte even if a title exists, and bytes 63..123 stay zero.
	 */
	public static byte[] setNotifyData1810(Notifier notifyData) {
		String num = notifyData.getInfo();
		String url = notifyData.getTitle();

		if(TextUtils.isEmpty(num)){
			num="";
		}else{
			num=notifyData.getInfo();
		}
		if(TextUtils.isEmpty(url)){
			url="";
		}else{
			url=notifyData.getTitle();
		}
		String mesage=url+":"+num;
		byte[] infoValue=null;
		if(TextUtils.isEmpty(num)){
			infoValue=new byte[1];
		}else{
			infoValue=getInfoValue(mesage, 60);
		}

		byte[] commandbyte = new byte[124];

		commandbyte[0] = (byte) 0x4d;
		commandbyte[1] = (byte) notifyData.getType();
		commandbyte[2] = (byte) (infoValue.length);
		System.arraycopy(infoValue, 0, commandbyte, 3, infoValue.length);
		return commandbyte;

	}
	
	/**
	 * Bare 0x20 request, reached through the Enter_Carmera state.
	 */
	public static byte[] enterCarmera(){
		byte[] commandBuffer = new byte[16];
		commandBuffer[0] = 0x20;
		crcValue(commandBuffer);
		return commandBuffer;
	}

	
	/**
	 * Returns the UTF-8 bytes of share, limited to length. Null or empty input yields length zero
	 * bytes; shorter text comes back unpadded, so callers must use the returned length; longer
	 * text is cut on a code-point boundary and zero-padded to exactly length.
	 */
	public static byte[] getInfoValue(String share,int length) {
		byte[] NUMBER = new byte[length];
		if (TextUtils.isEmpty(share)) {
			return NUMBER;
		}
		byte[] number = share.getBytes(StandardCharsets.UTF_8);
		// With length 30: ten ASCII letters return 10 bytes; thirty letters reach 30 on the last
		// letter and copy all 30; 28 letters followed by a three-byte character would reach 31, so
		// only 28 bytes are copied and bytes 28 and 29 stay zero.
		if (number.length >= length) {
			int al = 0;
			for (int i = 0; i < share.length(); i += Character.charCount(share.codePointAt(i))) {
				byte[] bytes = new String(Character.toChars(share.codePointAt(i))).getBytes(StandardCharsets.UTF_8);
				if ((al + bytes.length) == length) {
					System.arraycopy(number, 0, NUMBER, 0, NUMBER.length);
					return NUMBER;
				} else if ((al + bytes.length) > length) {
					System.arraycopy(number, 0, NUMBER, 0, al);
					return NUMBER;
				}
				al=al+bytes.length;

			}
		}
		return number;
	}
	
	/**
	 * Writes into the last byte the sum of all earlier bytes, so every builder must call it after
	 * its final field write.
	 */
	public static void crcValue(byte[] send) {
		byte crc=0x00;
		// The sum is kept in a byte and wraps modulo 256: 0xF0 plus 0x20 leaves 0x10.
		for(int i=0;i< send.length-1;i++){
			crc+=send[i];
		}
		send[send.length-1]=(byte)(crc&0xFF);
	}
	
	
	/**
	 * The literal 0 selects the int overload of getByteArray, so bytes 1..4 are zero; the checksum
	 * comes from ResolveUtil.crcValue.
	 */
	public static byte[] sendHeartPackage(float H, int Heart, int Heart2) {
		byte[] send = new byte[16];
		byte[] float2Value = getByteArray(0);
		send[0] = 0x17;
		System.arraycopy(float2Value, 0, send, 1, float2Value.length);
		ResolveUtil.crcValue(send);
		return send;
	}
	/**
	 * Sends the IEEE 754 bits through the int overload, so 1.0f (0x3F800000) gives 0x00, 0x00,
	 * 0x80, 0x3F.
	 */
	public static byte[] getByteArray(float value){
		return getByteArray(Float.floatToIntBits(value));
	}
	//智能表盘
	public static byte[] setWatchFaceStyle(int value ){
		// Adds 0x80 to the face index in byte 12, so 2 becomes 0x82; setWatchFaceCustomStyle uses
		// the same byte with 0xC0 added.
		byte[] send = new byte[16];
		send[0] = 0x03;
		send[12] = (byte) (value+0x80);
		SingleDealData.crcValue(send);
		return send;
	}

	public static byte[] setTemp(boolean isTemp ){
		byte[] send = new byte[16];
		send[0] = 0x03;
		// Byte 4 is the same slot setDeviceInfo fills from isHandleState.
		send[4] = (byte) (isTemp?0x81:0x80);
		SingleDealData.crcValue(send);
		return send;
	}

	public static byte[] setdanwei(boolean isdanwei ){
		byte[] send = new byte[16];
		send[0] = 0x03;
		// Inverted relative to setDeviceInfo's distance-unit byte: true sends 0x80, false 0x81.
		send[1] = (byte) (isdanwei?0x80:0x81);
		SingleDealData.crcValue(send);
		return send;
	}
	//自测血氧
	public static byte[] SetOxy(int a,int b) {
		// Code 0x69 with the low 8 bits of a and b in bytes 1 and 2.
		final byte[] commandBuffer = new byte[16];
		commandBuffer[0] = 0x69;
		commandBuffer[1] = (byte) a;
		commandBuffer[2] = (byte) b;
		crcValue(commandBuffer);
		return commandBuffer;
	}
	public static byte[] ReadOxy() {
		final byte[] commandBuffer = new byte[16];
		commandBuffer[0] = 0x6c;
		crcValue(commandBuffer);
		return commandBuffer;
	}
	
	public static byte[] CloseEcg() {
		final byte[] commandBuffer = new byte[16];
		// Identical bytes to stopEcgPPg.
		commandBuffer[0] = (byte) 0x98;
		crcValue(commandBuffer);
		return commandBuffer;
	}

	//自定义表盘
	public static byte[] setWatchFaceCustomStyle(int value ){
		byte[] send = new byte[16];
		send[0] = 0x03;
		// Adds 0xC0 to the index in byte 12, so 1 becomes 0xC1 and 64 wraps to 0x00.
		send[12] = (byte) (value+0xc0);
		SingleDealData.crcValue(send);
		return send;
	}

	public static byte[] getBodyFatResult(int date) {
		// Code 0x5d with the date value in byte 1; 0x5d replies go to ResolveUtil.getBodyFatData.
		final byte[] commandBuffer = new byte[16];
		commandBuffer[0] = 0x5d;
		commandBuffer[1] = (byte) date;
		crcValue(commandBuffer);
		return commandBuffer;
	}

	public static byte[] setDeviceLanguage(boolean isEnglish) {
		final byte[]  commandBuffer  = new byte[16];
		// Shares code 0x29 with setSpo2, so any 0x29 reply is still gated by the setSpo2 flag;
		// byte 1 is fixed at 0x01 and byte 2 is 1 for English.
		commandBuffer[0] = 0x29;
		commandBuffer[1] = (byte) 0x01;
		commandBuffer[2] = (byte)(isEnglish?1:0);
		crcValue(commandBuffer);
		return commandBuffer;
	}

	public static byte[] setSpo2(boolean isOpen, int interval) {
		// Records isOpen so that receiveUpdateValue reports 0x29 replies only after a call with
		// false.
		setSpo2=isOpen;
		final byte[]  commandBuffer  = new byte[16];
		commandBuffer[0] = 0x29;
		commandBuffer[1] = (byte)(isOpen?1:0);
		commandBuffer[2] = (byte)(isOpen?1:0);
		commandBuffer[3] = (byte)(interval);
		commandBuffer[4] = (byte)0x00;
		commandBuffer[5] = (byte)0x00;
		commandBuffer[6] = (byte)0x23;
		commandBuffer[7] = (byte)0x59;
		commandBuffer[8] = (byte)0xff;
		crcValue(commandBuffer);
		return  commandBuffer;
	}
	
	/**
	 * Builds a 26-byte header: 0x90 0x01, the data length little-endian in bytes 2..5, the version
	 * from byte 6, the CRC-16 of the data in bytes 22 and 23, and a CRC-16 of bytes 0..23 in bytes
	 * 24 and 25. A length of 70000 (0x00011170) gives 0x70, 0x11, 0x01, 0x00.
	 */
	public static byte[] checkResUpdate(byte[] mVersion, byte[] mData) {
		final int NVBufferSize = mData.length;
		int resCheck = CalcCRC16(mData, mData.length);
		byte[] bytes = new byte[24 + 2];

		bytes[0] = (byte) 0x90;
		bytes[1] = (byte) 0x01;
		bytes[2] = (byte) ((NVBufferSize & 0xFF));
		bytes[3] = (byte) ((NVBufferSize >> 8) & 0xFF);
		bytes[4] = (byte) ((NVBufferSize >> 16) & 0xFF);
		bytes[5] = (byte) ((NVBufferSize >> 24) & 0xFF);
		// The version must be at most 16 bytes to stay inside 6..21; up to 20 bytes fit but are
		// partly overwritten by the data CRC, and more throws ArrayIndexOutOfBoundsException.
		System.arraycopy(mVersion, 0, bytes, 6, mVersion.length);

		bytes[22] = (byte) ((resCheck & 0xFF));
		bytes[23] = (byte) ((resCheck >> 8) & 0xFF);
		// The header CRC covers bytes 0..23, including the data CRC just written, so it has to be
		// computed after bytes 22 and 23 are set.
		int onCH34xCheck = CalcCRC16(bytes, 24);
		bytes[24] = (byte) ((onCH34xCheck & 0xFF));
		bytes[25] = (byte) ((onCH34xCheck >> 8) & 0xFF);
		return bytes;
	}
	
	/**
	 * The code comes from the caller; 0x64 and 0x98 are the reply codes receiveUpdateValue decodes
	 * as social settings. Byte 1 is fixed at 0x01, and rssi keeps its low byte, so -60 is sent as
	 * 0xC4.
	 */
	public static byte[] setSocialSetting(int interval, int duration, short rssi, byte cmd) {
		byte[] commandBuffer = new byte[16];
		commandBuffer[0] = cmd;
		commandBuffer[1] = (byte) (0x01);
		commandBuffer[2] = (byte) (interval);
		commandBuffer[3] = (byte) (duration);
		commandBuffer[4] = (byte) (rssi);
		crcValue(commandBuffer);
		return commandBuffer;
	}

	/**
	 * Sends 0x00 in byte 1, the value receiveUpdateValue reports as GetSocial when it comes back
	 * in a reply.
	 */
	public static byte[] getSocialSetting(byte cmd) {
		byte[] commandBuffer = new byte[16];
		commandBuffer[0] = cmd;
		commandBuffer[1] = (byte) (0x00);
		crcValue(commandBuffer);
		return commandBuffer;
	}
	
	/**
	 * Little-endian split: 0x12345678 gives 0x78, 0x56, 0x34, 0x12. The byte casts keep only the
	 * low 8 bits, so the sign-extending shift on the top byte has no effect.
	 */
	public static byte[] getByteArray(int value){
		byte[] resultBuffer=new byte[4];
		resultBuffer[3] = (byte) ((value & 0xFF000000) >> 24);
		resultBuffer[2] = (byte) ((value & 0x00FF0000) >> 16);
		resultBuffer[1] = (byte) ((value & 0x0000FF00) >> 8);
		resultBuffer[0] = (byte) (value & 0x000000FF);
		
		return resultBuffer;
	}

	public static byte[] intToByteArray(int value) {
		// Big-endian counterpart with two bytes: 0x0123 gives 0x01 then 0x23; bits above 16 are
		// dropped.
		return new byte[]{(byte) ((value >> 8) & 0xFF), (byte) (value & 0xFF)};
	}
	
	// CRC-16 with reflected polynomial 0xA001, initial value 0xFFFF
	public static int CalcCRC16(byte[] data, int size) {
		// Processes the first size bytes only, so size must not exceed data.length. There is no
		// final XOR, and size 0 returns 0xFFFF (65535).
		int crc = 65535;
		int i, j;
		for (i = 0, j = size; j > 0; j--, i++) {
			crc ^= (data[i] & 0x00FF);
			for (int bit = 0; bit < 8; bit++) {
				if ((crc & 1) == 1) {
					crc = (crc >> 1) ^ 0xA001;
				} else {
					crc >>= 1;
				}
			}
		}
		return crc;
	}	
	
	public static byte[] RealTimeStep(boolean step,boolean heart){

		byte[] commandBuffer = new byte[16];
		commandBuffer[0] = 0x09;
		// Byte 1 is 1 when step data is requested and byte 2 when heart data is;
		// RealTimeStep(true, false) builds the same bytes as startGo.
		commandBuffer[1] = (byte) (step==true?1:0);
		commandBuffer[2] = (byte) (heart==true?1:0);

		SingleDealData.crcValue(commandBuffer);
		return commandBuffer;
	}
	/**
	 * 获取的数据进行合适的转换
	 */
	public static int byteArrayToInt(byte[] number4) {
		// Reads the first two bytes as a signed big-endian 16-bit value: 0x01 0x00 gives 256, 0xFF
		// 0xFE gives -2. Fewer than two bytes throws, and later bytes are ignored.
		return (short) (((number4[0]<<8)&0xff00)|(number4[1]&0x00ff));
	}
	//自测温
	public static byte[] setTemp_1911(int type,int seconds) {
		final byte[] commandBuffer = new byte[16];
		// Code 0x06 with type in byte 1 and seconds in byte 2; setSleepTemp_1911 is this with type
		// 1.
		commandBuffer[0] = 0x06;
		commandBuffer[1] = (byte) type;
		commandBuffer[2] = (byte) seconds;
		crcValue(commandBuffer);
		return commandBuffer;
	}
	//用户任务测温
	public static byte[] setSleepTemp_1911(int seconds) {
		final byte[] commandBuffer = new byte[16];
		// Identical to setTemp_1911(1, seconds).
		commandBuffer[0] = 0x06;
		commandBuffer[1] = (byte) 0x01;
		commandBuffer[2] = (byte) seconds;
		crcValue(commandBuffer);
		return commandBuffer;
	}
	
	/**
	 * 长时间升温保暖功能
	 */
		public static byte[] setLongTimeHeat_1911(byte  flag  ) {
			byte[] commandBuffer = new byte[16];
			// Shares code 0x09 with startGo, stopGo and RealTimeStep; the flag byte is sent
			// unchanged.
			commandBuffer[0] = (byte) 0x09;
			commandBuffer[1] = flag ;
			crcValue(commandBuffer);
			return commandBuffer;
		}
	/**
	 * 设置用户睡眠时间
	 * @param type 0x00睡眠 0x01起床
	 */
		public static byte[] setSleepTime_1911(byte type, int hour ,int minner ) {
			byte[] commandBuffer = new byte[16];
			// Hour and minute are passed to ResolveUtil.getBcd as their decimal strings, so 7 is
			// given as "7".
			commandBuffer[0] = (byte) 0x08;
			commandBuffer[1] = type;
			commandBuffer[2] = ResolveUtil.getBcd(hour+"");
			commandBuffer[3] = ResolveUtil.getBcd(minner+"");
			crcValue(commandBuffer);
			return commandBuffer;
	 }
	/**
	 * 是否开启实时获取环境温湿度
	 */
	public static byte[] enableRealtimeTempAndHumidity_1911(boolean flag  ) {
		byte[] commandBuffer = new byte[16];
		// Passing true yields 0D 01, zeros and checksum 0x0E, the same bytes receiveUpdateValue
		// skips when a 0x0d packet matches them.
		commandBuffer[0] = (byte) 0x0d;
		commandBuffer[1] = (byte)(flag?0x01:0x00) ;
		crcValue(commandBuffer);
		return commandBuffer;
	}
	public static byte[] enableRealtimeBedTemp_1911() {

		byte[] commandBuffer = new byte[16];
		// Bare 0x07 request; 0x07 replies are decoded by ResolveUtil.getRealTimePhy1911.
		commandBuffer[0] =  0x07;
		crcValue(commandBuffer);
		return commandBuffer;
		
	}
	/**
	 * 实时获取心率呼吸
	 */
	public static byte[] enableRealtimeHeartAndBreathe_1911(boolean flag  ) {
		byte[] commandBuffer = new byte[16];
		// Code 0x11 with byte 1 set by flag; 0x11 replies go to
		// ResolveUtil.getRealTimeHeartAndBreathe1911.
		commandBuffer[0] = (byte) 0x11;
		commandBuffer[1] = (byte) (flag?0x01:0x00) ;
		crcValue(commandBuffer);
		return commandBuffer;
	}
	/**
	 * 是否开启透传功能
	 */
	public static byte[] enableRawData_1911(boolean flag  ) {
		byte[] commandBuffer = new byte[16];
		// Code 0x16; receiveUpdateValue treats 0x16 replies longer than 16 bytes as raw data.
		commandBuffer[0] = 0x16;
		commandBuffer[1] = (byte) (flag?0x01:0x00) ;
		crcValue(commandBuffer);
		return commandBuffer;
	}
	/**
	 * 同步心率呼吸的历史数据
	 */
	public static byte[] syncHeartBreatheHistoryData_1911(int day) {
	
		final byte[] commandBuffer = new byte[16];
		// Code 0x17 with the day in byte 1; 0x17 replies go to ResolveUtil.SyncHeartBreatheData.
		// This method leaves device unchanged.
		commandBuffer[0] = 0x17;
		commandBuffer[1] = (byte) day;
		crcValue(commandBuffer);
		return commandBuffer;
		
	}
	/**
	 * 同步体温历史数据
	 */
	public static byte[] syncTemperatureHistoryData_1911(int day) {
	
		final byte[] commandBuffer = new byte[16];
		// Sets device to 1911 and sends the 0x52 code that getDetailDataWithDay uses; the two
		// differ only in the value written to device.
		device=1911;
		commandBuffer[0] = 0x52;
		commandBuffer[1] = (byte) day;
		crcValue(commandBuffer);
		return commandBuffer;
		
	}
	/**
	 * 同步环境温湿度
	 */
	public static byte[] syncSyncEnvTempHumidityHistoryData_1911(int day) {

		final byte[] commandBuffer = new byte[16];
		// Sets device to 1911 and sends the 0x56 code of GetHRVTestData, which sets device to 1
		// instead.
		device=1911;
		commandBuffer[0] = 0x56;
		commandBuffer[1] = (byte) day;
		crcValue(commandBuffer);
		return commandBuffer;

	}
/**
 * 热成像AI模式
 */
	public static byte[] setAiPhy(int currentSelectTemperatureUnit, boolean temperatureAlarmEnable, int temperatureAlarmHigh,
			int temperatureAlarmLow, int EnvTemperatureAlarmLowBodyTempAlarmLowBodyTempAlarmLowEnable,
			int bodyTempAlarmHigh, int bodyTempAlarmLow) {
		final byte[] commandBuffer = new byte[16];
		// Sets device to 1911 and uses the 0x23 code of the alarm packets; byte 3 is never
		// written, and the two temperature thresholds go through ResolveUtil.getBcd as decimal
		// strings.
		device=1911;
		commandBuffer[0] = 0x23;
		commandBuffer[1] = (byte) currentSelectTemperatureUnit;  //温度单位值发0x00，0x01，0x02，0x03 发对应温度单位
		
		commandBuffer[2] = (byte)(temperatureAlarmEnable?0x01:0x00); //当前温度单位测温报警使能
		
		commandBuffer[4] = ResolveUtil.getBcd(temperatureAlarmHigh+""); //测温报警阈值，高温值
		commandBuffer[5] = ResolveUtil.getBcd(temperatureAlarmLow+""); //测温报警阈值，低温值
		
		commandBuffer[6] = (byte)EnvTemperatureAlarmLowBodyTempAlarmLowBodyTempAlarmLowEnable;//环境温度报警使能
		commandBuffer[7] = (byte) bodyTempAlarmHigh;//体温报警阈值， 高温值
		commandBuffer[8] = (byte)  bodyTempAlarmLow;//体温报警阈值，低温值
		crcValue(commandBuffer);
		return commandBuffer;
		
	}
	public static byte[] reset_1657() {
		// Same 0x12 code as reset with 0x81 in byte 1.
		final byte[] commandBuffer = new byte[16];
		commandBuffer[0] = 0x12;
		commandBuffer[1] =(byte)0x81;
		crcValue(commandBuffer);
		return commandBuffer;
	}
	public static String byte2Hex(byte[] bytes) {
       
        // Null or empty input returns the text "no data" instead of hex.
        if (null == bytes || bytes.length <= 0) {
            return "no data";
        }
        StringBuilder sb = new StringBuilder(bytes.length);
        for (byte b : bytes) {
            // Each byte becomes two uppercase hex digits and a space, with negative bytes shown
            // unsigned, so 0x0A, 0xFF gives "0A FF " with a trailing space.
            sb.append(String.format("%02X ", b));
        }
        return sb.toString();
    }
	public static byte[] getEcgHistoryData(int day ,String str) {

		byte[] commandBuffer = new byte[16];

		// Byte 1 is fixed at 0x00 and the day sits in byte 2, which is why the timestamp is
		// shifted to bytes 3..8.
		commandBuffer[0] = (byte) 0x71;
		commandBuffer[1] = 0x00;
		commandBuffer[2] = (byte) day;

		insertEcgDateValue(commandBuffer,str);
		crcValue(commandBuffer);

		return commandBuffer;
	}
	/**
	 * Same parsing and failure cases as insertDateValue, but writes bytes 3..8 to match the
	 * getEcgHistoryData layout.
	 */
	public static void insertEcgDateValue(byte[] commandBuffer, String str) {

		if(TextUtils.isEmpty(str)){
			return;
		}

		String[] split = str.split(" ");
		int year = Integer.parseInt(split[0].split("-")[0]);
		int month = Integer.parseInt(split[0].split("-")[1]);
		int data = Integer.parseInt(split[0].split("-")[2]);
		int hour = Integer.parseInt(split[1].split(":")[0]);
		int min = Integer.parseInt(split[1].split(":")[1]);
		int sec = Integer.parseInt(split[1].split(":")[2]);
		commandBuffer[3] = ResolveUtil.getTimeValue(year);
		commandBuffer[4] = ResolveUtil.getTimeValue(month);
		commandBuffer[5] = ResolveUtil.getTimeValue(data);
		commandBuffer[6] = ResolveUtil.getTimeValue(hour);
		commandBuffer[7] = ResolveUtil.getTimeValue(min);
		commandBuffer[8] = ResolveUtil.getTimeValue(sec);

	}
}
