/*
 * Checks that RegisterCenter refuses an unknown execute code, before and after one is set, and
 * that SerialAnalysis rejects a serial.
 */
package com.talvarex.jweb.PublicLib.Register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** Licence checks: tried only behind them, with codes and serials that they refuse. */
public class RegisterTest {
	@Test
	public void executeCodeIsRefused() {
		RegisterCenter center = new RegisterCenter();
		assertFalse(center.verifyExecuteCode("anything"));
		center.setExecuteCode("ABCDEFGHIJKLMNOPQRSTUVWXYZ0123", "abcdefghijklmnopqrstuvwxyz0123");
		assertFalse(center.verifyExecuteCode("wrong"));
	}

	@Test
	public void serialWithWrongCheckCharacterIsRefused() {
		SerialAnalysis serial = new SerialAnalysis();
		assertFalse(serial.setSerial("ZZZZZZZZZZZZZZZZZZZZZZZZZZZA10"));
		// The quantity is still read from a refused serial; 46655 is ZZZ in base 36, that is
		// 35·1296 + 35·36 + 35.
		assertEquals(46655, serial.cryptoString2UserQty());
	}
}
