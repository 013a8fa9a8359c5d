/*
 * Declares the read and write accessors for one database's connection settings; DatabaseObjects
 * reads them to build a pool, and DBInfoBean implements them as plain fields.
 */
package com.talvarex.jweb.DCIInterface.Database;

import com.talvarex.jweb.DCIEnums.Database.DBType;

/**
 * 資料庫連線資訊:位址、名稱、埠、類型、帳號密碼與連線池設定
 */
public interface IDBInfoBean {
	String getDBAddr();
	void setDBAddr(String dbAddr);

	String getDBName();
	void setDBName(String dbName);

	String getDBPort();
	void setDBPort(String dbPort);

	/**
	 * Only Oracle selects the Oracle driver; any other value, null included, yields a SQL Server
	 * URL.
	 */
	DBType getDBType();
	void setDBType(DBType dbType);

	String getUserName();
	void setUserName(String userName);

	String getPassword();
	void setPassword(String password);

	int getMaxActive();
	void setMaxActive(int maxActive);

	int getMaxIdle();
	void setMaxIdle(int maxIdle);

	int getMinIdle();
	void setMinIdle(int minIdle);

	long getMaxWait();
	void setMaxWait(long maxWait);

	boolean isRemoveAbandoned();
	void setRemoveAbandoned(boolean removeAbandoned);
}
