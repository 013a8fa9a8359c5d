package com.talvarex.jweb.DCIConstants;

public class DCIWebConstants {
	/**
	 * <b>DCIString.strEncode 每個位元組所佔的位數</b>
	 * @return 位數
	 */
	public static int getKeylength(){
		return 3;
	}

	/**
	 * <b>SerialAnalysis 保留的模組旗標數</b>
	 * @return 模組數
	 */
	public static int getModulelength(){
		return 10;
	}
}
