package com.microsoft.sqlserver.jdbc;

import com.talvarex.jweb.stubs.StandInDriver;

/**
 * Stand-in for a SQL Server and its JDBC driver: jdbc:sqlserver://HOST:PORT;databaseName=NAME
 * opens the in-memory H2 database NAME in MSSQLServer mode.
 */
public class SQLServerDriver extends StandInDriver {
	static {
		register(new SQLServerDriver());
	}

	public SQLServerDriver() {
		super("jdbc:sqlserver://[^;]*;databaseName=([^;]+).*", "MSSQLServer", "SQL Server");
	}
}
