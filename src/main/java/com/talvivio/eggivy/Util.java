/*
 * Static helpers for device network state, fetching a time code over HTTP and converting dates.
 * getWebTimeCode returns the raw body or "error". xenTimeCode reads that body's "time" field and
 * swaps character pairs, giving null when the body is not such JSON. getDate and setJNIFormatDate
 * turn seconds into a date string and a date string into a packed number.
 */
package com.talvivio.eggivy;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Util {
	
	  /** 获取Mac 地址 */
    public static String getMacAddress(Activity activity) {
            WifiManager wifiMgr = (WifiManager) activity.
                                            getSystemService(Context.WIFI_SERVICE);
            // Each step checks for null, so a missing manager or connection gives an empty string
            // rather than an exception.
            WifiInfo wifiInfo = (null == wifiMgr ? null : wifiMgr
                            .getConnectionInfo());
            String wifiMac = (null == wifiInfo ? null : wifiInfo.getMacAddress());
            if(wifiMac == null){
                    wifiMac = "";
            }
            return wifiMac;
    }
    
    /**
     * WIFI状态
     * @param inContext
     * @return true表示wifi已打开且已获取IP地址
     */
    public static boolean isWiFiActive(Context inContext) {
    	boolean isOpenWifi = true; 
       WifiManager mWifiManager =(WifiManager) inContext.getSystemService(Context.WIFI_SERVICE);
       WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
       // An IP of 0 means no address is assigned, so WiFi that is enabled but not connected counts
       // as off.
       int ip = wifiInfo == null ? 0 : wifiInfo.getIpAddress();
		if (!(mWifiManager.isWifiEnabled() && ip != 0)) {
		 	System.out.println("**** WIFI is off");
		 	isOpenWifi = false;
    	}else{
    	 	System.out.println("**** WIFI is on");
    	}
       return isOpenWifi;
    }
    
    public static boolean isNetworkAvailable(Context context) {
    	boolean isOpenNetwork = false;
		ConnectivityManager connectivity = (ConnectivityManager) context
        .getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null) {
	     	System.out.println("**** newwork is off");
		} else {
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info == null) {
    		System.out.println("**** newwork is off");
         } else {
            if (info.isAvailable()) {
            	System.out.println("**** newwork is on");
            	isOpenNetwork = true;
   			}
   			else{
        	 	System.out.println("**** newwork is off");
        	 	isOpenNetwork = false;
   			}
        }
       }
      return isOpenNetwork; 
    }
    
    /**
     * 从网络获取时间数据
     * @return 返回的内容，失败时为"error"
     */  
    public static String getWebTimeCode() {  
        String webUrl = "http://time.example/showtime.php";

        // Blocks the calling thread until the request ends. A non-200 status and both exception
        // types all give "error". The connection manager is shut down after each call because the
        // client is not reused.
        HttpGet httpRequest = new HttpGet(webUrl);  
        HttpClient httpClient = new DefaultHttpClient();  
        String strResult = "";  
        try {  
            HttpResponse httpResponse = httpClient.execute(httpRequest);  
            // 请求成功  
			  if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				  // 取得返回的数据       		  
			  	strResult = EntityUtils.toString(httpResponse.getEntity());  
			    System.out.println(strResult);
			  }else{
				  strResult = "error";  
			  }       		  
        } catch (ClientProtocolException e) {  
            strResult = "error";  
            e.printStackTrace();  
        } catch (IOException e) {  
            strResult = "error";  
            e.printStackTrace();  
        }  
        httpClient.getConnectionManager().shutdown();
        return strResult;  
    }

    /**
     * 取出JSON中的"time"字段并两两交换字符，末尾不足4个字符保持原样
     */
    public static String xenTimeCode(String timeCode){
    	StringBuilder display=new StringBuilder();  
    	String result = null;
    	
    	JSONObject js;
		try {
			// A body of "error", or any text without a string "time" field, throws here, so the
			// method returns null.
			js = new JSONObject(timeCode);
			timeCode = js.getString("time");
		} catch (JSONException e) {
			timeCode = null;
			e.printStackTrace();
		}

        if(null == timeCode){
        	 result = null;  
        }else{
        	int i = 0;
    	  int len=timeCode.length();
            char ch;  
            // Swaps pairs while more than four characters remain, which keeps charAt(i+1) in
            // range. "abcdefgh" gives "badc" and then appends "efgh", making "badcefgh". Strings
            // of four or fewer characters pass through unchanged.
            for(i = 0;len-i>4;) //两两交换字符
            {  
              ch=timeCode.charAt(i+1);  
              display.append(ch);  
              ch=timeCode.charAt(i);  
              display.append(ch);  
              i+=2; 
            }  
            display.append(timeCode.substring(i, timeCode.length()));  
            result = display.toString();
        }
      	
    	return result;
    }
    
    public static String getDate(long timeStamp) {
		  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    	  // The stamp is in seconds and is scaled to milliseconds. Formatting uses the default
    	  // time zone, so the day can differ between zones.
    	  return sdf.format(new Date(timeStamp*1000L));
	}
    
    public static long setJNIFormatDate(String timeValue) {
    	// Expects three dash-separated numbers. Fewer parts throw ArrayIndexOutOfBoundsException,
    	// and non-digits throw NumberFormatException.
    	String[] valueArray = timeValue.split("-");
    	long year = Integer.parseInt(valueArray[0]) - 1900;
    	long month = Integer.parseInt(valueArray[1]) - 1;
    	long day = Integer.parseInt(valueArray[2]);
    	
    	// Packs the year minus 1900 from bit 16 up, the zero-based month in bits 8 to 15 and the
    	// day in the low byte. Parts 2000, 1 and 2 give (100<<16)+(0<<8)+2 = 6553602.
    	return (year << 16) + (month << 8) + day;
	}
}
