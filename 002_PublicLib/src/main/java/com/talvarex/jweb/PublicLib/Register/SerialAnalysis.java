/*
 * Checks a serial and decodes fields from fixed character positions into a map. setSerial calls
 * verifySerialCode, which stores the split serial in sresilt and compares its last position with a
 * signed base-36 checksum. It then runs analysisSerial to reject numeric-area serials dated after
 * 20981231 and module strings without a "1". Every decoder reads sresilt, so it must be filled
 * before analysisSerial runs.
 */
package com.talvarex.jweb.PublicLib.Register;

import com.talvarex.jweb.DCIConstants.DCIWebConstants;
import com.talvarex.jweb.PublicLib.DCIDate;
import com.talvarex.jweb.PublicLib.DCIString;

import java.util.HashMap;

public class SerialAnalysis {

	/**
	 * Holds the serial split by position. All decoders read it by index.
	 */
	private String[] sresilt;

	Integer[] radixs = new Integer[] { 30, 31, 32, 33, 34, 35, 36 };

	/**
	 * Works in parallel with radixs: the character at index k here selects radixs[k] as the radix
	 * for the date.
	 */
	String[] radixsText = DCIString.string2Array("QSCWDVA");

	public boolean setSerial(String serialNum) {
		boolean ok = false;
		ok = verifySerialCode(serialNum);
		if (ok) {
			if (serialNum != null && serialNum.length() == 30) {
				sresilt = DCIString.string2Array(serialNum);
			} else {
				// If verification passed but the length is not 30, the split serial is replaced by
				// 30 null entries.
				sresilt = new String[30];
			}
		}
		return ok;
	}

	public HashMap<String, String> analysisSerial() {
		HashMap<String, String> sd = new HashMap<String, String>();

		sd.put("expired_date", String.valueOf(cryptoString2Date()));
		sd.put("user_qty", String.valueOf(cryptoString2UserQty()));
		sd.put("area", cryptoString2Area());
		sd.put("expired_date", String.valueOf(cryptoString2Date()));
		// Only serials whose area is the digit set get a formatted expiry date. Any other area
		// shows 99999999.
		if (sd.get("area").equals("0123456789")) {
			sd.put("display_expired_date", DCIDate.parseShowDate(String.valueOf(cryptoString2Date()), "/"));
		} else {
			sd.put("display_expired_date", String.valueOf("99999999"));
		}
		sd.put("serialnum", cryptoStringSerialNum());
		sd.put("module_id", cryptoString2ModuleId());
		return sd;
	}

	private boolean verifySerialCode(String deStr) {
		boolean ok = true;
		sresilt = DCIString.string2Array(deStr);
		String code = getVerifyId();
		// The last position carries the check digit and must equal the value computed from all
		// earlier positions.
		if (!code.equals(sresilt[sresilt.length - 1])) {
			ok = false;
		}
		HashMap<String, String> sd = analysisSerial();
		if (sd.get("area").trim().equals("0123456789") && Long.parseLong(sd.get("expired_date")) > 20981231L) {
			ok = false;
		} 
		// Module ID verify
		if (!verifyModuleID(sd.get("module_id"))) {
			ok = false;
		}
		return ok;
	}

	private boolean verifyModuleID(String id) {
		boolean ok = false;
		if (DCIString.isNullOrEmpty(id)) {
			return ok;
		} else {
			for (int i = 0; i < id.length(); i++) {
				// A single "1" anywhere in the module string is enough to pass. Null or empty
				// input fails.
				if (id.substring(i, i + 1).equals("1")) {
					ok = true;
					return ok;
				}
			}
			return ok;
		}

	}

	private String getResultValue(int[] point) {
		String res = "";
		for (int i = 0; i < point.length; i++) {
			res += sresilt[point[i]];
		}
		return res;
	}

	private String getVerifyId() {
		int iSum10 = 0;
		for (int i = 0; i < sresilt.length - 1; i++) {
			int iValue10 = DCIString.parseString2Num(sresilt[i], 36);
			// Positions 1, 10 and 23 are subtracted and every other position before the last is
			// added. Only the last base-36 digit of the total is returned.
			if (i == 1 || i == 10 || i == 23) {
				iSum10 -= iValue10;
			} else {
				iSum10 += iValue10;
			}
		}
		String sSum36 = DCIString.parseNum2String(iSum10, 36);
		String[] sSum36s = DCIString.string2Array(sSum36);
		return sSum36s[sSum36s.length - 1];
	}

	private int cryptoString2Date() {
		// These five positions form the date, read in the radix that position 27 selects.
		int[] point = new int[] { 0, 6, 12, 16, 20 };
		String radixText36 = getResultValue(point);
		return DCIString.parseString2Num(radixText36, searchRadixsText());
	}

	public int cryptoString2UserQty() {
		int[] point = new int[] { 3, 21, 22 };
		String radixText36 = getResultValue(point);
		return DCIString.parseString2Num(radixText36, 36);
	}

	private String cryptoString2Area() {
		// Position 17 decides the area. A digit gives the digit set, a letter gives the alphabet,
		// and anything else gives "".
		return getAreaValue(sresilt[17]);
	}

	private String cryptoStringSerialNum() {
		int[] point = new int[] { 7, 8, 10, 11 };
		String radixText36 = getResultValue(point);
		int tmp = DCIString.parseString2Num(radixText36, 36);
		// The number is zero-padded to seven digits, so 42 becomes "0000042".
		return String.format("%07d", tmp);
	}

	private String cryptoString2ModuleId() {
		int[] point = new int[] { 1, 2, 5, 9, 18, 25, 26 };
		String radixText36 = getResultValue(point);
		long iNum36to10_ID = DCIString.parseString2Long(radixText36, 36);

		int[] point2 = new int[] { 16, 17, 21, 27 };
		String radixText362 = getResultValue(point2);
		long iNum36to10 = DCIString.parseString2Long(radixText362, 36);
		// The module bits are the seven-position value minus the four-position value, written in
		// binary.
		long itmp = iNum36to10_ID - iNum36to10;
		String tmpModuleString = DCIString.parseLong2String(itmp, 2);
		// Cuts off the last 35 - getModulelength() bits, then strFix fits the result to
		// getModulelength() using "0".
		tmpModuleString = DCIString.strFix(tmpModuleString.substring(0,
				tmpModuleString.length() + DCIWebConstants.getModulelength() - 35), DCIWebConstants.getModulelength(),
				true, "0");
		return tmpModuleString;
	}

	private enum Area {

		NUMBER("0123456789"), CHARACTER("ABCDEFGHIJKLMNOPQRSTUVWXYZ");

		private String value;

		Area(String value) {
			this.value = value;
		}

		@Override
		public String toString() {
			return this.value;
		}
	};

	private String getAreaValue(String key) {
		String value = "";
		for (Area c : Area.values()) {
			String[] tmp = DCIString.string2Array(c.toString());
			int v = ArraysSearch(tmp, key);
			if (v > -1) {
				value = c.toString();
				return value;
			}
		}
		return value;
	}

	private static int ArraysSearch(String[] strs, String key) {
		// Scans in order and returns the first matching index, or -1 when nothing matches.
		int found = -1;

		for (int i = 0; i < strs.length; i++) {
			if (key.equals(strs[i])) {
				found = i;
				break;
			}
		}
		return found;
	}

	private int searchRadixsText() {
		String key = sresilt[27];
		// If position 27 is not in radixsText, the search returns -1 and indexing radixs throws.
		return radixs[ArraysSearch(radixsText, key)];
	}
}
