/*
 * Runs each checkCode overload, where true means the input passed and false that it was refused.
 */
package com.talvarex.jweb.PublicLib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class SQLInjectionMethodsTest {
	@Test
	public void checkCodeEveryOverload() {
		SQLInjectionMethods check = new SQLInjectionMethods();
		assertTrue(check.checkCode("plain value"));
		// A comment dash, a single quote or an equals sign each cause refusal; in arrays and lists
		// one bad element refuses the whole, while an empty array and non-string elements such as
		// 2 pass.
		assertFalse(check.checkCode("a--"));
		assertFalse(check.checkCode("O'Brien"));
		assertFalse(check.checkCode("1=1"));
		assertTrue(check.checkCode(new String[0]));
		assertFalse(check.checkCode(new String[] { "ok", "x=1", "ok" }));
		assertFalse(check.checkCode(new Object[] { 1, "'" }));
		assertTrue(check.checkCode(new Vector<Object>(Arrays.asList((Object) "a", 2))));
		assertFalse(check.checkCode(new ArrayList<Object>(Arrays.asList((Object) "a", "--"))));
	}
}
