package com.informix.jdbc;

import com.talvarex.jweb.stubs.StandInDriver;

/**
 * Stand-in for an Informix server and its JDBC driver:
 * jdbc:informix-sqli://HOST:PORT/NAME:INFORMIXSERVER=... opens the in-memory H2 database NAME.
 */
public class IfxDriver extends StandInDriver {
	static {
		register(new IfxDriver());
	}

	public IfxDriver() {
		super("jdbc:informix-sqli://[^/]*/(\\w+):.*", null, "Informix");
	}
}
