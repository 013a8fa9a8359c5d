/*
 * Holds one database's connection settings in plain fields behind IDBInfoBean.
 * DatabaseObjects.createDataSource reads every getter once to build a pool, so changing a bean
 * after that call leaves an existing pool unchanged.
 */
package com.talvarex.jweb.DCIBeans.Database;

import com.talvarex.jweb.DCIEnums.Database.DBType;
import com.talvarex.jweb.DCIInterface.Database.IDBInfoBean;

public class DBInfoBean implements IDBInfoBean {
	/**
	 * Host part of the URL. For Oracle it is followed by port and name joined with colons; for SQL
	 * Server it is followed by the port and a databaseName property.
	 */
	private String dbAddr;
	private String dbName;
	/**
	 * Kept as a string because the shown code only concatenates it into the JDBC URL and never
	 * parses it.
	 */
	private String dbPort;
	private DBType dbType;
	private String userName;
	private String password;
	/**
	 * Pool sizes and the wait time go to the pool unchanged. Fields left unset stay 0 or false, as
	 * in beans that set only maxActive.
	 */
	private int maxActive;
	private int maxIdle;
	private int minIdle;
	private long maxWait;
	private boolean removeAbandoned;

	public String getDBAddr() {
		return dbAddr;
	}

	public void setDBAddr(String dbAddr) {
		this.dbAddr = dbAddr;
	}

	public String getDBName() {
		return dbName;
	}

	public void setDBName(String dbName) {
		this.dbName = dbName;
	}

	public String getDBPort() {
		return dbPort;
	}

	public void setDBPort(String dbPort) {
		this.dbPort = dbPort;
	}

	public DBType getDBType() {
		return dbType;
	}

	public void setDBType(DBType dbType) {
		this.dbType = dbType;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getMaxActive() {
		return maxActive;
	}

	public void setMaxActive(int maxActive) {
		this.maxActive = maxActive;
	}

	public int getMaxIdle() {
		return maxIdle;
	}

	public void setMaxIdle(int maxIdle) {
		this.maxIdle = maxIdle;
	}

	public int getMinIdle() {
		return minIdle;
	}

	public void setMinIdle(int minIdle) {
		this.minIdle = minIdle;
	}

	public long getMaxWait() {
		return maxWait;
	}

	public void setMaxWait(long maxWait) {
		this.maxWait = maxWait;
	}

	public boolean isRemoveAbandoned() {
		return removeAbandoned;
	}

	public void setRemoveAbandoned(boolean removeAbandoned) {
		this.removeAbandoned = removeAbandoned;
	}
}
