package oracle.jdbc;

import com.talvarex.jweb.stubs.StandInDriver;

/**
 * Stand-in for an Oracle server and its JDBC driver: jdbc:oracle:thin:@HOST:PORT:NAME opens the
 * in-memory H2 database NAME in Oracle mode.
 */
public class OracleDriver extends StandInDriver {
	static {
		register(new OracleDriver());
	}

	public OracleDriver() {
		super("jdbc:oracle:thin:@[^:]*:\\d+:(\\w+)", "Oracle", "Oracle");
	}
}
