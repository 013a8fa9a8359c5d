/*
 * Keeps one DBCP pool per ConnectionType in a concurrent map. createDataSource builds a pool from
 * an IDBInfoBean and replaces any pool of that type, and getConnection borrows from the pool
 * registered for a type. getInstance hands out one shared instance, but the constructor is public,
 * so separately built instances keep their own pools, as the tests use them.
 */
package com.talvarex.jweb.DataBaseLib.Database;

import com.talvarex.jweb.DCIEnums.Database.ConnectionType;
import com.talvarex.jweb.DCIEnums.Database.DBType;
import com.talvarex.jweb.DCIInterface.Database.IDBInfoBean;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.dbcp.BasicDataSource;

/**
 * 連線池管理:每個 ConnectionType 一個連線池
 */
public class DatabaseObjects {
	private static DatabaseObjects _dbobjs;
	private ConcurrentHashMap<ConnectionType, BasicDataSource> dataSources = new ConcurrentHashMap<ConnectionType, BasicDataSource>();

	public static DatabaseObjects getInstance() {
		synchronized (DatabaseObjects.class) {
			// Created lazily under the class lock, so concurrent first calls get the same
			// instance.
			if (_dbobjs == null) _dbobjs = new DatabaseObjects();
		}
		return _dbobjs;
	}

	/**
	 * <b>建立連線池</b>
	 * <br/>同一類型已有的連線池先關閉;此時還不開連線
	 * @param infos 資料庫連線資訊
	 * @param type 連線類型
	 */
	public void createDataSource(IDBInfoBean infos, ConnectionType type) {
		BasicDataSource ds = new BasicDataSource();
		// Only Oracle gets the thin URL host:port:name; every other type, null included, gets a
		// SQL Server URL.
		if (infos.getDBType() == DBType.Oracle) {
			ds.setDriverClassName("oracle.jdbc.OracleDriver");
			ds.setUrl("jdbc:oracle:thin:@" + infos.getDBAddr() + ":" + infos.getDBPort() + ":" + infos.getDBName());
		} else {
			ds.setDriverClassName("com.microsoft.sqlserver.jdbc.SQLServerDriver");
			ds.setUrl("jdbc:sqlserver://" + infos.getDBAddr() + ":" + infos.getDBPort() + ";databaseName=" + infos.getDBName());
		}
		ds.setUsername(infos.getUserName());
		ds.setPassword(infos.getPassword());
		ds.setMaxActive(infos.getMaxActive());
		ds.setMaxIdle(infos.getMaxIdle());
		ds.setMinIdle(infos.getMinIdle());
		ds.setMaxWait(infos.getMaxWait());
		ds.setRemoveAbandoned(infos.isRemoveAbandoned());

		// put swaps the pool in one step, so getConnection sees either the old pool or the new
		// one. A failure while closing the old pool is only printed.
		BasicDataSource old = dataSources.put(type, ds);
		if (old != null) {
			try {
				old.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * <b>取得連線</b>
	 * @param type 連線類型
	 * @return 該類型連線池的連線
	 * @throws SQLException 該類型沒有連線池,或連線失敗
	 */
	public Connection getConnection(ConnectionType type) throws SQLException {
		BasicDataSource ds = dataSources.get(type);
		if (ds == null) {
			throw new SQLException("No data source registered for " + type);
		}
		return ds.getConnection();
	}
}
