/*
 * Joins and unions query results in memory. Each result set is read fully into a list of
 * label-to-value maps, and a hash join then pairs rows whose key values have equal string forms.
 * Every JoinResult, LeftJoinResult and MathJoinResult overload reduces to the private list join;
 * they differ in where the rows come from and in whether unmatched left rows are kept.
 * UnionAllResult and UnionResult concatenate the row lists of two queries. Methods that take SQL
 * prepare and close their own statements, while methods given result sets read them to the end and
 * leave closing to the caller.
 */
package com.talvarex.jweb.DataBaseLib.Database;

import com.talvarex.jweb.PublicLib.DCINumber;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * 查詢結果的合併:join 與 union
 * <br/>每一列是 HashMap&lt;欄位名稱,getObject 的值&gt;。兩個值的字串相同即相符,null 不與任何值相符。
 * 右方的欄位名稱左方也有時,在合併的列中加上 "1"(colA 成為 colA1)。
 */
public class DatabaseFuncs {
	/**
	 * <b>兩個結果集 inner join</b>
	 * @param rs1 左方結果集
	 * @param rs2 右方結果集
	 * @param cols 對應欄位,每組為 {左方欄位, 右方欄位}
	 * @return 合併後的列:左方各列依序,各接上右方相符的列
	 */
	public ArrayList<Object> JoinResult(ResultSet rs1, ResultSet rs2, ArrayList<String[]> cols) throws SQLException {
		// Inner join: left rows without a match are dropped. Both result sets are read to the end
		// but are not closed here.
		return new ArrayList<Object>(join(rs1, rs2, cols, false));
	}

	/**
	 * <b>兩個查詢 inner join</b>
	 * @param conn 資料庫連線
	 * @param sql1 左方查詢
	 * @param sql2 右方查詢
	 * @param cols 對應欄位,每組為 {左方欄位, 右方欄位}
	 * @param sort 是否先依各自的對應欄位排序
	 * @return 合併後的列
	 */
	public ArrayList<Object> JoinResult(Connection conn, String sql1, String sql2, ArrayList<String[]> cols, boolean sort) throws SQLException {
		return joinQueries(conn, sql1, sql2, cols, sort, false);
	}

	/**
	 * <b>兩個查詢 left join</b>
	 * <br/>左方每列都保留,沒有相符的列時右方欄位為 null
	 */
	public ArrayList<Object> LeftJoinResult(Connection conn, String sql1, String sql2, ArrayList<String[]> cols, boolean sort) throws SQLException {
		return joinQueries(conn, sql1, sql2, cols, sort, true);
	}

	/**
	 * <b>兩個查詢的所有列</b>:先 sql1 再 sql2
	 */
	public ArrayList<Object> UnionAllResult(Connection conn, String sql1, String sql2) throws SQLException {
		ArrayList<Object> result = new ArrayList<Object>(query(conn, sql1));
		result.addAll(query(conn, sql2));
		return result;
	}

	/**
	 * <b>兩個查詢的所有列,重複的列只留第一筆</b>
	 */
	public ArrayList<Object> UnionResult(Connection conn, String sql1, String sql2) throws SQLException {
		// Duplicates are found with HashMap.equals, which compares values with equals and not by
		// string form, so an Integer 1 and a Long 1 stay separate rows even though join would
		// match them. In the test, k values a,b,null from L and a,a,c,null from R leave
		// a,b,null,c.
		return new ArrayList<Object>(new LinkedHashSet<Object>(UnionAllResult(conn, sql1, sql2)));
	}

	/**
	 * <b>重複的欄位名稱</b>
	 * @return md2 中 md1 也有的欄位,對應到它在合併的列中的名稱
	 */
	public HashMap<String, String> colnameRepeat(ResultSetMetaData md1, ResultSetMetaData md2) throws SQLException {
		List<String> labels1 = labels(md1);
		HashMap<String, String> repeat = new HashMap<String, String>();
		for (String label : labels(md2)) {
			if (labels1.contains(label)) {
				repeat.put(label, label + "1");
			}
		}
		return repeat;
	}

	/**
	 * <b>inner join 後加上計算欄位</b>
	 * @param tmpCols 計算欄位名稱與 DCINumber.calcNumber_ori 的規則,例如 colA$/#colB$*#100
	 */
	public ArrayList<Object> MathJoinResult(ResultSet rs1, ResultSet rs2, ArrayList<String[]> cols, HashMap<String, String> tmpCols) throws SQLException {
		ArrayList<HashMap<String, Object>> rows = join(rs1, rs2, cols, false);
		for (HashMap<String, Object> row : rows) {
			for (Map.Entry<String, String> col : tmpCols.entrySet()) {
				// Rules see the merged names, such as id1 for a right-hand id. In the test, w$/#v
				// gives 100/10 and 200/10, stored as the strings "10.0" and "20.0".
				row.put(col.getKey(), DCINumber.calcNumber_ori(row, col.getValue()));
			}
		}
		return new ArrayList<Object>(rows);
	}

	/**
	 * <b>兩組記憶體中的列 inner join</b>
	 */
	public ArrayList<HashMap<String, Object>> JoinResult(ArrayList<HashMap<String, Object>> data1,
			ArrayList<HashMap<String, Object>> data2, ArrayList<String[]> cols) {
		// Keys compare by string form, so a left value 2 matches both the String "2" and the
		// Integer 2 on the right, while a null key never matches.
		return join(data1, data2, column(cols, 0), column(cols, 1), null, "1");
	}

	/**
	 * <b>多個結果集 left join</b>
	 * <br/>rss[0] 為 A,rss[1] 為 B,依此類推。{"A.colB","B.colB"} 把 B 接到已合併的列上;
	 * 以同一表為第二個的各組合成一次 join,各表依序接上。第 i 個表的欄位名稱前面的表已有時加上 i。
	 */
	public ArrayList<HashMap<String, Object>> LeftJoinResult(ResultSet[] rss, ArrayList<String[]> cols) throws SQLException {
		ArrayList<HashMap<String, String>> names = new ArrayList<HashMap<String, String>>();
		HashSet<String> joined = new HashSet<String>();
		ArrayList<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
		for (int t = 0; t < rss.length; t++) {
			List<String> labels = labels(rss[t].getMetaData());
			HashMap<String, String> name = new HashMap<String, String>();
			// A label already taken by an earlier table, renamed ones included, gets the table
			// index appended. With L, R, L, the third table's id, k and v become id2, k2 and v2.
			for (String label : labels) {
				name.put(label, joined.contains(label) ? label + t : label);
			}
			joined.addAll(name.values());
			names.add(name);

			ArrayList<String> leftKeys = new ArrayList<String>();
			ArrayList<String> rightKeys = new ArrayList<String>();
			for (String[] pair : cols) {
				// Only pairs whose second entry names table t take part in this step, so a pair
				// naming A second is never used. The first entry's table must already have been
				// read, since its renamed label is looked up in names.
				if (pair[1].charAt(0) - 'A' == t) {
					leftKeys.add(names.get(pair[0].charAt(0) - 'A').get(pair[0].substring(pair[0].indexOf('.') + 1)));
					rightKeys.add(pair[1].substring(pair[1].indexOf('.') + 1));
				}
			}
			ArrayList<HashMap<String, Object>> table = readRows(rss[t]);
			// The first table is taken as is, and later ones left-join onto the rows so far.
			// Passing t as the suffix makes merge produce the same names chosen above.
			rows = t == 0 ? table : join(rows, table, leftKeys, rightKeys, labels, String.valueOf(t));
		}
		return rows;
	}

	private ArrayList<Object> joinQueries(Connection conn, String sql1, String sql2, ArrayList<String[]> cols, boolean sort, boolean left) throws SQLException {
		// Sorting wraps each query as a derived table ordered by its own key columns. In the test,
		// ordering the left query by v turns the left-join output from 30,20,10 into 10,20,30.
		if (sort) {
			sql1 = "select * from (" + sql1 + ") data1 order by " + String.join(",", column(cols, 0));
			sql2 = "select * from (" + sql2 + ") data2 order by " + String.join(",", column(cols, 1));
		}
		PreparedStatement ps1 = conn.prepareStatement(sql1);
		PreparedStatement ps2 = null;
		try {
			ps2 = conn.prepareStatement(sql2);
			// Both result sets are read into maps before the finally block closes their
			// statements; closing a statement would otherwise also close its open result set.
			return new ArrayList<Object>(join(ps1.executeQuery(), ps2.executeQuery(), cols, left));
		} finally {
			// ps1 is prepared before the try, so it is still closed when preparing sql2 fails.
			ps1.close();
			if (ps2 != null) {
				ps2.close();
			}
		}
	}

	private ArrayList<HashMap<String, Object>> query(Connection conn, String sql) throws SQLException {
		PreparedStatement ps = conn.prepareStatement(sql);
		try {
			return readRows(ps.executeQuery());
		} finally {
			ps.close();
		}
	}

	private ArrayList<HashMap<String, Object>> join(ResultSet rs1, ResultSet rs2, ArrayList<String[]> cols, boolean left) throws SQLException {
		List<String> rightLabels = left ? labels(rs2.getMetaData()) : null;
		return join(readRows(rs1), readRows(rs2), column(cols, 0), column(cols, 1), rightLabels, "1");
	}

	/**
	 * 右方各列依 rightKeys 的值雜湊後,左方各列依序接上相符的列。
	 * rightLabels 不為 null 時為 left join:沒有相符的列時,右方這些欄位為 null。
	 * 右方的欄位名稱左方也有時加上 suffix。
	 */
	private ArrayList<HashMap<String, Object>> join(List<HashMap<String, Object>> left, List<HashMap<String, Object>> right,
			List<String> leftKeys, List<String> rightKeys, List<String> rightLabels, String suffix) {
		HashMap<List<String>, ArrayList<HashMap<String, Object>>> index = new HashMap<List<String>, ArrayList<HashMap<String, Object>>>();
		for (HashMap<String, Object> row : right) {
			List<String> key = key(row, rightKeys);
			// A right row with any null key value stays out of the index and can never match.
			if (key != null) {
				if (!index.containsKey(key)) {
					index.put(key, new ArrayList<HashMap<String, Object>>());
				}
				index.get(key).add(row);
			}
		}
		ArrayList<HashMap<String, Object>> result = new ArrayList<HashMap<String, Object>>();
		for (HashMap<String, Object> row : left) {
			List<String> key = key(row, leftKeys);
			ArrayList<HashMap<String, Object>> matches = key == null ? null : index.get(key);
			if (matches != null) {
				for (HashMap<String, Object> match : matches) {
					result.add(merge(row, match, match.keySet(), suffix));
				}
			} else if (rightLabels != null) {
				// Left join with no match: merging an empty map over all right labels adds each
				// right column as null, renamed exactly as for a match.
				result.add(merge(row, new HashMap<String, Object>(), rightLabels, suffix));
			}
		}
		return result;
	}

	private HashMap<String, Object> merge(HashMap<String, Object> left, HashMap<String, Object> right, Iterable<String> labels, String suffix) {
		HashMap<String, Object> row = new HashMap<String, Object>(left);
		for (String label : labels) {
			// A right label that the left row already has gets the suffix. For L and R, which both
			// have id and k, this gives id1 and k1 beside v and w.
			row.put(left.containsKey(label) ? label + suffix : label, right.get(label));
		}
		return row;
	}

	/** 列在 keys 上的值的字串;有 null 時傳回 null */
	private List<String> key(HashMap<String, Object> row, List<String> keys) {
		// An ArrayList compares element by element in equals and hashCode, so it serves as a
		// HashMap key; values are compared through toString.
		ArrayList<String> key = new ArrayList<String>();
		for (String k : keys) {
			Object value = row.get(k);
			if (value == null) {
				return null;
			}
			key.add(value.toString());
		}
		return key;
	}

	private ArrayList<String> column(ArrayList<String[]> cols, int side) {
		ArrayList<String> column = new ArrayList<String>();
		for (String[] pair : cols) {
			column.add(pair[side]);
		}
		return column;
	}

	private ArrayList<HashMap<String, Object>> readRows(ResultSet rs) throws SQLException {
		List<String> labels = labels(rs.getMetaData());
		ArrayList<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
		// getColumnLabel honours SQL aliases, and when two columns share a label the later one
		// overwrites the earlier in the row. The result set ends positioned after its last row.
		while (rs.next()) {
			HashMap<String, Object> row = new HashMap<String, Object>();
			for (int i = 0; i < labels.size(); i++) {
				row.put(labels.get(i), rs.getObject(i + 1));
			}
			rows.add(row);
		}
		return rows;
	}

	private List<String> labels(ResultSetMetaData md) throws SQLException {
		ArrayList<String> labels = new ArrayList<String>();
		for (int i = 1; i <= md.getColumnCount(); i++) {
			labels.add(md.getColumnLabel(i));
		}
		return labels;
	}
}
