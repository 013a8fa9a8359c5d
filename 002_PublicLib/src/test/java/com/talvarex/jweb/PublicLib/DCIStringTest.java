/*
 * Pins down the static DCIString helpers: value checks, padding, formatting, radix, rule and JSON
 * conversions. Many cases feed in bad input to fix each fallback, such as input returned
 * unchanged, null, empty or "0".
 */
package com.talvarex.jweb.PublicLib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

public class DCIStringTest {
	@BeforeClass
	public static void englishSeparators() {
		// numFormat expects comma grouping and a dot decimal, so the JVM-wide default locale is
		// fixed before any test runs.
		Locale.setDefault(Locale.US);
	}

	@Test
	public void valueChecksAndPadding() {
		assertTrue(DCIString.isNullOrEmpty(" \t"));
		assertFalse(DCIString.isNullOrEmpty("a"));
		assertTrue(DCIString.isInteger("-12"));
		assertFalse(DCIString.isInteger("1.2"));
		assertTrue(DCIString.isNumber("99999999999"));
		assertTrue(DCIString.isNumber("1.5e3"));
		assertFalse(DCIString.isNumber("1,5"));
		// True pads on the left and false on the right; the pad string is added whole, so "ab"
		// gives five characters for length 3, and longer input is kept as it is.
		assertEquals("007", DCIString.strFix("7", 3, true, "0"));
		assertEquals("7abab", DCIString.strFix("7", 3, false, "ab"));
		assertEquals("1234", DCIString.strFix("1234", 3, true, "0"));
	}

	@Test
	public void base64() {
		assertEquals("YWJj", DCIString.Base64Encode("abc"));
		assertEquals("abc", DCIString.Base64Decode("YWJj"));
		assertNull(DCIString.Base64Encode(""));
		assertNull(DCIString.Base64Decode(null));
	}

	@Test
	public void strEncodeRoundTrip() {
		// The encoded text is itself Base64 and decodes to a form starting "-024-077-121";
		// strDecode returns input that is not encoded as it is, and a blank is not encoded.
		String encoded = DCIString.strEncode("資料 abc");
		assertEquals("-024-077-121", DCIString.Base64Decode(encoded).substring(0, 12));
		assertEquals("資料 abc", DCIString.strDecode(encoded));
		assertEquals("notencoded", DCIString.strDecode("notencoded"));
		assertEquals(" ", DCIString.strEncode(" "));
	}

	@Test
	public void numFormat() {
		// "2" keeps two decimals, while "0" turns 1234.9 into 1,234, dropping the fraction instead
		// of rounding up; 99999999999 gets no grouping commas.
		assertEquals("1,234,567.89", DCIString.numFormat("1234567.891", "2"));
		assertEquals("1,234", DCIString.numFormat("1234.9", "0"));
		assertEquals("12.345", DCIString.numFormat("12.345", "x"));
		assertEquals("1,234,567", DCIString.numFormat("1234567", null));
		assertEquals("abc", DCIString.numFormat("abc", "2"));
		assertEquals("", DCIString.numFormat(null, "2"));
		assertEquals("99999999999", DCIString.numFormat("99999999999", "0"));
	}

	@Test
	public void dateFormatReadsEachSourceShape() {
		// The source layout is read from the input itself, not passed in: "03151020" is taken as
		// month, day, hour and minute, and a null pattern gives yyyy-MM-dd output.
		assertEquals("2024-03-15", DCIString.dateFormat("20240315", null));
		assertEquals("03-15 10:20", DCIString.dateFormat("03151020", "MM-dd HH:mm"));
		assertEquals("20240315102030", DCIString.dateFormat("03/15/2024 10:20:30", "yyyyMMddHHmmss"));
		assertEquals("2024/03/15", DCIString.dateFormat("2024-03-15", "yyyy/MM/dd"));
		assertEquals("10:20:30", DCIString.dateFormat("2024-03-15 10:20:30", "HH:mm:ss"));
		assertEquals("202403151020", DCIString.dateFormat("202403151020", "yyyyMMddHHmm"));
		assertEquals("bad", DCIString.dateFormat("bad", "yyyy"));
		assertEquals("", DCIString.dateFormat("", "yyyy"));
	}

	@Test
	public void secondsAndMinutes() {
		// Rounds to the nearest minute: 90 s is 1.5 and gives 2, and 89 s gives 1; bad or null
		// input gives "0".
		assertEquals("2", DCIString.secondsToMinutes("90"));
		assertEquals("1", DCIString.secondsToMinutes("89"));
		assertEquals("90", DCIString.minutesToSeconds("1.5"));
		assertEquals("0", DCIString.secondsToMinutes("x"));
		assertEquals("0", DCIString.minutesToSeconds(null));
	}

	@Test
	public void extDateTimeFormat() {
		assertEquals("Y-m-d H:i:s", DCIString.transToExtDateTimeFormat("yyyy-MM-dd HH:mm:ss"));
		assertEquals("Y-m-d H:i:s", DCIString.transToExtDateTimeFormat(""));
	}

	@Test
	public void string2ArrayAndRadix() {
		// Letters stand for digits above 9, so Z is 35 in base 36, and output letters are upper
		// case.
		assertArrayEquals(new String[] { "a", "b", "c" }, DCIString.string2Array("abc"));
		assertEquals(35, DCIString.parseString2Num("Z", 36));
		assertEquals("Z", DCIString.parseNum2String(35, 36));
		assertEquals(Long.valueOf(3L), DCIString.parseString2Long("11", 2));
		assertEquals("FF", DCIString.parseLong2String(255L, 16));
	}

	@Test
	public void mathRuleCheck() {
		// A rule needs an operator and balanced brackets; letters may be operands and a minus may
		// follow an operator.
		assertTrue(DCIString.mathRuleCheck("(1+2)*-3"));
		assertTrue(DCIString.mathRuleCheck("a/b"));
		assertFalse(DCIString.mathRuleCheck("12"));
		assertFalse(DCIString.mathRuleCheck("(1+2"));
		assertFalse(DCIString.mathRuleCheck("1+2)"));
		assertFalse(DCIString.mathRuleCheck(null));
	}

	@Test
	public void transRangValue() {
		// Entries are result#condition, split by ";", with $ for the value: 500 matches
		// 200<$<=1000 and gives 1, and 200 matches 0<$<=200. A value matching no entry, like -5,
		// or non-numeric input comes back unchanged; 5 fails $<>5 and gives b.
		String rule = "0#0<$<=200;1#200<$<=1000;2#1000<$<=5000;5#$>20000";
		assertEquals("1", DCIString.transRangValue("500", rule));
		assertEquals("0", DCIString.transRangValue("200", rule));
		assertEquals("5", DCIString.transRangValue("30000", rule));
		assertEquals("-5", DCIString.transRangValue("-5", rule));
		assertEquals("b", DCIString.transRangValue("5", "a#$<>5;b#$=<5"));
		assertEquals("x", DCIString.transRangValue("x", rule));
	}

	@Test
	public void json() {
		// Malformed JSON gives an empty map, or a plain Object when a target class is given,
		// rather than an exception.
		assertEquals("1", DCIString.jsonTranToStrMap("{\"a\":\"1\"}").get("a"));
		assertTrue(DCIString.jsonTranToStrMap("{bad").isEmpty());
		assertEquals(Arrays.asList(1, 2), DCIString.jsonTranToObjMap("{\"a\":[1,2]}").get("a"));
		assertEquals(Arrays.asList("x"), DCIString.jsonTranToObjMap("[\"x\"]", ArrayList.class));
		assertEquals(Object.class, DCIString.jsonTranToObjMap("{bad", ArrayList.class).getClass());
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		rows.add(new HashMap<String, String>());
		rows.get(0).put("k", "v");
		assertEquals("[{\"k\":\"v\"}]", DCIString.jsonTranFromArrayList(rows));
	}

	@Test
	public void versionFormats() {
		assertEquals("100.0.0.255", DCIString.transToDisplayVerFormat("100000000255"));
		assertEquals("100000000255", DCIString.transToLongVerFormat("100.0.0.255"));
		assertEquals("1.2", DCIString.transToDisplayVerFormat("1.2"));
	}
}
