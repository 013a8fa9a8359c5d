/*
 * Evaluates arithmetic rules against a JDBC ResultSet row or a HashMap of values and returns the
 * text of a double, or an empty string on most failures. calcNumber_ori reads "$"-separated steps
 * of the form "operator#operand" and applies them strictly left to right. calcNumber handles
 * parentheses and precedence: it reduces one innermost pair per pass, calculate splits a flat rule
 * into '+' and '-' terms, calculateMCL folds '*' and '/' within a term, and the three-argument
 * calculate performs each single operation. Every other method comes as a ResultSet and a HashMap
 * overload, and names in a rule are read as column labels or map keys.
 */
package com.talvarex.jweb.PublicLib;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

public class DCINumber {
	/**
	 * <b>根据规则计算数据</b>
	 * @param data 数据集对象
	 * @param calcRule 计算逻辑例如：2016$+#table1_col1$-#table2_col2
	 * @param cols 字段描述集合
	 * @return 计算的结果
	 */
	public static String calcNumber_ori(
			ResultSet data,String calcRule,HashMap<String,String> cols){
		// The result stays null only on the early return below. Every later failure sets it to an
		// empty string, and success sets it to String.valueOf of the double.
		String result = null;
		String[] mrules = null;
		String[] rulecol = null;
		double mathvalue = 0d;
		// dataseted records that result already holds an empty string, so the last step must not
		// overwrite it with mathvalue.
		boolean dataseted = false;
		
		if (DCIString.isNullOrEmpty(calcRule) || (data == null))
			return result;
		
		try {
			// Steps are split on '$' and applied strictly left to right, with no operator
			// precedence. Example: "2016$+#c1$-#c2" with c1 = 10 and c2 = 6 gives steps "2016",
			// "+#c1" and "-#c2". The value is 2016 + 10 - 6, returned as "2020.0".
			mrules = calcRule.split("\\$");
			for (int i = 0; i < mrules.length; i++) {
				if (i == 0){
					// The first step is a bare operand: a name listed in cols is read from the
					// current row, and anything else must be a numeric literal. A listed column
					// whose value is null or not numeric leaves the start value at 0.
					if (cols.containsKey(mrules[i].trim())){
						if ((data.getObject(mrules[i].trim()) != null) && 
								DCIString.isNumber(data.getString(mrules[i].trim()).trim())){
							mathvalue = Double.parseDouble(data.getString(mrules[i].trim()).trim());
						}
					}else if ((mrules[i] != null) && (mrules[i].trim().length() > 0) 
							&& DCIString.isNumber(mrules[i].trim())){
						mathvalue = Double.parseDouble(mrules[i].trim());
					}else{
						result = "";
						dataseted = true;
						break;
					}
				}else{
					// Each later step must hold '#' between operator and operand. A step without
					// it ends the evaluation with an empty result.
					rulecol = mrules[i].split("#");
					if ((rulecol == null) || (rulecol.length < 2)){
						result = "";
						dataseted = true;
						break;
					}
					//+#2
					if (cols.containsKey(rulecol[1].trim())){
						if (data.getObject(rulecol[1].trim()) != null && 
							DCIString.isNumber(data.getString(rulecol[1].trim()).trim())){
							if (rulecol[0].equals("+")){
								mathvalue = mathvalue + Double.parseDouble(data.getString(rulecol[1].trim()).trim());
							}else if (rulecol[0].equals("-")){
								mathvalue = mathvalue - Double.parseDouble(data.getString(rulecol[1].trim()).trim());
							}else if (rulecol[0].equals("*")){
								mathvalue = mathvalue * Double.parseDouble(data.getString(rulecol[1].trim()).trim());
							}else if (rulecol[0].equals("/")){
								if (Double.parseDouble(data.getString(rulecol[1].trim()).trim()) == 0){
									result = "";
									dataseted = true;
									break;
								}
								mathvalue = mathvalue / Double.parseDouble(data.getString(rulecol[1].trim()).trim());
							}else{
								result = "";
								dataseted = true;
								break;
							}
						}
					}else if ((rulecol[1] != null) && (rulecol[1].trim().length() > 0) 
							&& DCIString.isNumber(rulecol[1].trim())){
						if (rulecol[0].equals("+")){
							mathvalue = mathvalue + Double.parseDouble(rulecol[1].trim());
						}else if (rulecol[0].equals("-")){
							mathvalue = mathvalue - Double.parseDouble(rulecol[1].trim());
						}else if (rulecol[0].equals("*")){
							mathvalue = mathvalue * Double.parseDouble(rulecol[1].trim());
						}else if (rulecol[0].equals("/")){
							if (Double.parseDouble(rulecol[1].trim()) == 0){
								result = "";
								dataseted = true;
								break;
							}
							mathvalue = mathvalue / Double.parseDouble(rulecol[1].trim());
						}else{
							result = "";
							dataseted = true;
							break;
						}
					}else{
						result = "";
						dataseted = true;
						break;
					}
				}
			}
		} catch (Exception ex) {
			// Any exception, such as a failing ResultSet read, also yields an empty string.
			result = "";
			dataseted = true;
		}
		
		if (!dataseted){
			result = String.valueOf(mathvalue);
		}
		return result;
	}
	
	/**
	 * <b>根据规则计算数据</b>
	 * @param data 数据集对象
	 * @param calcRule 计算逻辑例如：2016$+#table1_col1$-#table2_col2
	 * @return 计算的结果
	 */
	public static String calcNumber_ori(
			HashMap<String, Object> data,String calcRule){
		// Uses the same step rules as the ResultSet overload, but there is no separate column
		// list. Any key present in data counts as a column, and its value is read through
		// toString.
		String result = null;
		String[] mrules = null;
		String[] rulecol = null;
		double mathvalue = 0d;
		boolean dataseted = false;
		
		if (DCIString.isNullOrEmpty(calcRule) || (data == null))
			return result;
		
		try {
			mrules = calcRule.split("\\$");
			for (int i = 0; i < mrules.length; i++) {
				if (i == 0){
					// A key mapped to null or to a non-numeric value leaves the start value at 0.
					// In later steps it leaves the running value unchanged.
					if (data.containsKey(mrules[i].trim())){
						if ((data.get(mrules[i].trim()) != null) && 
								DCIString.isNumber(data.get(mrules[i].trim()).toString().trim())){
							mathvalue = Double.parseDouble(data.get(mrules[i].trim()).toString().trim());
						}
					}else if ((mrules[i] != null) && (mrules[i].trim().length() > 0) 
							&& DCIString.isNumber(mrules[i].trim())){
						mathvalue = Double.parseDouble(mrules[i].trim());
					}else{
						result = "";
						dataseted = true;
						break;
					}
				}else{
					rulecol = mrules[i].split("#");
					if ((rulecol == null) || (rulecol.length < 2)){
						result = "";
						dataseted = true;
						break;
					}
					//+#2
					if (data.containsKey(rulecol[1].trim())){
						if (data.get(rulecol[1].trim()) != null && 
							DCIString.isNumber(data.get(rulecol[1].trim()).toString().trim())){
							if (rulecol[0].equals("+")){
								mathvalue = mathvalue + Double.parseDouble(data.get(rulecol[1].trim()).toString().trim());
							}else if (rulecol[0].equals("-")){
								mathvalue = mathvalue - Double.parseDouble(data.get(rulecol[1].trim()).toString().trim());
							}else if (rulecol[0].equals("*")){
								mathvalue = mathvalue * Double.parseDouble(data.get(rulecol[1].trim()).toString().trim());
							}else if (rulecol[0].equals("/")){
								if (Double.parseDouble(data.get(rulecol[1].trim()).toString()) == 0){
									result = "";
									dataseted = true;
									break;
								}
								mathvalue = mathvalue / Double.parseDouble(data.get(rulecol[1].trim()).toString().trim());
							}else{
								result = "";
								dataseted = true;
								break;
							}
						}
					}else if ((rulecol[1] != null) && (rulecol[1].trim().length() > 0) 
							&& DCIString.isNumber(rulecol[1].trim())){
						if (rulecol[0].equals("+")){
							mathvalue = mathvalue + Double.parseDouble(rulecol[1].trim());
						}else if (rulecol[0].equals("-")){
							mathvalue = mathvalue - Double.parseDouble(rulecol[1].trim());
						}else if (rulecol[0].equals("*")){
							mathvalue = mathvalue * Double.parseDouble(rulecol[1].trim());
						}else if (rulecol[0].equals("/")){
							if (Double.parseDouble(rulecol[1].trim()) == 0){
								result = "";
								dataseted = true;
								break;
							}
							mathvalue = mathvalue / Double.parseDouble(rulecol[1].trim());
						}else{
							result = "";
							dataseted = true;
							break;
						}
					}else{
						result = "";
						dataseted = true;
						break;
					}
				}
			}
		} catch (Exception ex) {
			result = "";
			dataseted = true;
		}
		
		if (!dataseted){
			result = String.valueOf(mathvalue);
		}
		return result;
	}
	
	/**
	 * <b>按照指定的计算逻辑计算数据</b>
	 * <br/>数据内容可以是数字或字段名称
	 * @param data 数据集对象
	 * @param rule 计算逻辑（带括号以及运算的优先级）
	 * 例如：(((1-6+5)/(3+4))*(10-8.0*(5/4+1.5))+2)*2
	 * @return 计算的结果
	 */
	public static String calcNumber(ResultSet data,String rule){
		String result = null;
		Stack<Integer> tag = null;
		ArrayList<int[]> point = null;
		char[] c = null;
		int[] tmp = null;
		
		// A null rule or null row gives an empty string rather than null.
		if ((rule == null) || (data == null)) {
			result = "";
			return result;
		}
		// When DCIString.mathRuleCheck rejects the rule, a rule that is itself a number is
		// returned unchanged and anything else gives an empty string. The row is not read in this
		// case.
		if (!DCIString.mathRuleCheck(rule)){
			if (DCIString.isNumber(rule)){
				result = rule;
			}else{
				result = "";
			}			
		}else{
			try {
				// Spaces are dropped first so that the positions recorded below match the string
				// that is later cut and rebuilt.
				rule = rule.replace(" ", "");
				if (rule.indexOf("(") != -1){
					tag = new Stack<Integer>();
					c = rule.toCharArray();
					point = new ArrayList<int[]>();
					// Each '(' position is pushed, and the scan stops at the first ')', pairing it
					// with the last '(' before it. That pair therefore has no parentheses inside,
					// and point holds at most one entry. Example: in "(2*(1+3))" the pair spans
					// "1+3".
					for (int i = 0; i < c.length; i++) {
						char tmpchar = c[i];
						if (tmpchar == '('){
							tag.push(i);
						}else if (tmpchar == ')'){
							point.add(new int[]{tag.pop(),i});
							break;
						}
					}
					for (int i = 0; i < point.size(); i++) {
						tmp = point.get(i);
						// The inner text is evaluated by calculate. If that value is not a number,
						// it stays as the method's result and the rule is not reduced further.
						result = calculate(data, rule.substring(tmp[0] + 1,tmp[1]));
						if (DCIString.isNumber(result)){
							// The pair is replaced by its value and the shorter rule is evaluated
							// again, one pair per pass. Example: "(1+2)*3" becomes "3.0*3", then
							// 9.0. "2*(1-3)" becomes "2*-2.0", which calculate reads as a signed
							// operand. The value is pasted in plain notation, so "1.0E-4" goes in as
							// "0.00010" and its exponent's sign is not split as an operator.
							rule = rule.substring(0,tmp[0]) + new BigDecimal(result).toPlainString() + rule.substring(tmp[1] + 1);
							// Once no '(' is left, calculate finishes the flat rule; otherwise
							// calcNumber runs again on the shorter rule. Continuing the example,
							// "(2*(1+3))" becomes "(2*4.0)" for the next pass.
							if (rule.indexOf("(") == -1){
								result = calculate(data, rule);
							}else{
								result = calcNumber(data,rule);
							}
						}
					}
				}else{
					// Without parentheses the whole rule goes to calculate, which applies '*' and
					// '/' before '+' and '-'.
					result = calculate(data, rule);
				}
			} catch (Exception ex) {
				// An exception, such as pop failing on a ')' with no open '(', gives an empty
				// string.
				result = "";
				ex.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * <b>按照指定的计算逻辑计算数据</b>
	 * <br/>数据内容可以是数字或字段名称
	 * @param data 数据集对象
	 * @param rule 计算逻辑（带括号以及运算的优先级）
	 * 例如：(((1-6+5)/(3+4))*(10-8.0*(5/4+1.5))+2)*2
	 * @return 计算的结果
	 */
	public static String calcNumber(HashMap<String,Object> data,String rule){
		// Performs the same one-pair-per-pass reduction as the ResultSet overload, with names
		// resolved by the HashMap overloads of calculate and calculateMCL.
		String result = null;
		Stack<Integer> tag = null;
		ArrayList<int[]> point = null;
		char[] c = null;
		int[] tmp = null;
		
		if ((rule == null) || (data == null)){ 
			result = "";
			return result;
		}
		if (!DCIString.mathRuleCheck(rule)){
			if (DCIString.isNumber(rule)){
				result = rule;
			}else{
				result = "";
			}			
		}else{
			try {
				rule = rule.replace(" ", "");
				if (rule.indexOf("(") != -1){
					tag = new Stack<Integer>();
					c = rule.toCharArray();
					point = new ArrayList<int[]>();
					for (int i = 0; i < c.length; i++) {
						char tmpchar = c[i];
						if (tmpchar == '('){
							tag.push(i);
						}else if (tmpchar == ')'){
							point.add(new int[]{tag.pop(),i});
							break;
						}
					}
					for (int i = 0; i < point.size(); i++) {
						tmp = point.get(i);
						result = calculate(data, rule.substring(tmp[0] + 1,tmp[1]));
						if (DCIString.isNumber(result)){
							rule = rule.substring(0,tmp[0]) + new BigDecimal(result).toPlainString() + rule.substring(tmp[1] + 1);
							if (rule.indexOf("(") == -1){
								result = calculate(data, rule);
							}else{
								result = calcNumber(data,rule);
							}
						}
					}
				}else{
					result = calculate(data, rule);
				}
			} catch (Exception ex) {
				result = "";
				ex.printStackTrace();
			}
		}

		return result;
	}
	
	//私有内部方法
	
	/**
	 * <b>多项加减计算</b>
	 * <br/>该项中可能包含乘号或除号
	 * @param data 数据集对象
	 * @param calcRule 计算的逻辑
	 * @return 计算结果
	 */
	private static String calculate(ResultSet data,String calcRule){
		String result = null;
		String tmprule = null;
		String tmpvalue = null;
		String op = null; 
		String[] nums = null;
		double value = 0d;
		int len = 0;
		
		try {
			// An empty rule, such as the text between "()", gives an empty string.
			if (DCIString.isNullOrEmpty(calcRule)){
				result = "";
				return result;
			}
			
			//存在负号时的处理
			calcRule = calcRule.replaceAll(" ", "");
			// A leading minus is masked as '$' so it is not split off as a subtraction. The rule
			// keeps its length, which the operator lookup by position relies on.
			if (calcRule.length() >= 1 && calcRule.substring(0, 1).equals("-")){
				calcRule = "$" + calcRule.substring(1);
			}
			// A minus right after another operator is masked the same way, then each remaining '+'
			// and '-' becomes '^' so the split yields the additive terms. Example: "2*-3+4"
			// becomes "2*$3^4", giving the terms "2*$3" and "4".
			tmprule = calcRule.replaceAll("\\+-", "\\+\\$")
					.replaceAll("\\--", "\\-\\$")
					.replaceAll("\\*-", "\\*\\$")
					.replaceAll("\\/-", "\\/\\$")
					.replaceAll("\\+", "^")
					.replaceAll("\\-", "^");
			nums = tmprule.split("\\^");
			for (int i = 0; i < nums.length; i++) {
				// Restoring '$' to '-' turns "2*$3" back into "2*-3", a signed operand for
				// calculateMCL.
				nums[i] = nums[i].replaceAll("\\$", "-");
				if (i == 0){
					// A term holding '*' or '/' is reduced by calculateMCL first, which gives
					// multiplication and division their precedence. A plain term is a number or a
					// column read from the row.
					if (nums[i].indexOf("*") != -1 || nums[i].indexOf("/") != -1){
						tmpvalue = calculateMCL(data, nums[i]);
						if (DCIString.isNullOrEmpty(tmpvalue)){
							throw new Exception();
						}
						value = Double.parseDouble(tmpvalue);
					}else{
						if (DCIString.isNumber(nums[i])){
							value = Double.parseDouble(nums[i]);
						}else{
							value = Double.parseDouble(data.getString(nums[i]).trim());
						}
					}
					// len marks where the current term ends in calcRule, so the character at len
					// is the operator before the next term.
					len = nums[i].length();
				}else{
					//force it must be have operate
					op = calcRule.substring(len,len + 1);
					if (nums[i].indexOf("*") != -1 || nums[i].indexOf("/") != -1){
						tmpvalue = calculateMCL(data, nums[i]);
						if (DCIString.isNullOrEmpty(tmpvalue)){
							throw new Exception("");
						}
						tmpvalue = calculate(String.valueOf(value), tmpvalue, op);
					}else{
						if (DCIString.isNumber(nums[i])){
							tmpvalue = calculate(String.valueOf(value),nums[i],op);
						}else{
							tmpvalue = calculate(String.valueOf(value),data.getString(nums[i]).trim(),op);
						}
					}
					
					// An empty value from a helper, as for a zero divisor, is raised as an
					// exception so the whole rule gives an empty string.
					if (DCIString.isNullOrEmpty(tmpvalue)){
						throw new Exception();
					}
					value = Double.parseDouble(tmpvalue);
					
					// The extra 1 steps over the operator that the split removed.
					len += nums[i].length() + 1;
				}
			}
			result = String.valueOf(value);
		} catch (Exception ex) {
			result = "";
			ex.printStackTrace();
		}
	    
		return result;
	}

	/**
	 * <b>计算乘除</b>
	 * @param data 数据集对象
	 * @param calcRule 需要计算的逻辑(非负数情况如：2*2)
	 * @return 计算结果
	 */
	private static String calculateMCL(ResultSet data,String calcRule){
		String result = null;
		String tmpresult = null;
		String tmprule = null;
		String[] nums = null;
		double value = 0d;
		int len = 0;
		String op = null;
		
		if (DCIString.isNullOrEmpty(calcRule) || (data == null)){
			result = "";
			return result;
		}
		
		try {
			calcRule = calcRule.replaceAll(" ", "");
			// Terms are split on '*' and '/' and folded left to right, with each operator found by
			// position in calcRule as in calculate. Example: "6/3*2" gives 6 / 3 = 2.0, then the
			// operator at index 3 is '*', giving 4.0.
			tmprule = calcRule.replaceAll("\\*", "^")
				.replaceAll("\\/", "^");
			nums = tmprule.split("\\^");
			value = 0d; int j = 0;
			for (j = 0; j < nums.length; j++) {
				if (j == 0){
					if (DCIString.isNumber(nums[j])){
						value = Double.parseDouble(nums[j]);
					}else{
						// A term that is not a number is read as a column of the current row. A
						// SQL NULL comes back from getString as null, so trim throws and the term
						// gives an empty string.
						value = Double.parseDouble(data.getString(nums[j]).trim());
					}					
					len = nums[j].length();
				}else{
					//force it must be have operate
					op = calcRule.substring(len,len + 1);
					if (DCIString.isNumber(nums[j])){
						tmpresult = calculate(String.valueOf(value),nums[j],op);
					}else{
						tmpresult = calculate(String.valueOf(value),data.getString(nums[j]).trim(),op);
					}
					// A zero divisor comes back empty from the two-operand calculate and is raised
					// as an exception, so the term ends with an empty result.
					if (DCIString.isNullOrEmpty(tmpresult)){
						throw new Exception();
					}
					value = Double.parseDouble(tmpresult);
					
					len += nums[j].length() + 1;
				}
			}
			result = String.valueOf(value);
		} catch (Exception ex) {
			result = "";
			ex.printStackTrace();
		}
		 
		return result;
	}
	
	/**
	 * <b>多项加减计算</b>
	 * <br/>该项中可能包含乘号或除号
	 * @param data 数据集对象
	 * @param calcRule 计算的逻辑
	 * @return 计算结果
	 */
	private static String calculate(HashMap<String,Object> data,String calcRule){
		// Splits terms exactly as the ResultSet overload does, but names are map keys. A missing
		// key makes get return null, so toString throws and the rule gives an empty string.
		String result = null;
		String tmprule = null;
		String tmpvalue = null;
		String op = null; 
		String[] nums = null;
		double value = 0d;
		int len = 0;
		
		try {
			if (DCIString.isNullOrEmpty(calcRule)){
				result = "";
				return result;
			}
			
			//存在负号时的处理
			calcRule = calcRule.replaceAll(" ", "");
			if (calcRule.length() >= 1 && calcRule.substring(0, 1).equals("-")){
				calcRule = "$" + calcRule.substring(1);
			}
			tmprule = calcRule.replaceAll("\\+-", "\\+\\$")
					.replaceAll("\\--", "\\-\\$")
					.replaceAll("\\*-", "\\*\\$")
					.replaceAll("\\/-", "\\/\\$")
					.replaceAll("\\+", "^")
					.replaceAll("\\-", "^");
			nums = tmprule.split("\\^");
			for (int i = 0; i < nums.length; i++) {
				nums[i] = nums[i].replaceAll("\\$", "-");
				if (i == 0){
					if (nums[i].indexOf("*") != -1 || nums[i].indexOf("/") != -1){
						tmpvalue = calculateMCL(data, nums[i]);
						if (DCIString.isNullOrEmpty(tmpvalue)){
							throw new Exception();
						}
						value = Double.parseDouble(tmpvalue);
					}else{
						if (DCIString.isNumber(nums[i])){
							value = Double.parseDouble(nums[i]);
						}else{
							value = Double.parseDouble(data.get(nums[i]).toString().trim());
						}
					}
					len = nums[i].length();
				}else{
					//force it must be have operate
					op = calcRule.substring(len,len + 1);
					if (nums[i].indexOf("*") != -1 || nums[i].indexOf("/") != -1){
						tmpvalue = calculateMCL(data, nums[i]);
						if (DCIString.isNullOrEmpty(tmpvalue)){
							throw new Exception("");
						}
						tmpvalue = calculate(String.valueOf(value), tmpvalue, op);
					}else{
						if (DCIString.isNumber(nums[i])){
							tmpvalue = calculate(String.valueOf(value),nums[i],op);
						}else{
							tmpvalue = calculate(String.valueOf(value),data.get(nums[i]).toString(),op);
						}
					}
					
					if (DCIString.isNullOrEmpty(tmpvalue)){
						throw new Exception();
					}
					value = Double.parseDouble(tmpvalue);
					
					len += nums[i].length() + 1;
				}
			}
			result = String.valueOf(value);
		} catch (Exception ex) {
			result = "";
			ex.printStackTrace();
		}
	    
		return result;
	}

	/**
	 * <b>计算乘除</b>
	 * @param data 数据集对象
	 * @param calcRule 需要计算的逻辑(非负数情况如：2*2)
	 * @return 计算结果
	 */
	private static String calculateMCL(HashMap<String,Object> data,String calcRule){
		// Folds '*' and '/' like the ResultSet calculateMCL, with operands read from the map. A
		// missing key or a null value throws and gives an empty string.
		String result = null;
		String tmpresult = null;
		String tmprule = null;
		String[] nums = null;
		double value = 0d;
		int len = 0;
		String op = null;
		
		if (DCIString.isNullOrEmpty(calcRule) || (data == null)){
			result = "";
			return result;
		}
		
		try {
			calcRule = calcRule.replaceAll(" ", "");
			tmprule = calcRule.replaceAll("\\*", "^")
				.replaceAll("\\/", "^");
			nums = tmprule.split("\\^");
			value = 0d; int j = 0;
			for (j = 0; j < nums.length; j++) {
				if (j == 0){
					if (DCIString.isNumber(nums[j])){
						value = Double.parseDouble(nums[j]);
					}else{
						value = Double.parseDouble(data.get(nums[j]).toString().trim());
					}	
					len = nums[j].length();
				}else{
					//force it must be have operate
					op = calcRule.substring(len,len + 1);
					if (DCIString.isNumber(nums[j])){
						tmpresult = calculate(String.valueOf(value),nums[j],op);
					}else{
						tmpresult = calculate(String.valueOf(value),data.get(nums[j]).toString(),op);
					}
					if (DCIString.isNullOrEmpty(tmpresult)){
						throw new Exception();
					}
					value = Double.parseDouble(tmpresult);
					
					len += nums[j].length() + 1;
				}
			}
			result = String.valueOf(value);
		} catch (Exception ex) {
			result = "";
			ex.printStackTrace();
		}
		 
		return result;
	}
	
	/**
	 * <b>执行四则运算</b>
	 * <br/>例如：2*2
	 * @param num1 数值1
	 * @param num2 数值2
	 * @param op 运算符(+ - * /)
	 * @return 计算结果
	 */
	private static String calculate(String num1,String num2,String op){
		String result = null;
		
		// Any empty input gives an empty string, which the callers above treat as a failure.
		if (DCIString.isNullOrEmpty(num1) || DCIString.isNullOrEmpty(num2)
				|| DCIString.isNullOrEmpty(op)){
			result = "";
			return result;
		}
		
		try {
			num1 = num1.replaceAll(" ", "");
			num2 = num2.replaceAll(" ", "");
			// Both operands are parsed as double and the result is returned through
			// String.valueOf. For example, "2.0" and "3" with "*" give "6.0".
			if (op.equals("+")){
				result = String.valueOf(Double.parseDouble(num1) + Double.parseDouble(num2));
			}else if (op.equals("-")){
				result = String.valueOf(Double.parseDouble(num1) - Double.parseDouble(num2));
			}else if (op.equals("*")){
				result = String.valueOf(Double.parseDouble(num1) * Double.parseDouble(num2));
			}else if (op.equals("/")){
				// A zero divisor gives an empty string instead of Infinity or NaN.
				if (Double.parseDouble(num2) != 0){
					result = String.valueOf(Double.parseDouble(num1) / Double.parseDouble(num2));
				}else{
					result = "";
				}
			}else{
				// An operator other than the four gives an empty string. An unparsable operand
				// also gives an empty string, through the catch.
				result = "";
			}
		} catch (Exception ex) {
			result = "";
			ex.printStackTrace();
		}
		
		return result;
	}
}
