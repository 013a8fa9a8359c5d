/*
 * Checks DCIDBObj.getDBType on live connections. SQL Server and Oracle connections map to their
 * DBType, while a third driver's connection, a closed connection and null all give null.
 */
package com.talvarex.jweb.PublicLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.Test;

import com.talvarex.jweb.DCIEnums.Database.DBType;

public class DCIDBObjTest {
	@Test
	public void dbTypeOfLiveConnection() throws Exception {
		Class.forName("com.microsoft.sqlserver.jdbc.SQLServerDriver");
		Class.forName("oracle.jdbc.OracleDriver");
		Class.forName("com.informix.jdbc.IfxDriver");
		Connection sqlServer = DriverManager.getConnection("jdbc:sqlserver://localhost:1433;databaseName=TYPES", "sa", "pw");
		Connection oracle = DriverManager.getConnection("jdbc:oracle:thin:@localhost:1521:TYPES2", "sa", "pw");
		Connection informix = DriverManager.getConnection("jdbc:informix-sqli://localhost:9091/TYPES3:INFORMIXSERVER=T", "sa", "pw");
		assertEquals(DBType.SqlServer, DCIDBObj.getDBType(sqlServer));
		assertEquals(DBType.Oracle, DCIDBObj.getDBType(oracle));
		// A connection to neither supported database yields null, not a default type.
		assertNull(DCIDBObj.getDBType(informix));
		sqlServer.close();
		// Once the connection is closed, the same call returns null.
		assertNull(DCIDBObj.getDBType(sqlServer));
		assertNull(DCIDBObj.getDBType(null));
		oracle.close();
		informix.close();
	}
}
