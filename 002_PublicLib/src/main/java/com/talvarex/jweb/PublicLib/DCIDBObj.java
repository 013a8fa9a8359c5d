/*
 * Maps an open JDBC connection to a DBType by searching the driver name in the connection's
 * metadata for "oracle" or "sqlserver".
 */
package com.talvarex.jweb.PublicLib;

import com.talvarex.jweb.DCIEnums.Database.DBType;

import java.sql.Connection;
import java.sql.SQLException;

public class DCIDBObj {
	/**
	 * <b>获取当前数据库类型</b>
	 * @param conn 数据库连接
	 * @return 数据库类型
	 */
	public static DBType getDBType(Connection conn){
		DBType dbtp = null;
		String driverName = null;
		try {
			if ((conn != null) && (!conn.isClosed())){
				driverName = conn.getMetaData().getDriverName();
				// Spaces are removed and case is lowered before matching, so a name like "SQL
				// Server Driver" still contains "sqlserver". A name matching neither word leaves
				// the result null.
				if (driverName.replaceAll(" ", "").toLowerCase().indexOf("oracle") != -1){
					dbtp = DBType.Oracle;
				}else if (driverName.replaceAll(" ", "").toLowerCase().indexOf("sqlserver") != -1){
					dbtp = DBType.SqlServer;
				}
			}			
		} catch (SQLException e) {
			// A metadata failure also returns null, so callers cannot tell it apart from a closed
			// connection or an unknown driver.
			dbtp = null;
			e.printStackTrace();
		}		
		return dbtp;
	}
}
