/*
 * Drives test.main and the instance methods of test against databases created here, one database
 * group at a time, and checks chosen lines of what each one prints. run swaps System.out and
 * System.err for buffers and restores them in finally; unless errors are allowed, it requires an
 * empty error stream. lines then picks printed lines by index. Setup order matters: each group's
 * tables exist before its methods run, and the SFT pool is registered on the shared
 * DatabaseObjects before test2.
 */
package com.talvarex.jweb.DataBaseLib.Database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Arrays;

import org.junit.Test;

import com.talvarex.jweb.DCIBeans.Database.DBInfoBean;
import com.talvarex.jweb.DCIEnums.Database.ConnectionType;
import com.talvarex.jweb.DCIEnums.Database.DBType;

/** test's main and worked examples, on stand-in databases filled here. */
public class testTest {
	private static Connection open(String url, String user, String... statements) throws Exception {
		// The driver is picked from the URL prefix, and each setup statement runs on its own
		// Statement, which is never closed.
		Class.forName(url.startsWith("jdbc:oracle") ? "oracle.jdbc.OracleDriver" : "com.microsoft.sqlserver.jdbc.SQLServerDriver");
		Connection conn = DriverManager.getConnection(url, user, "<password>");
		for (String sql : statements) {
			conn.createStatement().execute(sql);
		}
		return conn;
	}

	private static int count(Connection conn, String table) throws Exception {
		ResultSet rs = conn.createStatement().executeQuery("select count(*) from " + table);
		rs.next();
		return rs.getInt(1);
	}

	/** Runs an example and returns what it printed; it must print no error. */
	private static String[] run(Runnable example, boolean errorsAllowed) {
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		ByteArrayOutputStream errors = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		System.setErr(new PrintStream(errors, true));
		try {
			example.run();
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		if (!errorsAllowed) {
			assertEquals("", errors.toString());
		}
		// \R splits on any line break, so output written with either a CRLF or an LF separator
		// yields the same line array.
		return printed.toString().split("\\R");
	}

	private static String[] lines(String[] printed, int... at) {
		String[] picked = new String[at.length];
		for (int i = 0; i < at.length; i++) {
			picked[i] = printed[at[i]];
		}
		return picked;
	}

	@Test
	public void mainAndWorkedExamples() throws Exception {
		run(() -> test.main(new String[0]), false);
		test examples = new test();

		Connection hycaps = open("jdbc:sqlserver://localhost:1433;databaseName=HYCAPS", "sa",
				"create table DATDB (DB001 int, DB002 varchar(5))", "create table DATDD (DD001 int, DD002 varchar(5))",
				"insert into DATDB values (1, 'x'), (2, 'y'), (3, 'z')", "insert into DATDD values (1, 'x'), (2, 'x'), (3, 'w')",
				"create table SKLSA (SA001 int, SA002 int)", "create table SKLSB (SB001 int, SB002 int)",
				"insert into SKLSA values (1, 1), (2, 2)", "insert into SKLSB values (1, 1), (2, 3)",
				"create table SKLDA (DA001 int, DA002 int)", "create table Plan_Case (plan_case_alias varchar(9))",
				"insert into Plan_Case values ('plan one')");
		assertArrayEquals(new String[] { "1" }, lines(run(examples::test3, false), 1));
		assertArrayEquals(new String[] { "2" }, lines(run(examples::test4, false), 1));
		assertArrayEquals(new String[] { "2", "4", "6", "1" }, lines(run(examples::test5, false), 1, 4, 6, 8));
		// test7 must print exactly the two SKLDA column names and nothing else.
		assertEquals(Arrays.asList("DA001", "DA002"), Arrays.asList(run(examples::test7, false)));
		DBInfoBean sft = new DBInfoBean();
		sft.setDBAddr("localhost");
		sft.setDBName("HYCAPS");
		sft.setDBPort("1433");
		sft.setDBType(DBType.SqlServer);
		sft.setUserName("sa");
		sft.setPassword("<password>");
		sft.setMaxActive(1);
		// Only maxActive is set, to 1, so at most one connection can be borrowed at a time; the
		// other pool settings stay 0 or false.
		DatabaseObjects.getInstance().createDataSource(sft, ConnectionType.SFT);
		// test2 runs only after the SFT pool exists, and its whole output must be the single
		// Plan_Case value.
		assertArrayEquals(new String[] { "plan one" }, run(examples::test2, false));
		hycaps.close();

		Connection demo = open("jdbc:sqlserver://localhost:1433;databaseName=EKB2_Demo", "sa",
				"create table TB01_84 (colA int, colB int, colA1 int)", "create table TB02 (colA int, colB int, colA1 int)",
				"insert into TB01_84 values (5, 1, 7), (30, 2, 8), (6, 3, 1)", "insert into TB02 values (5, 1, 300), (6, 3, 9)",
				"create table datacheck (colA varchar(9), colB varchar(9), colA1 varchar(9), colB1 varchar(9), colA2 varchar(9), colB2 varchar(9))");
		String[] test8 = run(examples::test8, false);
		assertEquals("2", test8[1]);
		assertTrue(test8[2].contains("colCC=500.0") && test8[2].contains("colCB=3.0"));
		assertEquals("2", run(examples::test10, false)[3]);
		// After test10, datacheck must hold exactly two rows.
		assertEquals(2, count(demo, "datacheck"));
		demo.close();

		// test9 may write to the error stream; only its second printed line is checked, and it
		// must parse as a non-negative integer.
		assertTrue(Integer.parseInt(run(examples::test9, true)[1]) >= 0);

		Connection test01 = open("jdbc:sqlserver://localhost:1433;databaseName=DEMO_TEST", "sa",
				"create table Test01 (C1 varchar(9))", "create table Test02 (CQ1 varchar(9), CQ2 varchar(9))");
		run(examples::test6, false);
		// test6 must leave 20000 rows in Test01, createData 100 rows in Test02 and, further on,
		// createData2 20000 rows in the Oracle test_table1.
		assertEquals(20000, count(test01, "Test01"));
		run(test::createData, false);
		assertEquals(100, count(test01, "Test02"));
		test01.close();

		Connection oracle = open("jdbc:oracle:thin:@localhost:1521:TESTDB", "EKB", "create table test_table1 (C1 varchar(9), C2 varchar(9), C3 varchar(9), C4 varchar(9))");
		run(test::createData2, false);
		assertEquals(20000, count(oracle, "test_table1"));
		oracle.close();

		Connection informix = examples.getConnedtion("sa", "pw");
		assertFalse(informix.isClosed());
		informix.close();
	}
}
