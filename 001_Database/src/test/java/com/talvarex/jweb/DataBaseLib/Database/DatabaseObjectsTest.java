/*
 * Checks that a fresh DatabaseObjects hands out connections from the pool last registered for a
 * type and refuses a type that has none.
 */
package com.talvarex.jweb.DataBaseLib.Database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.SQLException;

import org.junit.Test;

import com.talvarex.jweb.DCIBeans.Database.DBInfoBean;
import com.talvarex.jweb.DCIEnums.Database.ConnectionType;
import com.talvarex.jweb.DCIEnums.Database.DBType;
import com.talvarex.jweb.PublicLib.DCIDBObj;

public class DatabaseObjectsTest {
	/**
	 * Fills every setting except removeAbandoned, which stays false.
	 */
	private static DBInfoBean bean(DBType type, String name) {
		DBInfoBean infos = new DBInfoBean();
		infos.setDBAddr("localhost");
		infos.setDBName(name);
		infos.setDBPort("1433");
		infos.setDBType(type);
		infos.setUserName("sa");
		infos.setPassword("pw");
		infos.setMaxActive(2);
		infos.setMaxIdle(2);
		infos.setMaxWait(10L);
		infos.setMinIdle(1);
		return infos;
	}

	@Test
	public void registeredPoolHandsOutConnectionsOfItsType() throws Exception {
		DatabaseObjects dbobj = new DatabaseObjects();
		dbobj.createDataSource(bean(DBType.SqlServer, "POOLS"), ConnectionType.SFT);
		Connection conn = dbobj.getConnection(ConnectionType.SFT);
		// getDBType on the borrowed connection confirms that the pool used the SQL Server URL.
		assertEquals(DBType.SqlServer, DCIDBObj.getDBType(conn));
		conn.createStatement().execute("create table P (c int)");
		conn.close();

		// Registering SFT again replaces the SQL Server pool, so the next borrow reaches the
		// Oracle database POOLS2.
		dbobj.createDataSource(bean(DBType.Oracle, "POOLS2"), ConnectionType.SFT);
		conn = dbobj.getConnection(ConnectionType.SFT);
		assertEquals(DBType.Oracle, DCIDBObj.getDBType(conn));
		conn.close();
		assertTrue(DatabaseObjects.getInstance() == DatabaseObjects.getInstance());
	}

	@Test
	public void unregisteredTypeIsRefused() {
		try {
			new DatabaseObjects().getConnection(ConnectionType.SYS);
			fail();
		} catch (SQLException expected) {
			// The message names the type, so a caller can tell which pool was missing.
			assertTrue(expected.getMessage().contains("SYS"));
		}
	}
}
