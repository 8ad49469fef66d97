/*
 * Holds one activity's start and end dates, detail text and a two-slot number array. The date
 * setters accept year-month-day text and store it as a packed integer rendered as a decimal
 * string, so the getters return that packed form rather than the original text.
 */
package com.talvivio.eggivy;

public class ActivityDetail {
    private String startTime;
    private String endTime;
    private String detail;
  
    private int[] lists;

    
    public String getStartTime()
    {
    	return startTime;
    }
    
    public void setStartTime(String startTime)
    {
    	// The input must have at least three dash-separated numeric fields, or Integer.valueOf or
    	// the index access throws. Each field is packed as (year-1900)<<16 + (month-1)<<8 + day.
    	// For example, month 12 adds 11<<8 = 2816 and day 31 adds 31.
    	String[] strs = startTime.split("\\-");
    	
        this.startTime = "" + (((Integer.valueOf(strs[0])-1900)<<16) + ((Integer.valueOf(strs[1])-1)<<8) + Integer.valueOf(strs[2]));
      
    }

    public String getEndTime()
    {
        return endTime;
    }
    
    public void setEndTime(String endTime)
    {
    	// Uses the same packing as setStartTime, so the two stored values can be compared as
    	// integers after parsing.
    	String[] strs = endTime.split("\\-");
        this.endTime = "" + (((Integer.valueOf(strs[0])-1900)<<16) + ((Integer.valueOf(strs[1])-1)<<8) + Integer.valueOf(strs[2]));
      
    }
    
    public String getDetail()
    {
        return detail;
    }
    
    public void setDetail(String detail)
    {
        this.detail = detail;
    }
    
    public int[] getLists()
    {
        return lists;
    }
    
    public void setLists(int[] lists)
    {
        this.lists = lists;
    }
}
