package com.talvarex.jweb.PublicLib;

public class DCIDate {
	/**
	 * <b>日期顯示格式</b>
	 * @param date 日期 yyyyMMdd,例 : 20981231
	 * @param separator 分隔字元,例 : /
	 * @return String 2098/12/31;長度不是 8 時原值返回
	 */
	public static String parseShowDate(String date, String separator){
		if (date == null || date.length() != 8){
			return date;
		}
		return date.substring(0, 4) + separator + date.substring(4, 6) + separator + date.substring(6);
	}
}
