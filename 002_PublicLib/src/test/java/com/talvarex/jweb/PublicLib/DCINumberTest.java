/*
 * Checks DCINumber's two rule forms against one row, c1=4, c2='10', n=null, held both as a map and
 * as a ResultSet left on that row. calcNumber_ori reads operand$operator#operand chains left to
 * right, and calcNumber evaluates infix expressions with parentheses. Most failures give "", and
 * an empty rule gives null.
 */
package com.talvarex.jweb.PublicLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class DCINumberTest {
	private static Connection conn;
	private static ResultSet rs;
	private static HashMap<String, Object> row = new HashMap<String, Object>();

	@BeforeClass
	public static void fill() throws Exception {
		Class.forName("com.microsoft.sqlserver.jdbc.SQLServerDriver");
		conn = DriverManager.getConnection("jdbc:sqlserver://localhost:1433;databaseName=NUMBERS", "sa", "pw");
		conn.createStatement().execute("create table T (c1 int, c2 varchar(10), n int)");
		conn.createStatement().execute("insert into T values (4, '10', null)");
		rs = conn.createStatement().executeQuery("select * from T");
		// The cursor moves onto the only row once, and every ResultSet test shares that position.
		rs.next();
		row.put("c1", 4);
		row.put("c2", "10");
		row.put("n", null);
	}

	@AfterClass
	public static void close() throws Exception {
		conn.close();
	}

	@Test
	public void calcNumberOriOnMap() {
		assertEquals("2010.0", DCINumber.calcNumber_ori(row, "2016$+#c1$-#c2"));
		// The null column adds as 0, giving 1.0.
		assertEquals("1.0", DCINumber.calcNumber_ori(row, "n$+#1"));
		assertEquals("", DCINumber.calcNumber_ori(row, "c1$/#0"));
		assertEquals("", DCINumber.calcNumber_ori(row, "c1$%#2"));
		assertEquals("", DCINumber.calcNumber_ori(row, "c1$+"));
		assertNull(DCINumber.calcNumber_ori(row, ""));
	}

	@Test
	public void calcNumberOriOnResultSet() {
		HashMap<String, String> cols = new HashMap<String, String>();
		// Only columns listed in cols are read; c9 is absent, so its rule gives "".
		cols.put("c1", "");
		cols.put("c2", "");
		assertEquals("2010.0", DCINumber.calcNumber_ori(rs, "2016$+#c1$-#c2", cols));
		assertEquals("0.4", DCINumber.calcNumber_ori(rs, "c1$/# c2", cols));
		assertEquals("", DCINumber.calcNumber_ori(rs, "c9$+#1", cols));
	}

	@Test
	public void calcNumberOnMap() {
		// 5/4 + 1.5 is 2.75, but 1-6+5 is 0, so the product is 0; adding 2 gives 2, and doubling
		// gives 4.0.
		assertEquals("4.0", DCINumber.calcNumber(row, "(((1-6+5)/(3+4))*(10-8.0*(5/4+1.5))+2)*2"));
		assertEquals("50.0", DCINumber.calcNumber(row, "(c1+1)*c2"));
		assertEquals("-4.0", DCINumber.calcNumber(row, "2*(1-3)"));
		// A lone number comes back as written, not as 12.0.
		assertEquals("12", DCINumber.calcNumber(row, "12"));
		assertEquals("", DCINumber.calcNumber(row, "(1+2"));
		assertEquals("", DCINumber.calcNumber(row, "c9+1"));
		assertEquals("", DCINumber.calcNumber(row, "1/(c1-4)"));
		assertEquals("1.0001", DCINumber.calcNumber(row, "(1/10000)+1"));
	}

	@Test
	public void calcNumberOnResultSet() {
		assertEquals("50.0", DCINumber.calcNumber(rs, "(c1+1)*c2"));
		// Unary minus follows an operator here: 4 - (10/2*-1) + (-0.5*3) - 4 - 10 = 4 + 5 - 1.5 -
		// 14 = -6.5.
		assertEquals("-6.5", DCINumber.calcNumber(rs, "c1-c2/2*-1+-0.5*(c1-1)-c1-c2"));
		assertEquals("", DCINumber.calcNumber(rs, "c9*2"));
		assertEquals("1.0001", DCINumber.calcNumber(rs, "(c1/40000)+1"));
	}
}
