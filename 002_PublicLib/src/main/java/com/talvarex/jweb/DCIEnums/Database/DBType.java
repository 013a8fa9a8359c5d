/*
 * Selects the JDBC driver and URL form in createDataSource.
 */
package com.talvarex.jweb.DCIEnums.Database;

public enum DBType {
	Oracle, SqlServer
}
