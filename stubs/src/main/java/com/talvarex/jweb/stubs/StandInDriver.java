package com.talvarex.jweb.stubs;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in: the base of the JDBC drivers in stubs/ that stand in for a database server together
 * with its driver. The URL's database name becomes an in-memory H2 database that lives as long as
 * the JVM; host and port are ignored and no socket is opened. The connection's
 * getMetaData().getDriverName() names the server stood in for.
 */
public abstract class StandInDriver implements Driver {
	private final Pattern urlPattern;
	private final String h2Settings;
	private final String driverName;

	/**
	 * @param urlRegex the URL form, with the database name as its first group
	 * @param mode the H2 compatibility mode, or null for none
	 * @param server the server stood in for, as the driver name shows it
	 */
	protected StandInDriver(String urlRegex, String mode, String server) {
		this.urlPattern = Pattern.compile(urlRegex);
		this.h2Settings = ";DB_CLOSE_DELAY=-1;DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE"
				+ (mode == null ? "" : ";MODE=" + mode);
		this.driverName = server + " stand-in on H2";
	}

	protected static void register(Driver driver) {
		try {
			DriverManager.registerDriver(driver);
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		Matcher m = urlPattern.matcher(url);
		if (!m.matches()) {
			return null;
		}
		Connection h2 = new org.h2.Driver().connect("jdbc:h2:mem:" + m.group(1) + h2Settings, info);
		DatabaseMetaData meta = (DatabaseMetaData) forward(DatabaseMetaData.class, h2.getMetaData(), null);
		return (Connection) forward(Connection.class, h2, meta);
	}

	/**
	 * A proxy that hands every call to target, but getDriverName and getMetaData, which answer
	 * with this driver's name and with meta.
	 */
	private Object forward(Class<?> type, Object target, Object meta) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			if (method.getName().equals("getDriverName")) {
				return driverName;
			}
			if (meta != null && method.getName().equals("getMetaData")) {
				return meta;
			}
			try {
				return method.invoke(target, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		});
	}

	@Override
	public boolean acceptsURL(String url) {
		return url != null && urlPattern.matcher(url).matches();
	}

	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	@Override
	public int getMajorVersion() {
		return 1;
	}

	@Override
	public int getMinorVersion() {
		return 0;
	}

	@Override
	public boolean jdbcCompliant() {
		return false;
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
