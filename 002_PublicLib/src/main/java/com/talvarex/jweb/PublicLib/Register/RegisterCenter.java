/*
 * Builds an expected activation code from a serial and a hardware string and compares a supplied
 * code with it. setExecuteCode must run first. Until then both arrays are null and verification
 * returns false. The code pairs three ten-position groups, adds base-36 digit values, keeps one
 * digit per pair and Base64-encodes the joined result.
 */
package com.talvarex.jweb.PublicLib.Register;

import com.talvarex.jweb.PublicLib.DCIString;

public class RegisterCenter {
	private int[] point1 = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };
	private int[] point2 = new int[] { 10, 11, 12, 13, 14, 15, 16, 17, 18, 19 };
	private int[] point3 = new int[] { 20, 21, 22, 23, 24, 25, 26, 27, 28, 29 };
	String[] serial;
	String[] hardware;

	public void setExecuteCode(String serial, String hardware) {
		this.serial = DCIString.string2Array(serial);
		// Hardware is upper-cased so that lowercase input yields the same positions and digit
		// values.
		this.hardware = DCIString.string2Array(hardware.toUpperCase());
	}

	public boolean verifyExecuteCode(String verifyCode) {
		boolean ok = false;
		String execCode = getExecuteCode();
		// execCode is null when no serial/hardware has been set
		if (execCode != null && execCode.equals(verifyCode)) {
			ok = true;
		} else {
			ok = false;
		}
		return ok;
	}

	private String getExecuteCode() {
		String result = "";
		if (serial != null && hardware != null) {
			// The groups rotate: serial 0-9 with hardware 10-19, serial 10-19 with hardware 20-29,
			// then serial 20-29 with hardware 0-9. Both inputs therefore need at least 30
			// positions.
			String res = getResultValue(point1, point2);
			res += getResultValue(point2, point3);
			res += getResultValue(point3, point1);
			result = DCIString.Base64Encode(res);
		} else {
			result = null;
		}
		return result;
	}

	private String getResultValue(int[] serialPoints, int[] hardwarePoints) {
		String res = "";
		for (int i = 0; i < serialPoints.length; i++) {
			String serial_byte = serial[serialPoints[i]];
			String hardware_byte = hardware[hardwarePoints[i]];
			int p1_value_10 = DCIString.parseString2Num(serial_byte, 36);
			int p2_value_10 = DCIString.parseString2Num(hardware_byte, 36);
			int iSum10 = p1_value_10 + p2_value_10;
			String sSum36 = DCIString.parseNum2String(iSum10, 36);
			String[] sSum36s = DCIString.string2Array(sSum36);
			// Only the last base-36 digit of the sum is kept. For example, 35 + 2 = 37, which is
			// "11" in base 36, so "1" is added.
			res += sSum36s[sSum36s.length - 1];
		}

		// Of the ten digits, the first is dropped and the next eight are kept, so the three calls
		// give 24 characters.
		return res.substring(1, 9);
	}

}
