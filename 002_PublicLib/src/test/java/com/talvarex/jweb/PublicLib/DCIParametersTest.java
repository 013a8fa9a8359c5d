/*
 * Checks that DCIParameters.getInstance returns one shared object, so a log path set through one
 * call is read back through another.
 */
package com.talvarex.jweb.PublicLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class DCIParametersTest {
	@Test
	public void logPathIsShared() {
		DCIParameters.getInstance().setParameters("/var/log/jweb");
		assertSame(DCIParameters.getInstance(), DCIParameters.getInstance());
		assertEquals("/var/log/jweb", DCIParameters.getInstance().getLogPath());
	}
}
