/*
 * Builds the byte frames written to a BLE device, one static factory per command. Most factories
 * fill a fresh 16-byte array with a BleKey opcode in byte 0 and arguments in the following bytes,
 * then call crcValue so that byte 15 holds the sum of bytes 0 to 14. setWeather differs: it builds
 * a 38-byte frame with a fixed leading byte and no checksum step. Every method allocates a new
 * array, so callers own the result and no state is shared between calls.
 */
package com.zalleren.jchealth_aijiu.utils.bleutils;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zalleren.jchealth_aijiu.model.publicmode.UserInfo;
import com.zalleren.jchealth_aijiu.model.publicmode.WeatherData;

import java.util.Calendar;

public class BleCommand {

    /**
     * type and state are cast to byte, which keeps only their low 8 bits, so values above 255
     * wrap: 256 is sent as 0x00.
     */
    public static byte[] StartSport(int type,int state){
    	byte[] value=new byte[16];
    	value[0]=BleKey.CMD_Startsport;
    	value[1]=(byte) type;
    	value[2]=(byte) state;
    	crcValue(value);
    	return value;
    }
	/**
	 * Reads the local clock once through Calendar and passes each field through
	 * Bleutils.getTimeValue. Byte 7 stays zero, and bytes 8-9 carry the time zone offset.
	 */
	public static byte[] SetTime(){
		byte[] value=new byte[16];
    	Calendar calendar=Calendar.getInstance();
    	int year=calendar.get(Calendar.YEAR);
    	// Calendar.MONTH counts from 0, so the +1 makes January go out as 1.
    	int month=calendar.get(Calendar.MONTH) + 1;// 月份
    	int day=calendar.get(Calendar.DAY_OF_MONTH); // 日
    	int hour=calendar.get(Calendar.HOUR_OF_DAY); // 小时
    	int minute=calendar.get(Calendar.MINUTE); // 分

    	int second=calendar.get(Calendar.SECOND);
    	value[0]=BleKey.SET_TIME;
    	value[1]= Bleutils.getTimeValue(year);
    	value[2]= Bleutils.getTimeValue(month);
    	value[3]= Bleutils.getTimeValue(day);
    	value[4]= Bleutils.getTimeValue(hour);
    	value[5]= Bleutils.getTimeValue(minute);
        value[6]= Bleutils.getTimeValue(second);
    	// Multiplies the zone value by 60 and truncates toward zero. The sign is stored apart from
    	// the magnitude below.
    	int is_half = (int)(Bleutils.getCurrentTimeZone() * 60f);
    	// The magnitude is stored little-endian: 480 gives 0xE0 in byte 8 and 0x01 in byte 9, and
    	// -330 gives 0x4A in byte 8 and 0x01 in byte 9.
    	value[8] = (byte) (Math.abs(is_half) & 0x000000ff);
        value[9] = (byte) ((Math.abs(is_half) >>8)&0x000000ff);
        // A positive offset sets the top bit of byte 9, so 480 ends as 0x81 while -330 stays 0x01.
        // Zero gets no flag. The flag stays separate from the magnitude only while the absolute
        // value is below 0x8000.
        if(is_half>0){
        	value[9] +=(byte) 0x80;
        }
    	crcValue(value);
    	return value;
    }
    /**
     * Each field is narrowed to one byte. A height of 180 goes out as 0xB4, and a value above 255
     * wraps, so 300 becomes 0x2C. A null userInfo throws NullPointerException.
     */
    public static byte[] SetInfo(UserInfo userInfo ){
        byte[] value=new byte[16];
		int gender = userInfo.getGender();
		int age = userInfo.getAge();
		int height = userInfo.getHeight();
		int weight = userInfo.getWeight();
		int strideLength = userInfo.getStepLength();

    	value[0]=BleKey.Set_UseInfo;
    	value[1]=(byte) gender;
    	value[2]=(byte) age;
    	value[3]=(byte) height;
    	value[4]=(byte) weight;
    	value[5]=(byte) strideLength;
    	crcValue(value);
    	return value;
    }

	public static byte[] GetInfo() {
		byte[] value=new byte[16];
		value[0]=BleKey.GET_USERINFO;
		crcValue(value);
		return value;
	}


	public static byte[] StartStep(){
    	byte[] value=new byte[16];
    	value[0]=BleKey.Go_Step;
    	crcValue(value);
        return value;
    }

	public static byte[] CloseStep(){
		byte[] value=new byte[16];
		value[0]=BleKey.Stop_Step;
		crcValue(value);
		return value;

	}
    public static byte[] Reset(){
    	byte[] value=new byte[16];
    	value[0]=BleKey.Reset;
    	crcValue(value);
       	return value;

   	}

   	public static byte[] StartOTA(){
    	byte[] value=new byte[16];
		value[0]= BleKey.Start_Ota;
    	crcValue(value);
    	return value;

 	}

 	public static byte[] GetBatteryLevel(){
    	byte[] value=new byte[16];
		value[0]=BleKey.Get_BatteryLevel;
    	crcValue(value);
    	return value;

 	}

	public static byte[] GetVersion(){
    	byte[] value=new byte[16];
    		value[0]= BleKey.Get_Version;
    	crcValue(value);
        return value;

    }

	public static byte[] MCUReset(){
   		byte[] value=new byte[16];
   		 value[0]= BleKey.Mcu_Reset;
   		crcValue(value);
       	return value;

   	}


	public static byte[] Ecg_isOpen_heart(boolean isOpen){
   		byte[] value=new byte[16];
   		 value[0]= BleKey.Ecg_isOpen_heart;
		 // Byte 1 is 0x01 to switch on and 0x00 to switch off. Real_Time_Temperature and the flag
		 // bytes of the temperature commands use the same encoding.
		 value[1]= isOpen ? (byte) 0x01 : 0x00;
   		crcValue(value);
       	return value;

   	}

	public static byte[] Start_Ecg_PPG(){
   		byte[] value=new byte[16];
   		 value[0]= BleKey.Start_Ecg_PPG;
		 value[1]= (byte) 0x15;
   		crcValue(value);
       	return value;

   	}

	public static byte[] Stop_Ecg_PPG(){
   		byte[] value=new byte[16];
   		 // Uses the same opcode as Start_Ecg_PPG. Only byte 1 differs: 0x00 here against 0x15
   		 // there.
   		 value[0]= BleKey.Start_Ecg_PPG;
		 value[1]= (byte) 0x00;
   		crcValue(value);
       	return value;

   	}

	//实时体温
	public static byte[] Real_Time_Temperature(boolean isOpen){
		byte[] value=new byte[16];
		value[0]= BleKey.Real_Time_Temperature;
		value[1]= isOpen ? (byte) 0x01 : 0x00;
		crcValue(value);
		return value;

	}

	// 体温自动测量
	public static byte[] Temperature_and_time_interval(boolean isOpen, boolean isCalibration, int time, int numbertimes){
		byte[] value=new byte[16];
		value[0]= BleKey.Temperature_and_time_interval;
		value[1]= isOpen ? (byte) 0x01 : 0x00;
		// Calibration is sent as 0x15 in byte 2, and off as 0x00.
		value[2]= isCalibration ? (byte) 0x15 : 0x00;

		// A time outside 4..86400 falls back to 1800 rather than being rejected, so 2 and 100000
		// both go out as 1800.
		if(time < 4 || time >86400){
			time = 1800;
		}

		// numbertimes is clamped into 3..60: 1 becomes 3 and 90 becomes 60.
		if(numbertimes < 3){
			numbertimes = 3;
		}else if(numbertimes > 60){
			numbertimes = 60;
		}

		// The interval fills bytes 3-6 big-endian, the reverse of the byte order SetTime uses. For
		// example, 1800 (0x708) becomes 00 00 07 08.
		value[3]= (byte) ((time >>24)&0x000000ff);
		value[4]= (byte) ((time >>16)&0x000000ff);
		value[5]= (byte) ((time >>8)&0x000000ff);
		value[6]= (byte) (time & 0x000000ff);
		value[7]= (byte) numbertimes;

		crcValue(value);
		return value;

	}

	public static byte[] GetTemperature_and_time_interval(){
		byte[] value=new byte[16];
		value[0]= BleKey.GetTemperature_and_time_interval;
		crcValue(value);
		return value;

	}


	public static byte[] Get_Ecg_And_PPG_History_hand(int nun){
   		byte[] value=new byte[16];
   		 value[0]= BleKey.Get_Ecg_And_PPG_History_hand;
		 // nun goes into byte 1 as its low 8 bits. The other history, sleep and daily-information
		 // requests below follow the same pattern.
		 value[1]= (byte) nun;

   		crcValue(value);
       	return value;

   	}

	public static byte[] Get_Ecg_And_PPG_History(int nun){
		byte[] value=new byte[16];
		value[0]= BleKey.Get_Ecg_And_PPG_History;
		value[1]= (byte) nun;

		crcValue(value);
		return value;

	}


	public static byte[] Delete_Ecg_And_PPG_History(){
   		byte[] value=new byte[16];
   		 value[0]= BleKey.Delete_Ecg_And_PPG_History;
   		crcValue(value);
       	return value;

   	}

	//勿扰模式
	public static byte[] Do_not_disturb_mode(int key){
		byte[] value=new byte[16];
		value[0]= BleKey.Do_not_disturb_mode;
		value[1]= (byte) key;
		crcValue(value);
		return value;

	}

	//是否佩戴正确
	public static byte[] Is_it_worn_correctly(){
		byte[] value=new byte[16];
		value[0]= BleKey.Is_it_worn_correctly;
		crcValue(value);
		return value;

	}

	//获取每天的运动信息
	public static byte[] Get_daily_total_exercise_information(int nun){
   		byte[] value=new byte[16];
		value[0]= BleKey.Get_daily_total_exercise_information;
		value[1]= (byte) nun;
   		crcValue(value);
       	return value;
   	}

   	//获取睡眠信息
   	public static byte[] Get_Sleep_information(int nun){
   		byte[] value=new byte[16];
		value[0]= BleKey.Get_Sleep_information;
		value[1]= (byte) nun;
   		crcValue(value);
       	return value;
   	}

	//自动测量体温
	public static byte[] Automatic_temperature(boolean isOpen, int itmes, int duration){
		byte[] value=new byte[16];
		value[0]= BleKey.Automatic_temperature;
		value[1]= isOpen ? (byte) 0x01 : 0x00;

		// This is the same fallback as Temperature_and_time_interval: an itmes outside 4..86400
		// becomes 1800.
		if(itmes < 4 || itmes >86400){
			itmes = 1800;
		}

		// duration is raised to at least 3. When it exceeds itmes it is lowered to itmes - 1,
		// while a duration equal to itmes is kept. With itmes 3600 and duration 5000, duration
		// becomes 3599.
		if(duration < 3){
			duration = 3;
		}else if(duration > itmes){
			duration = itmes-1;
		}

		// itmes fills bytes 2-5 big-endian and duration fills bytes 6-7 big-endian, so only the
		// low 16 bits of duration are sent: 3599 (0x0E0F) becomes 0E 0F.
		value[2]= (byte) ((itmes >>24)&0x000000ff);
		value[3]= (byte) ((itmes >>16)&0x000000ff);
		value[4]= (byte) ((itmes >>8)&0x000000ff);
		value[5]= (byte) (itmes & 0x000000ff);
		value[6]= (byte) ((duration >>8)&0x000000ff);
		value[7]= (byte) (duration & 0x000000ff);
		crcValue(value);
		return value;

	}

	public static byte[] Get_Automatic_temperature(){
		byte[] value=new byte[16];
		value[0]= BleKey.Get_Automatic_temperature;
		crcValue(value);
		return value;

	}

	//自动测量体温结果 存储 读取
	public static byte[] Get_Automatic_temperature_History(int nun){
		byte[] value=new byte[16];
		value[0]= BleKey.Get_Automatic_temperature_History;
		value[1]= (byte) nun;
		crcValue(value);
		return value;

	}


	public static byte[] Delete_New_DATA(boolean StepDelete, boolean SleepDelete, boolean HartDelete, boolean BloodDelete,
										 boolean TempDelete, boolean OtherDelete){
		byte[] value=new byte[16];
		value[0]= BleKey.Delete_New_DATA;
		// Each flag becomes 0x01 or 0x00 in bytes 1-6, in parameter order from StepDelete to
		// OtherDelete.
		value[1]= StepDelete ? (byte) 0x01 : 0x00;
		value[2]= SleepDelete ? (byte) 0x01 : 0x00;
		value[3]= HartDelete ? (byte) 0x01 : 0x00;
		value[4]= BloodDelete ? (byte) 0x01 : 0x00;
		value[5]= TempDelete ? (byte) 0x01 : 0x00;
		value[6]= OtherDelete ? (byte) 0x01 : 0x00;
		crcValue(value);
		return value;
	}

   	
    /**
     * Adds bytes 0 to length-2 in a byte accumulator, so the sum wraps modulo 256, and writes it
     * into the last byte. The last byte is left out of the sum, so calling this twice gives the
     * same result. For example, 0xF0 plus 0x20 gives 0x110, which is stored as 0x10. An empty
     * array throws ArrayIndexOutOfBoundsException.
     */
    public static void crcValue(byte[] value) {
        byte sum=0;
        for (int i = 0; i < value.length-1; i++) {
            sum+=value[i];
        }
        value[value.length-1]=(byte) (sum & 0xff);
    }


	public static byte[] setWeather(WeatherData weatherData ) {
		// The frame is 38 bytes: 8 header bytes plus 30 for the city name. crcValue is not
		// applied.
		byte[] value= new byte[38];
		int WeatherId = weatherData.getWeatherId();
		int tmp_Now = weatherData.getTempNow();
		int tmp_High = weatherData.getTempHigh();
		int tmp_Late = weatherData.getTempLow();

		value[0] = 0x15;  //项目
		// Only the low 8 bits of the weather id are sent.
		value[1] = (byte) (WeatherId & 0xff);

		// Each temperature is a sign flag (1 below zero) followed by its magnitude, in the order
		// now, low, high. For example, -3 becomes 01 03 and 25 becomes 00 19.
		value[2] = (byte) (tmp_Now < 0 ? 1 : 0);
		value[3] = (byte) (Math.abs(tmp_Now) & 0xff);

		value[4] = (byte) (tmp_Late < 0 ? 1 : 0);
		value[5] = (byte) (Math.abs(tmp_Late) & 0xff);

		value[6] = (byte) (tmp_High < 0 ? 1 : 0);
		value[7] = (byte) (Math.abs(tmp_High) & 0xff);

		// The city bytes are copied from offset 8. An array longer than 30 bytes makes arraycopy
		// throw IndexOutOfBoundsException, and a shorter one leaves the trailing bytes zero.
		byte[] city = SingleDealData.getInfoValue(weatherData.getCityName(), 30);
		System.arraycopy(city, 0, value, 8, city.length);
		return value;
	}

}
