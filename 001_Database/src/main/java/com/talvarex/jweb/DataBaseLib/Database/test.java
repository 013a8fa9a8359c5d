/*
 * Scenario methods for trying out the database layer by hand, printing results, timings and row
 * counts to standard output. Most scenarios fill an IDBInfoBean, register it with the
 * DatabaseObjects singleton under a ConnectionType, then fetch a connection with that same type.
 * They run queries and pass the result sets, the SQL text or in-memory row lists to the
 * DatabaseFuncs join, left-join, union and math-join helpers. Timings are taken as the difference
 * of two Calendar millisecond readings around the call being measured. Each connection-based
 * scenario closes its connection in a finally block, and main runs only test11.
 */
package com.talvarex.jweb.DataBaseLib.Database;

import com.talvarex.jweb.DCIBeans.Database.DBInfoBean;
import com.talvarex.jweb.DCIEnums.Database.ConnectionType;
import com.talvarex.jweb.DCIEnums.Database.DBType;
import com.talvarex.jweb.DCIInterface.Database.IDBInfoBean;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;

public class test {	
	/**
	 * Only test11 is run. Any exception that escapes it is printed with its stack trace and then
	 * its class name.
	 */
	public static void main(String args[]) {	
		try {
			new test().test11();
		}
		catch(Exception ex) {
			ex.printStackTrace();
			System.out.println(ex.getClass().getName());
		}
		
	}
	
	
	/**
	 * Opens a direct connection through DriverManager, outside the pool, with a fixed URL and the
	 * given credentials. Failures from loading the driver or from connecting are rethrown
	 * unchanged. The caller owns the returned connection and must close it.
	 */
	public Connection getConnedtion(String userid, String pwd) throws Exception {
		Connection conn = null;
		boolean ok = false;
		try {
			// Loading the driver class by name lets it register itself with DriverManager before
			// getConnection is called.
			Class.forName("com.informix.jdbc.IfxDriver");
			conn =
		     DriverManager.getConnection("jdbc:informix-sqli://10.40.71.84:9091/EKBTEST:INFORMIXSERVER=TESTDB", userid, pwd);
				if (conn !=null && !conn.isClosed()) {
					ok = true; } else { ok = false; };
		}
		catch (Exception ex) {
			ok = false;
			throw ex;
		}
		
		return conn;
	}
	
	public void test1 () {
	}
	
	/**
	 * Prints one column of every row of a table, using the SFT connection. This method registers
	 * no data source, so getConnection gets whatever the singleton already holds for SFT.
	 */
	public void test2 () {
		DatabaseObjects dbobj = DatabaseObjects.getInstance();
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement ps = null;
		try {
			conn = dbobj.getConnection(ConnectionType.SFT);
			ps = conn.prepareStatement("select * from Plan_Case");
			rs = ps.executeQuery();
			while (rs.next()) {
				System.out.println(rs.getString("plan_case_alias"));
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		finally {
			// Only the connection is closed here. The statement and result set are not closed on
			// their own.
			if (conn!=null) {
				try {
					conn.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}
	

	/**
	 * Joins two whole tables in memory on two column pairs and prints the time and the number of
	 * joined rows.
	 */
	public void test3() {
		IDBInfoBean infos = new DBInfoBean();
		infos.setDBAddr("localhost");
		infos.setDBName("HYCAPS");
		infos.setDBPort("1433");
		infos.setDBType(DBType.SqlServer);
		infos.setUserName("sa");
		infos.setPassword("<password>");
		infos.setMaxActive(100);
		infos.setMaxIdle(100);
		infos.setMaxWait(10L);
		infos.setMinIdle(10);
		infos.setRemoveAbandoned(true);
		
		DatabaseObjects dbobj = DatabaseObjects.getInstance();
		dbobj.createDataSource(infos, ConnectionType.SYS);
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		PreparedStatement ps1 = null;
		ResultSet rs1 = null;
		ArrayList<Object> datas = null;
		ArrayList<String[]> cols = null;
		try {
			conn = dbobj.getConnection(ConnectionType.SYS);
			cols = new ArrayList<>(0);
			// In each pair, element 0 names a column of the first result set and element 1 a
			// column of the second, in the order the pairs are added.
			cols.add(new String[]{"SA001","SB001"});
			cols.add(new String[]{"SA002","SB002"});
			
			// The select repeats SA001 and SA002, and gives both extra copies the same label C1,
			// so the first result set has duplicated column labels.
			String sql1 = "select SA001 ,SA002 ,SA001 C1,SA002 C1 from SKLSA";
			String sql2 = "select * from SKLSB";
			// Both result sets can be scrolled but not updated.
			ps = conn.prepareStatement(sql1, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			rs = ps.executeQuery();
			ps1 = conn.prepareStatement(sql2, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			rs1 = ps1.executeQuery();
			
			// The clock starts after both queries have run, so the printed time covers only
			// JoinResult.
			long l1 = Calendar.getInstance().getTimeInMillis();
			datas = new DatabaseFuncs().JoinResult(rs, rs1, cols);
			System.out.println(Calendar.getInstance().getTimeInMillis()-l1);
			System.out.println(datas.size());

		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		finally {
			close(conn);
		}
	}
	
	/**
	 * Does the same as test3, but first sorts each side on its join columns in SQL.
	 */
	public void test4() {
		IDBInfoBean infos = new DBInfoBean();
		infos.setDBAddr("localhost");
		infos.setDBName("HYCAPS");
		infos.setDBPort("1433");
		infos.setDBType(DBType.SqlServer);
		infos.setUserName("sa");
		infos.setPassword("<password>");
		infos.setMaxActive(100);
		infos.setMaxIdle(100);
		infos.setMaxWait(10L);
		infos.setMinIdle(10);
		infos.setRemoveAbandoned(true);
		
		DatabaseObjects dbobj = DatabaseObjects.getInstance();
		dbobj.createDataSource(infos, ConnectionType.SYS);
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		PreparedStatement ps1 = null;
		ResultSet rs1 = null;
		ArrayList<Object> datas = null;
		ArrayList<String[]> cols = null;
		try {
			conn = dbobj.getConnection(ConnectionType.SYS);
			cols = new ArrayList<>(0);
			cols.add(new String[]{"DB002","DD002"});
			
			String sql1 = "select * from DATDB";
			String sql2 = "select * from DATDD";
			
			
			// Wrapping each query as a derived table lets an ORDER BY be appended whatever the
			// inner query holds.
			sql1 = "select * from (" + sql1 + ") as data1 order by ";
			sql2 = "select * from (" + sql2 + ") as data2 order by ";

			// The first pair adds no comma. With one pair, sql1 becomes "select * from (select *
			// from DATDB) as data1 order by DB002". A second pair would append ",<col>" to each
			// side.
			for (int i=0; i<cols.size(); i++) {
				if (i==0) { sql1 += cols.get(i)[0]; sql2 += cols.get(i)[1];} else { sql1 += ","+cols.get(i)[0]; sql2 += ","+cols.get(i)[1]; }
			}
			ps = conn.prepareStatement(sql1, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			ps1 = conn.prepareStatement(sql2, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			rs = ps.executeQuery();
			rs1 = ps1.executeQuery();
			
			long l1 = Calendar.getInstance().getTimeInMillis();
			datas = new DatabaseFuncs().JoinResult(rs, rs1, cols);
			System.out.println(Calendar.getInstance().getTimeInMillis()-l1);
			System.out.println(datas.size());

		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		finally {
			close(conn);
		}
	}
	
	/**
	 * Runs the DatabaseFuncs overloads that take SQL text and run it themselves on the given
	 * connection. All four calls share one connection, and each is timed on its own.
	 */
	public void test5() {
		IDBInfoBean infos = new DBInfoBean();
		infos.setDBAddr("localhost");
		infos.setDBName("HYCAPS");
		infos.setDBPort("1433");
		infos.setDBType(DBType.SqlServer);
		infos.setUserName("sa");
		infos.setPassword("<password>");
		infos.setMaxActive(100);
		infos.setMaxIdle(100);
		infos.setMaxWait(10L);
		infos.setMinIdle(10);
		infos.setRemoveAbandoned(true);
		
		DatabaseObjects dbobj = DatabaseObjects.getInstance();
		dbobj.createDataSource(infos, ConnectionType.SYS);
		Connection conn = null;
		ArrayList<Object> datas = null;
		ArrayList<String[]> cols = null;
		try {
			conn = dbobj.getConnection(ConnectionType.SYS);
			cols = new ArrayList<>(0);
			cols.add(new String[]{"DB002","DD002"});
			
			long l1 = Calendar.getInstance().getTimeInMillis();
			
			// datas.get(0) throws if the join returns no rows, and that exception ends the method
			// through the catch below.
			datas = new DatabaseFuncs().JoinResult(conn, "select * from DATDB", "select * from DATDD", cols, true);
			System.out.println(Calendar.getInstance().getTimeInMillis()-l1);
			System.out.println(datas.size());
			System.out.println(datas.get(0));

			l1 = Calendar.getInstance().getTimeInMillis();
			
			datas = new DatabaseFuncs().LeftJoinResult(conn, "select * from DATDB", "select * from DATDD", cols, true);
			System.out.println(Calendar.getInstance().getTimeInMillis()-l1);
			System.out.println(datas.size());
			
			l1 = Calendar.getInstance().getTimeInMillis();
			
			datas = new DatabaseFuncs().UnionAllResult(conn, "select * from DATDB", "select * from DATDD");
			System.out.println(Calendar.getInstance().getTimeInMillis()-l1);
			System.out.println(datas.size());

			l1 = Calendar.getInstance().getTimeInMillis();
			
			// Each query here returns one constant column, so every row on both sides holds the
			// same value.
			datas = new DatabaseFuncs().UnionResult(conn, "select 'b' from DATDB", "select 'b' from DATDD");
			System.out.println(Calendar.getInstance().getTimeInMillis()-l1);
			System.out.println(datas.size());

		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		finally {
			close(conn);
		}
	}
	
	/**
	 * Inserts 20000 rows in batches inside a single transaction, printing the elapsed time after
	 * each batch.
	 */
	public void test6() {
		IDBInfoBean infos = new DBInfoBean();
		infos.setDBAddr("localhost");
		infos.setDBName("DEMO_TEST");
		infos.setDBPort("1433");
		infos.setDBType(DBType.SqlServer);
		infos.setUserName("sa");
		infos.setPassword("<password>");
		infos.setMaxActive(100);
		infos.setMaxIdle(100);
		infos.setMaxWait(10L);
		infos.setMinIdle(10);
		infos.setRemoveAbandoned(true);
		
		DatabaseObjects dbobj = DatabaseObjects.getInstance();
		dbobj.createDataSource(infos, ConnectionType.SYS);
		Connection conn = null;
		PreparedStatement ps = null;
		PreparedStatement ps1 = null;
		ResultSet rs = null;
		try {
			conn = dbobj.getConnection(ConnectionType.SYS);
			// With auto-commit off, every batch belongs to one transaction. It is committed only
			// after the loop, or rolled back in the catch.
			conn.setAutoCommit(false);
			
			ps = conn.prepareStatement("select * from Test01");
			ps1 = conn.prepareStatement("insert into Test01 (C1) values (?)");
			
			rs = ps.executeQuery();
			
			
			long l1 = Calendar.getInstance().getTimeInMillis();
			int cnt = 0;
			for (int i=0; i< 20000; i++) {
				ps1.setString(1, "0");
				ps1.addBatch();
				cnt ++;
				
				// cnt counts the rows added so far, so the batch is flushed every 100 rows,
				// at cnt 100, 200 and so on up to 20000.
				if (cnt!=0 && cnt % 100==0) {
					ps1.executeBatch();
					// The printed value is cumulative, measured from l1 and not from the previous
					// batch.
					System.out.println(Calendar.getInstance().getTimeInMillis()-l1);
				}
			}
			// When the loop ends cnt is 20000, and 20000 % 1000 is 0, so this extra executeBatch
			// is skipped. All 20000 rows were already sent by the every-100 flush inside the loop.
			if (cnt!=0 && cnt % 1000!=0) {
				ps1.executeBatch();
			}
			
			conn.commit();
			System.out.println(Calendar.getInstance().getTimeInMillis()-l1);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			// The rollback runs before the finally block closes the connection. A failed rollback
			// is only printed.
			if (conn!=null) {
				try {
					conn.rollback();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
		finally {
			close(conn);
		}
	}
	
	/**
	 * Gets the metadata of one query and passes it to colnameRepeat as both arguments, then prints
	 * each key of the map that comes back.
	 */
	public void test7() {
		IDBInfoBean infos = new DBInfoBean();
		infos.setDBAddr("localhost");
		infos.setDBName("HYCAPS");
		infos.setDBPort("1433");
		infos.setDBType(DBType.SqlServer);
		infos.setUserName("sa");
		infos.setPassword("<password>");
		infos.setMaxActive(100);
		infos.setMaxIdle(100);
		infos.setMaxWait(10L);
		infos.setMinIdle(10);
		infos.setRemoveAbandoned(true);
		
		DatabaseObjects dbobj = DatabaseObjects.getInstance();
		dbobj.createDataSource(infos, ConnectionType.SYS);
		
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try{
			conn = dbobj.getConnection(ConnectionType.SYS);

			ps = conn.prepareStatement("select * from SKLDA", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

			rs = ps.executeQuery();
			
			HashMap<String, String> joincols = new DatabaseFuncs().colnameRepeat(rs.getMetaData(), rs.getMetaData());
			
			for (String key : joincols.keySet()) {
				System.out.println(key);
			}
			
			
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		finally {
			close(conn);
		}
	}
	
	/**
	 * Joins two tables sorted on colB and adds computed columns through MathJoinResult. It prints
	 * the time, the row count and the first row.
	 */
	public void test8() {
		IDBInfoBean infos = new DBInfoBean();
		infos.setDBAddr("10.40.71.84");
		infos.setDBName("EKB2_Demo");
		infos.setDBPort("1433");
		infos.setDBType(DBType.SqlServer);
		infos.setUserName("sa");
		infos.setPassword("<password>");
		infos.setMaxActive(100);
		infos.setMaxIdle(100);
		infos.setMaxWait(10L);
		infos.setMinIdle(10);
		infos.setRemoveAbandoned(true);
		
		DatabaseObjects dbobj = DatabaseObjects.getInstance();
		dbobj.createDataSource(infos, ConnectionType.SYS);
		Connection conn = null;
		PreparedStatement ps1 = null;
		PreparedStatement ps2 = null;
		ResultSet rs1 = null;
		ResultSet rs2 = null;
		ArrayList<Object> datas = null;
		ArrayList<String[]> cols = null;
		try {
			conn = dbobj.getConnection(ConnectionType.SYS);
			
			
			cols = new ArrayList<>(0);
			cols.add(new String[]{"colB","colB"});
			
			ps1 = conn.prepareStatement("select * from TB01_84 order by colB", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			ps2 = conn.prepareStatement("select * from TB02 order by colB", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			
			rs1 = ps1.executeQuery();		
			rs2 = ps2.executeQuery();
			
			long l1 = Calendar.getInstance().getTimeInMillis();
			// Each entry maps a column name to an expression string handed to MathJoinResult. The
			// format of that string is defined there.
			HashMap<String,String> tmpCols = new HashMap<>();
			tmpCols.put("colCC", "colA$/#colB$*#100");
			tmpCols.put("colCB", "colA11$/#100");
			
			datas = new DatabaseFuncs().MathJoinResult(rs1, rs2, cols, tmpCols);
			System.out.println(Calendar.getInstance().getTimeInMillis()-l1);
			System.out.println(datas.size());
			System.out.println(datas.get(0));
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		finally {
			close(conn);
		}
	}
	
	/**
	 * Joins two generated in-memory row lists on two column pairs, with no database involved.
	 */
	public void test9() {
		ArrayList<HashMap<String, Object>> datas = null;
		ArrayList<HashMap<String, Object>> data1 = null;
		ArrayList<HashMap<String, Object>> data2 = null;
		ArrayList<String[]> cols = null;
		HashMap<String, Object> tmp = null;
		
		try {
			data1 = new ArrayList<>();
			data2 = new ArrayList<>();
			
			Random rn = new Random();
			
			
			// Row i of each list holds i in its first column. The second column is drawn
			// independently from nextInt(99999), so it lies in 0..99998.
			for(int i=0; i<100000; i++) {
				tmp = new HashMap<>();
				tmp.put("col1", i );
				tmp.put("col2", rn.nextInt(99999));
				data1.add(tmp);
			}
			
			for(int i=0; i<100000; i++) {
				tmp = new HashMap<>();
				tmp.put("colA", i);
				tmp.put("colB", rn.nextInt(99999));
				data2.add(tmp);
			}
			
			cols = new ArrayList<>();
			cols.add(new String[] {"col1","colA"});
			cols.add(new String[] {"col2","colB"});
			
			long l1 = Calendar.getInstance().getTimeInMillis();
			datas = new DatabaseFuncs().JoinResult(data1, data2, cols);
			System.out.println(Calendar.getInstance().getTimeInMillis()-l1);
			System.out.println(datas.size());
			System.out.println(datas.get(0));
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Left-joins three result sets, prints the time and the count, then inserts every joined row
	 * into another table.
	 */
	public void test10() {
		IDBInfoBean infos = new DBInfoBean();
		infos.setDBAddr("10.40.71.84");
		infos.setDBName("EKB2_Demo");
		infos.setDBPort("1433");
		infos.setDBType(DBType.SqlServer);
		infos.setUserName("sa");
		infos.setPassword("<password>");
		infos.setMaxActive(100);
		infos.setMaxIdle(100);
		infos.setMaxWait(10L);
		infos.setMinIdle(10);
		infos.setRemoveAbandoned(true);
		
		DatabaseObjects dbobj = DatabaseObjects.getInstance();
		dbobj.createDataSource(infos, ConnectionType.SYS);
		Connection conn = null;
		PreparedStatement ps1 = null;
		ArrayList<HashMap<String, Object>> datas = null;
		ArrayList<String[]> cols = null;
		try {
			conn = dbobj.getConnection(ConnectionType.SYS);
			
			
			cols = new ArrayList<>(0);
			// Unlike the two-input calls, these pairs give each column a prefix, and the pairs
			// link different inputs.
			cols.add(new String[]{"A.colB","B.colB"});
			cols.add(new String[]{"A.colA","C.colA"});
			
			String[] sqls =  { "select * from TB02 order by colB", "select * from TB01_84 order by colB" , "select * from TB01_84 order by colB" };
			
			ResultSet rss[] = new ResultSet[3]; 
			// ps1 is reassigned on each pass, so after the loop it refers only to the statement
			// for the last query.
			for (int i=0; i< sqls.length;i++) {
				// These result sets are forward-only, unlike the scrollable ones used by the
				// two-result-set calls.
				ps1 = conn.prepareStatement(sqls[i],ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
				rss[i] = ps1.executeQuery();
			}
			
			long l1 = Calendar.getInstance().getTimeInMillis();
			System.out.println(l1);
				datas = new DatabaseFuncs().LeftJoinResult(rss, cols);
			
			
			System.out.println(Calendar.getInstance().getTimeInMillis()-l1);
			System.out.println(datas.size());

			if (ps1!=null) {
				ps1.close();
			}
			
			ps1 = conn.prepareStatement("insert into datacheck (colA,colB,colA1,colB1,colA2,colB2) values (?,?,?,?,?,?)", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			
			System.out.println(datas.size());
			// Each row needs non-null values under all six keys. A missing or null value makes
			// toString throw, which ends the inserts in the catch. Rows already inserted are sent
			// one executeUpdate at a time.
			for (int i=0; i< datas.size(); i++) {
				ps1.setString(1, datas.get(i).get("colA").toString());
				ps1.setString(2, datas.get(i).get("colB").toString());
				ps1.setString(3, datas.get(i).get("colA1").toString());
				ps1.setString(4, datas.get(i).get("colB1").toString());
				ps1.setString(5, datas.get(i).get("colA2").toString());
				ps1.setString(6, datas.get(i).get("colB2").toString());
				ps1.executeUpdate();
			}
			
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		finally {
			close(conn);
		}
	}
	
	/**
	 * Registers a data source for a different database type under SYS and does nothing more. No
	 * connection is taken.
	 */
	public void test11() {
		IDBInfoBean infos = new DBInfoBean();
		infos.setDBAddr("10.40.40.30");
		infos.setDBName("tiptop53");
		infos.setDBPort("1521");
		infos.setDBType(DBType.Oracle);
		infos.setUserName("ds7");
		infos.setPassword("<password>");
		infos.setMaxActive(100);
		infos.setMaxIdle(100);
		infos.setMaxWait(10L);
		infos.setMinIdle(10);
		infos.setRemoveAbandoned(true);
		
		DatabaseObjects dbobj = DatabaseObjects.getInstance();
		dbobj.createDataSource(infos, ConnectionType.SYS);
	}
	
	/**
	 * This inserts 100 rows, with CQ1 set to i from 0 to 99 and CQ2 a random value from 0 to 9999.
	 * An exception is printed, and the connection is closed in either case.
	 */
	public static void createData () {
		IDBInfoBean infos = new DBInfoBean();
		infos.setDBAddr("localhost");
		infos.setDBName("DEMO_TEST");
		infos.setDBPort("1433");
		infos.setDBType(DBType.SqlServer);
		infos.setUserName("sa");
		infos.setPassword("<password>");
		infos.setMaxActive(100);
		infos.setMaxIdle(100);
		infos.setMaxWait(10L);
		infos.setMinIdle(10);
		infos.setRemoveAbandoned(true);
		
		DatabaseObjects dbobj = DatabaseObjects.getInstance();
		dbobj.createDataSource(infos, ConnectionType.SYS);
		Connection conn = null;
		PreparedStatement ps = null;
		try {
			conn = dbobj.getConnection(ConnectionType.SYS);
			// CQ2 comes first in the column list, so parameter 1 is the random value and parameter
			// 2 is the loop index.
			ps = conn.prepareStatement("insert into Test02 (CQ2,CQ1) values (?,?)");
			for (int i=0; i<100; i++) {
				ps.setString(1, String.valueOf((int)(Math.random()*10000)));
				ps.setString(2, String.valueOf(i));
				ps.executeUpdate();
			}

		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		finally {
			close(conn);
		}
	}
	
	/**
	 * This inserts 20000 rows one executeUpdate at a time. An exception is printed, and the
	 * connection is closed in either case.
	 */
	public static void createData2 () {
		IDBInfoBean infos = new DBInfoBean();
		infos.setDBAddr("10.40.71.84");
		infos.setDBName("TESTDB");
		infos.setDBPort("1521");
		infos.setDBType(DBType.Oracle);
		infos.setUserName("EKB");
		infos.setPassword("<password>");
		infos.setMaxActive(100);
		infos.setMaxIdle(100);
		infos.setMaxWait(10L);
		infos.setMinIdle(10);
		infos.setRemoveAbandoned(true);
		
		DatabaseObjects dbobj = DatabaseObjects.getInstance();
		dbobj.createDataSource(infos, ConnectionType.SYS);
		Connection conn = null;
		PreparedStatement ps = null;
		try {
			conn = dbobj.getConnection(ConnectionType.SYS);
			// Each row is sent with its own executeUpdate call, not as a batch.
			ps = conn.prepareStatement("insert into test_table1 (C1,C2,C3,C4) values (?,?,?,?)");
			for (int i=0; i<20000; i++) {
				// C1 groups 90 consecutive rows and C3 counts within the group, so each (C1, C3)
				// pair is unique. For example, i = 185 gives "A2" and "5". The last group, A222,
				// holds only 20 rows, from 19980 to 19999.
				ps.setString(1, "A"+String.valueOf(i/90));
				ps.setString(2, String.valueOf((int)(Math.random()*10000)));
				ps.setString(3, String.valueOf(i%90));
				ps.setString(4, String.valueOf((int)(Math.random()*10000)));
				ps.executeUpdate();
			}

		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		finally {
			close(conn);
		}
	}
	
	/**
	 * This hands a pooled connection back to the pool, which also closes the statements opened on
	 * it. A failure to close is only printed.
	 */
	private static void close(Connection conn) {
		// Callers reach their finally block with conn still null when getConnection fails. This
		// check keeps close from throwing in that case.
		if (conn!=null) {
			try {
				conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
	
}
