/*
 * Runs DatabaseFuncs against two small tables created once per class, and checks joins, unions and
 * renaming by the exact values of chosen columns. The expected lists are compared in the order
 * DatabaseFuncs returns rows, so they also fix left-row order and right-match order.
 */
package com.talvarex.jweb.DataBaseLib.Database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class DatabaseFuncsTest {
	private static Connection conn;
	private final DatabaseFuncs funcs = new DatabaseFuncs();

	/** L(id, k, v) and R(id, k, w): L 1 matches R 1 and 2 on k, L 2 matches nothing, L 3 has a null k. */
	@BeforeClass
	public static void fill() throws Exception {
		Class.forName("com.microsoft.sqlserver.jdbc.SQLServerDriver");
		conn = DriverManager.getConnection("jdbc:sqlserver://localhost:1433;databaseName=FUNCS", "sa", "pw");
		conn.createStatement().execute("create table L (id int, k varchar(5), v int)");
		conn.createStatement().execute("create table R (id int, k varchar(5), w int)");
		insert("insert into L values (?, ?, ?)", 1, "a", 10, 2, "b", 20, 3, null, 30);
		insert("insert into R values (?, ?, ?)", 1, "a", 100, 2, "a", 200, 3, "c", 300, 4, null, 400);
	}

	private static void insert(String sql, Object... values) throws SQLException {
		PreparedStatement ps = conn.prepareStatement(sql);
		for (int i = 0; i < values.length; i++) {
			// Values come as flat triples: i % 3 + 1 picks the parameter and every third value
			// runs the insert, so a trailing partial triple is never inserted.
			ps.setObject(i % 3 + 1, values[i]);
			if (i % 3 == 2) {
				ps.executeUpdate();
			}
		}
		ps.close();
	}

	@AfterClass
	public static void close() throws Exception {
		conn.close();
	}

	private static ResultSet select(String sql) throws SQLException {
		// The statement is left open, so the result set stays readable for DatabaseFuncs.
		return conn.createStatement().executeQuery(sql);
	}

	private static ArrayList<String[]> pairs(String... names) {
		ArrayList<String[]> cols = new ArrayList<String[]>();
		// Names pair up in order as {left, right}, so pairs("k","k","id","id") joins on both k and
		// id.
		for (int i = 0; i < names.length; i += 2) {
			cols.add(new String[] { names[i], names[i + 1] });
		}
		return cols;
	}

	@SuppressWarnings("unchecked")
	private static List<Object> column(List<?> rows, String label) {
		List<Object> values = new ArrayList<Object>();
		for (Object row : rows) {
			values.add(((HashMap<String, Object>) row).get(label));
		}
		return values;
	}

	@Test
	public void joinResultSetsOnEveryPair() throws Exception {
		// Joining on k and id leaves only L 1 with R 1, because R 2 shares k but has id 2. The
		// right-hand id and k become id1 and k1.
		ArrayList<Object> rows = funcs.JoinResult(select("select * from L"), select("select * from R"), pairs("k", "k", "id", "id"));
		assertEquals(1, rows.size());
		HashMap<String, Object> expected = new HashMap<String, Object>();
		expected.put("id", 1);
		expected.put("k", "a");
		expected.put("v", 10);
		expected.put("id1", 1);
		expected.put("k1", "a");
		expected.put("w", 100);
		assertEquals(expected, rows.get(0));
	}

	@Test
	public void joinAndLeftJoinQueries() throws Exception {
		ArrayList<Object> inner = funcs.JoinResult(conn, "select * from L", "select * from R", pairs("k", "k"), false);
		assertEquals(Arrays.asList(100, 200), column(inner, "w"));

		// Ordered by id desc, L 3 and L 2 find no match and keep null right columns, while L 1
		// expands to R 1 and R 2, giving ids 3,2,1,1.
		ArrayList<Object> left = funcs.LeftJoinResult(conn, "select * from L order by id desc", "select * from R", pairs("k", "k"), false);
		assertEquals(Arrays.asList(3, 2, 1, 1), column(left, "id"));
		assertEquals(Arrays.asList(null, null, 100, 200), column(left, "w"));
		assertEquals(Arrays.asList(null, null, 1, 2), column(left, "id1"));

		// With sort, the left query is reordered by its key v. Keys 10, 20 and 30 never equal an R
		// id of 1 to 4, so all three rows come back unmatched.
		ArrayList<Object> ordered = funcs.LeftJoinResult(conn, "select * from L order by id desc", "select * from R", pairs("v", "id"), true);
		assertEquals(Arrays.asList(10, 20, 30), column(ordered, "v"));
	}

	@Test
	public void queryErrorReachesCaller() {
		try {
			// The missing table makes the prepare or the execute throw, and the SQLException must
			// reach the caller.
			funcs.JoinResult(conn, "select * from L", "select * from NOPE", pairs("k", "k"), true);
			fail();
		} catch (SQLException expected) {
		}
	}

	@Test
	public void unionAllAndUnion() throws Exception {
		assertEquals(Arrays.asList("a", "b", null, "a", "a", "c", null),
				column(funcs.UnionAllResult(conn, "select k from L", "select k from R"), "k"));
		// Union drops R's two a rows and its null row, keeping first occurrences.
		assertEquals(Arrays.asList("a", "b", null, "c"), column(funcs.UnionResult(conn, "select k from L", "select k from R"), "k"));
	}

	@Test
	public void colnameRepeat() throws Exception {
		HashMap<String, String> expected = new HashMap<String, String>();
		expected.put("id", "id1");
		expected.put("k", "k1");
		assertEquals(expected, funcs.colnameRepeat(select("select * from L").getMetaData(), select("select * from R").getMetaData()));
	}

	@Test
	public void mathJoinAddsComputedColumns() throws Exception {
		HashMap<String, String> tmpCols = new HashMap<String, String>();
		tmpCols.put("ratio", "w$/#v");
		tmpCols.put("twice", "id1$*#2");
		ArrayList<Object> rows = funcs.MathJoinResult(select("select * from L"), select("select * from R"), pairs("k", "k"), tmpCols);
		// Rows are L 1 with R 1 and L 1 with R 2, so w/v is 100/10 and 200/10 and id1*2 is 1*2 and
		// 2*2, each returned as a string.
		assertEquals(Arrays.asList("10.0", "20.0"), column(rows, "ratio"));
		assertEquals(Arrays.asList("2.0", "4.0"), column(rows, "twice"));
	}

	@Test
	public void joinRowsInMemoryByStringForm() {
		ArrayList<HashMap<String, Object>> data1 = new ArrayList<HashMap<String, Object>>();
		ArrayList<HashMap<String, Object>> data2 = new ArrayList<HashMap<String, Object>>();
		for (Object value : new Object[] { 1, null, 2 }) {
			data1.add(new HashMap<String, Object>());
			data1.get(data1.size() - 1).put("col1", value);
		}
		for (Object value : new Object[] { null, "2", 3L, 2 }) {
			data2.add(new HashMap<String, Object>());
			data2.get(data2.size() - 1).put("col1", value);
		}
		ArrayList<HashMap<String, Object>> rows = funcs.JoinResult(data1, data2, pairs("col1", "col1"));
		// Only left 2 matches: its string form equals both the String "2" and the Integer 2 on the
		// right. Left 1 finds nothing, 3L has no partner and both nulls are skipped.
		assertEquals(Arrays.asList((Object) "2", 2), column(rows, "col11"));
	}

	@Test
	public void leftJoinSeveralResultSets() throws Exception {
		ResultSet[] rss = { select("select * from L order by id"), select("select * from R order by id"), select("select * from L order by id") };
		// B joins on A.k, so L 1 becomes two rows, with R 1 and R 2. C then joins on B's id, now
		// named id1, matching L 1 and L 2, whose columns appear as id2 and v2.
		ArrayList<HashMap<String, Object>> rows = funcs.LeftJoinResult(rss, pairs("A.k", "B.k", "B.id", "C.id"));
		assertEquals(Arrays.asList(1, 1, 2, 3), column(rows, "id"));
		assertEquals(Arrays.asList(1, 2, null, null), column(rows, "id1"));
		assertEquals(Arrays.asList(100, 200, null, null), column(rows, "w"));
		assertEquals(Arrays.asList(1, 2, null, null), column(rows, "id2"));
		assertEquals(Arrays.asList(10, 20, null, null), column(rows, "v2"));
		// C has no w column, so no w2 appears; unmatched rows get only C's own renamed labels, as
		// null.
		assertFalse(rows.get(0).containsKey("w2"));
	}
}
