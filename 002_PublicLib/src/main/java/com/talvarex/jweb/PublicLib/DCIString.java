/*
 * Static helpers that share no state. The blank and numeric checks feed most formatting methods,
 * which return the input text instead of throwing when parsing fails. strEncode writes each byte
 * of a string as fixed-width signed digits and Base64-encodes the result, and strDecode splits
 * those digits back into bytes. transRangValue returns the label of the first rule whose chained
 * comparison holds for a value, using compareValue for each link. The remaining methods convert
 * dates, time units, radixes, JSON and version strings.
 */
package com.talvarex.jweb.PublicLib;

import com.talvarex.jweb.DCIConstants.DCIWebConstants;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Stack;

import org.apache.commons.codec.binary.Base64;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * 訊息轉換類別
 *
 */
public class DCIString {
	/**
	 * 判斷是否為 null 或空
	 * @param str
	 * @return boolean 是否為 null 或空
	 */		
	public static boolean isNullOrEmpty(String str){
		// Whitespace-only text counts as empty because it is trimmed first, so "  " returns true
		// just like null and "".
		boolean isnull = false;
		if (str == null) {
			isnull = true;
		} else {
			if (str.trim().length() == 0) {
				isnull = true;
			}else {
				isnull = false;
			}				
		}
		return isnull;
	}

	/**
	 * 根據設定字串長度做位數補齊新的字串(左&右,補)
	 * @param str 字串
	 * @param length 字串欲補齊的長度
	 * @param fixLeft 是否補在左邊
	 * @param fixChar 補的字元
	 * @return String 補齊後的字串
	 */		
	public static String strFix(String str, int length,boolean fixLeft,String fixChar){
		String tmp=null;
		tmp = str;
		// The loop runs length minus str's length times, so a str at or past length comes back
		// unchanged and is never cut. A null str throws, and a multi-character fixChar adds all
		// its characters on each step. strFix("7", 3, true, "0") gives "007".
		for(int i=0;i<length-str.length();i++){
			if (fixLeft){
				tmp = fixChar + tmp;
			}else{
				tmp = tmp + fixChar;
			}					
		}
		return tmp;
	}
	
	/**
	 * Base64 編碼
	 * @param str 字串
	 * @return String Base64 編碼過的字串
	 */	
	public static String Base64Encode(String str) {
		String code = null;
		try {
			// Null or empty input skips encoding and returns null, not "". getBytes and the String
			// constructor use the platform default charset.
			if (str == null || str.equals("")) {
				
			} else {
				Base64 b64 = new Base64();
				code = new String(b64.encode(str.getBytes()));
			}
		} catch (Exception ex) {
			code = null;
			ex.printStackTrace();
		}

		return code;
	}

	/**
	 * Base64 解碼
	 * @param code 字串
	 * @return String Base64 解碼過的字串
	 */	
	public static String Base64Decode(String code){
		String str = null;
		try {
			// Null or empty input returns null, and input that fails to decode is printed and also
			// yields null.
			if (code == null || code.equals("")) {

			} else {
				Base64 b64 = new Base64();
				str = new String(b64.decode(code.getBytes()));
			}
		} catch (Exception ex) {
			str = null;
			ex.printStackTrace();
		}
		return str;
	}
	
	/**
	 * 訊息還原
	 * @param value 轉換過後的字串
	 * @return String 訊息還原過後的字串
	 */
	public static String strDecode(String value){
		String result = null;
		String tmp = null;
		byte[] tmparr = null;
		ArrayList<Byte> arr = null;
		
		try{
			// Blank input, null included, is returned as is.
			if (isNullOrEmpty(value)){
				result = value;
			}else{
				// The decoded text is the run of signed decimal byte values written by strEncode,
				// each zero-padded to getKeylength() digits, with a "-" in front of negative ones.
				// Input that is not Base64 leaves tmp null, and the resulting exception returns
				// the input unchanged.
				tmp = Base64Decode(value);
				arr = new ArrayList<Byte>();
				while(true){
					// Each pass takes one token off the front. When four or fewer characters
					// remain, the whole rest is parsed as the last byte. Otherwise a token
					// starting with "-" is one character longer than getKeylength() so that it
					// holds the sign. The loop ends once fewer than getKeylength() characters are
					// left, so a shorter tail is dropped. A token that is not a valid byte returns
					// the input unchanged.
					if (tmp.length()-DCIWebConstants.getKeylength()>=0){
						if (tmp.length()<=4){
							arr.add(Byte.parseByte(tmp));
							tmp ="";
						}else{
							if (tmp.startsWith("-")){
								arr.add(Byte.parseByte(tmp.substring(0,DCIWebConstants.getKeylength()+1)));
								tmp = tmp.substring(DCIWebConstants.getKeylength()+1);						
							}else{
								arr.add(Byte.parseByte(tmp.substring(0,DCIWebConstants.getKeylength())));
								tmp = tmp.substring(DCIWebConstants.getKeylength());
							}
							
						}
					}else{
						break;
					}				
				}
				
				// The collected bytes are copied into an array and turned back into text with the
				// platform default charset.
				tmparr = new byte[arr.size()];
				for(int i=0;i<arr.size();i++){
					tmparr[i] = arr.get(i);
				}
				result = new String(tmparr);		
			}

		}catch(Exception ex){
			result = value;
		}
		return result;
	}
	
	/**
	 * 訊息轉換
	 * @param value 轉換前的字串
	 * @return String 轉換過後的字串
	 */	
	public static String strEncode(String value){
		String result = null;
		byte[] tmparr = null;
		String tmp = null;
		try{
			if (isNullOrEmpty(value)){
				result = value;
			}else{
				// Bytes come from the platform default charset, so strDecode must run with the
				// same default to get the text back.
				tmparr = value.getBytes();			
				for(int i=0;i<tmparr.length;i++){
					// Parsing the byte's decimal text only tests its sign. For -17, substring(1)
					// leaves "17", which is zero-padded to getKeylength() digits, and the "-" is
					// put back in front.
					if (Integer.parseInt(String.valueOf(tmparr[i]))<0){
						// The first byte starts tmp, which is null until then; appending to it
						// would put the text null in front.
						if (i==0){
							tmp = "-"+strFix(String.valueOf(tmparr[i]).substring(1),DCIWebConstants.getKeylength(),true,"0");
						}else{
							tmp = tmp+"-"+strFix(String.valueOf(tmparr[i]).substring(1),DCIWebConstants.getKeylength(),true,"0");			
						}
					}else{
						if (i==0){
							tmp = strFix(String.valueOf(tmparr[i]),DCIWebConstants.getKeylength(),true,"0");
						}else{
							tmp = tmp+strFix(String.valueOf(tmparr[i]),DCIWebConstants.getKeylength(),true,"0");			
						}						
					}
				}			
				// Only the concatenated digit string is Base64-encoded. Any exception returns the
				// input unchanged.
				result = Base64Encode(tmp);
			}
		}catch(Exception ex){
			result = value;
		}
		return result;
	}
	
	/**
	 * 判斷是否為整數
	 * @param value 數字
	 * @return boolean 是否為整數
	 */
	public static boolean isInteger(String value){
		boolean result = false;	
		try{
			// A null, blank, decimal or out-of-int-range value makes parseInt throw, giving false.
			Integer.parseInt(value);
			result = true;
		}catch(Exception ex){
			result = false;
		}
		return result;		
	}
	
	/**
	 * 判斷是否為數字(只包含整數、長整數、浮點數)
	 * @param value 數字
	 * @return boolean 是否為數字
	 */	
	public static boolean isNumber(String value){
		boolean result = false;	
		try{
			// Tries int, then long, then double. Double.parseDouble also accepts forms such as
			// "1e3", "NaN" and "Infinity", plus surrounding whitespace, so these count as numbers.
			// A null value throws from parseDouble and is caught as false.
			result = isInteger(value);
			if (result==false){
				result = isLong(value);
				if (result==false){
					Double.parseDouble(value);
					result = true;
				}					
			}
		}catch(Exception ex){
			result = false;
		}
		return result;		
	}
	
	/**
	 * 判斷是否為長整數
	 * @param value 數字
	 * @return boolean 是否為長整數
	 */	
	private static boolean isLong(String value){
		boolean result = false;	
		try{
			Long.parseLong(value);
			result = true;
		}catch(Exception ex){
			result = false;
		}
		return result;		
	}
	
	/**
	 * 數字格式化
	 * @param value 數字格式化之前的字串
	 * @param decimals 小數位數
	 * @return String 數字格式化之後的字串
	 */
	public static String numFormat(String value,String decimals){
		String result =null;
		String oriValue = null;
		int decis = 0;
		try{
			// Blank input gives "". Non-numeric input leaves result null, and the finally block
			// then returns oriValue, as it also does after any exception.
			if (isNullOrEmpty(value)){
				oriValue = "";
			}else{
				oriValue = value;
				if (isNumber(value)){
					// Blank decimals are treated as "0".
					if (isNullOrEmpty(decimals)){
						decimals = "0";
					}
					
					// When decimals is not an integer, the value keeps its own precision:
					// "1234.50" has 2 digits after the point and becomes "1,234.50". A value with
					// no point goes through %,d, so one too large for int throws and comes back
					// unchanged. Grouping and the decimal mark follow the default locale.
					if (!isInteger(decimals)){
						if (value.indexOf(".")==-1){
							result = String.format("%,d",Integer.parseInt(value));
						}else{
							decis = value.length()-(value.indexOf(".")+1);						
							result = String.format("%,."+decis+"f",Double.parseDouble(value));						
						}
					}else{
						decis = Integer.parseInt(decimals);
						// Zero or negative decimals cut off the fraction before formatting, so
						// "1234.56" with "0" gives "1,234" without rounding.
						if (decis<=0){
							if (value.indexOf(".")!=-1){
								value = value.substring(0,value.indexOf("."));
							}
							result = String.format("%,d",Integer.parseInt(value));	
						}else{
							// A positive count rounds through %f: "1234" with "2" becomes "1234.0"
							// and then "1,234.00".
							if (value.indexOf(".")==-1){
								value = value+".0";
							}
							result = String.format("%,."+decis+"f",Double.parseDouble(value));						
						}
					}
				}	
			}
		}catch(Exception ex){
			result = oriValue;
		}finally{
			if (result==null){
				result = oriValue;
			}	
		}		
		return result;
	}
	
	/**
	 * 日期格式化
	 * @param value 日期格式化之前的字串
	 * @param targetFormat 格式
	 * @return String 日期格式化之後的字串
	 */
	public static String dateFormat(String value,String targetFormat){
		String result = null;
		DateFormat dateFormat = null;
		DateFormat outputFormat = null;
		Date date = null;
		try{			
			// Blank value gives "". Otherwise sourceFormat guesses the input pattern, and a blank
			// targetFormat falls back to "yyyy-MM-dd". SimpleDateFormat is lenient by default, so
			// out-of-range fields roll over instead of failing. Any parse or pattern error returns
			// the original value.
			if (isNullOrEmpty(value)){
				result="";
			}else{
				if (isNullOrEmpty(targetFormat)){
					dateFormat = new SimpleDateFormat(sourceFormat(value));
					date = dateFormat.parse(value);
					outputFormat = new SimpleDateFormat("yyyy-MM-dd");
					result = outputFormat.format(date);										
				}else{
					dateFormat = new SimpleDateFormat(sourceFormat(value));
					date = dateFormat.parse(value);
					outputFormat = new SimpleDateFormat(targetFormat);
					result = outputFormat.format(date);									
				}
			}
		}catch(Exception ex){
			result = value;
		}finally{
			if (result == null){
				result = value;
			}
		}
		return result;
	}
	
	/**
	 * 分析傳進來的日期資料屬於何種格式化
	 * @param value 格式化之前的字串
	 * @return String 日期格式化之後的字串
	 */
	private static String sourceFormat(String value){
		String format = null;
		try{
			// Values with neither "/" nor "-" are matched by length alone. Length 4 gives MMdd and
			// 6 gives HHmmss. Length 8 gives yyyyMMdd if the value starts with 19 or 20, else
			// MMddHHmm. Lengths 12 and 14 give the year-to-minute and year-to-second patterns.
			if (value.indexOf("/") == -1 && value.indexOf("-") == -1){
				if (value.length()==4){
					format = "MMdd";
				}else if (value.length()==6){
					format = "HHmmss";
				}else if (value.length()==8){
					if (value.startsWith("20") || value.startsWith("19")){
						format = "yyyyMMdd";
					}else{
						format = "MMddHHmm";
					}
				}else if (value.length()==12){
					format = "yyyyMMddHHmm";
				}else if (value.length()==14){
					format = "yyyyMMddHHmmss";
				}else if (value.length()>14){
					format = "yyyyMMddHHmmss";
					format = strFix(format,value.length(),false,"s");
				}
			}else{
				// "/" wins over "-" when both appear, and a ":" anywhere adds the time part.
				if (value.indexOf("/")!=-1){
					if (value.indexOf(":")==-1){
						format = "MM/dd/yyyy";					
					}else{
						format = "MM/dd/yyyy HH:mm:ss";
					}
				}else{
					if (value.indexOf("-")!=-1){
						if (value.indexOf(":")==-1){
							format = "yyyy-MM-dd";					
						}else{
							format = "yyyy-MM-dd HH:mm:ss";
						}
					}
				}
			}
		}catch(Exception ex){
			format = "yyyyMMdd";
		}finally{
			// Any unlisted length, and any exception, falls back to "yyyyMMdd".
			if (format == null){
				format = "yyyyMMdd";
			}
		}
		return format;
	}
	
	/**
	 * 秒轉分鐘
	 * @param sec 秒
	 * @return String 分鐘
	 */
	public static String secondsToMinutes(String sec){
		String result = "0";
		double s=0;
		double m=0;
		// Non-numeric input gives "0". Otherwise the quotient is rounded half up through floor(x +
		// 0.5): "90" is 1.5 minutes and returns "2". The int cast caps results beyond int range.
		if (isNumber(sec)){
			s = Double.parseDouble(sec);
			m = s/60;
			m = Math.floor(m + 0.5);
			result = String.valueOf((int) m);
		}
		return result;
	}
	
	/**
	 * 分鐘轉秒
	 * @param min 分鐘
	 * @return String 秒
	 */
	public static String minutesToSeconds(String min){
		String result = "0";
		double s=0;
		double m=0;
		// Same rounding as secondsToMinutes: "1.5" gives "90", and "0.01" gives 0.6, which rounds
		// to "1".
		if (isNumber(min)){
			m = Double.parseDouble(min);
			s = m*60;
			s = Math.floor(s + 0.5);
			result = String.valueOf((int) s);
		}
		return result;
	}	
	
	/**
	 * 將 java 的日期格式轉換成 ext 可使日期格式
	 * @param format java 的日期格式
	 * @return String ext 可使日期格式
	 */
	public static String transToExtDateTimeFormat(String format){
		String result = null;
		if (isNullOrEmpty(format)){
			result = "Y-m-d H:i:s";
		}else{
			// "yyyy-MM-dd HH:mm:ss" becomes "Y-m-d H:i:s", the same as the blank default. Pattern
			// letters not listed pass through untouched.
			result = format.replace("yyyy", "Y").replace("dd", "d").replace("HH", "H").replace("mm", "i").replace("ss", "s").replace("MM", "m");					
		}	
		return result;
	}	
	
	/**
	 * 字串拆字元
	 * @param s 字串
	 * @return String 字串拆字元後的陣列
	 */
	public static String[] string2Array(String s){
		// The lookahead matches between every pair of characters but not at the start, so "abc"
		// gives ["a","b","c"]. An empty string gives one empty element, and null throws.
		return s.split("(?!^)");
	}
	
	/**
	 * 字串轉換成數字
	 * @param radixText 要轉換的字串
	 * @param radix 轉換基底
	 * @return Long 轉換後的數字
	 */
	public static Long parseString2Long(String radixText,int radix){
		// Bad digits and out-of-range values throw NumberFormatException to the caller.
		return Long.parseLong(radixText, radix);
	}
	
	/**
	 * 數字轉換成字串
	 * @param decimal 要轉換的數字
	 * @param radix 轉換基底
	 * @return String 轉換後的字串
	 */	
	public static String parseLong2String(long decimal,int radix){
		// Letters are upper-cased, so parseLong2String(255, 16) returns "FF".
		return Long.toString(decimal, radix).toUpperCase();
	}
	
	/**
	 * 字串轉換成數字
	 * @param radixText 要轉換的字串
	 * @param radix 要轉換基底
	 * @return int 轉換後的數字
	 */	
	public static int parseString2Num(String radixText,int radix){
		// Bad digits and out-of-int-range values throw NumberFormatException to the caller.
		return Integer.parseInt(radixText, radix);			
	}
	
	/**
	 * 數字轉換成字串
	 * @param decimal 要轉換的數字
	 * @param radix 轉換基底
	 * @return String 轉換後的字串
	 */	
	public static String parseNum2String(int decimal,int radix){
		return Integer.toString(decimal, radix).toUpperCase();
	}
	
	/**
	 * 運算式規則檢查(不含邏輯運算)
	 * @param rule 要檢查的運算規則
	 * @return boolean 是否為正確的運算規則
	 */
	public static boolean mathRuleCheck(String rule){
		boolean ok = false;
		Stack<Integer> tag = null;
		char[] c = null;
		if (!isNullOrEmpty(rule)){
			try{
				// Spaces are dropped. A "-" right after +, -, * or / is a negative sign, so it
				// becomes "$" and is not turned into "^" with the binary operators on the next
				// line.
				rule = rule.replaceAll(" ", "");
				rule = rule.replaceAll("\\+-", "\\+\\$").replaceAll("\\--", "\\-\\$").replaceAll("\\*-", "\\*\\$").replaceAll("\\/-", "\\/\\$");
				rule = rule.replaceAll("\\+", "\\^").replaceAll("\\-", "\\^").replaceAll("\\*", "\\^").replaceAll("\\/", "\\^");
				// At least one operator is required, so "12" or "(3)" returns false. Without
				// parentheses, any text containing an operator passes, because operand placement
				// is not checked.
				if (rule.indexOf("^")!=-1){
					if (rule.indexOf("(")==-1 && rule.indexOf(")")==-1){
						ok = true;
					}else{
						tag = new Stack<Integer>();					
						c = rule.toCharArray();
						// Parentheses are only checked for balance: each "(" pushes and each ")"
						// pops. A ")" with nothing open makes pop throw, which the catch turns
						// into false. "(1+2)*-3" passes and ")1+2(" fails.
						for(int i=0;i<c.length;i++){
							char tmpchar = c[i];
							if (tmpchar=='('){
								tag.push(i);
							}else if (tmpchar==')'){
								tag.pop();
							}
						}
						ok = tag.isEmpty() ? true:false;
					}
				}
			}catch(Exception ex){
				ok = false;
			}			
		}
		return ok;
	}
	
	
	/**
	 * 轉換範圍值
	 * @param value 要轉換的數字
	 * @param rule 轉換的規則
	 * @return String 轉換後的字串
	 */	
	public static String transRangValue(String value,String rule){
		String result = null;

		// 0#0<$<=200;1#200<$<=1000;2#1000<$<=5000;3#5000<$<=10000;4#10000<$<=20000;5#$>20000
		
		if (!isNullOrEmpty(value) && !isNullOrEmpty(rule)){
			// Rules are separated by ";" and written as label#expression, and spaces are removed
			// first. If no rule matches, the matching label is empty, or anything throws, value
			// itself is returned.
			String[] rules = rule.replaceAll(" ", "").split(";");
			String[] rtmp = null;
			boolean match = false;
			char[] c = null;
			ArrayList<int[]> point = null;
			point = new ArrayList<int[]>();
			int spoint = -1;
			int epoint = -1;
			String stmp = null;
			String etmp = null;
			String tag = null;
			try{
				// A rule made only of ";" splits into an empty array and returns value.
				if (rules!=null && rules.length>0){
					for(int i=0;i<rules.length;i++){
						match = false;
						spoint = -1;
						epoint = -1;
						// A rule without exactly one "#" is skipped.
						if (!isNullOrEmpty(rules[i])){
							rtmp = rules[i].split("#");
							if (rtmp!=null && rtmp.length==2){
								if (!isNullOrEmpty(rtmp[1])){
									c = rtmp[1].toCharArray();
									point = new ArrayList<int[]>();
									// Records each run of "=", "<" and ">" as a [start, end) pair.
									// A run is recorded only when a non-operator character follows
									// it, so an operator at the very end of the expression is
									// never seen.
									for(int j=0;j<c.length;j++){		
										char tmpchar = c[j];										
										if (tmpchar=='=' || tmpchar=='<' || tmpchar=='>'){
											if (spoint == -1){
												spoint = j;
											}
										}else{
											if (spoint != -1){
												epoint = j;												
											}
										}
										if (spoint != -1 && epoint != -1){
											point.add(new int[]{spoint,epoint});
											spoint = -1;
											epoint = -1;
										}
									}
									// Pairs are walked left to right, chaining comparisons, and
									// "$" in an operand stands for value. With one operator the
									// left side is compared to everything after it, as in
									// "$>20000".
									if (point!=null && point.size()>0){
										for(int j=0;j<point.size();j++){
											// The first operator fixes the left operand and the
											// tag. With more operators, match stays true and later
											// steps decide.
											if (j==0){
												stmp = rtmp[1].substring(0,point.get(j)[0]);
												tag = rtmp[1].substring(point.get(j)[0],point.get(j)[1]);
												spoint = point.get(j)[1];		
												if (stmp.equals("$")){
													stmp = value;
												}												
												if (point.size()==1){
													etmp = rtmp[1].substring(point.get(j)[1]);
													if (etmp.equals("$")){
														etmp = value;
													}	
													match = compareValue(stmp,etmp,tag);
												}else{
													match = true;
												}
											}else if (j==point.size()-1){
												if (!match){
													break;
												}else{
													if (spoint==-1){
														match = false;
														break;
													}else{
														etmp = rtmp[1].substring(spoint,point.get(j)[0]);
														if (etmp.equals("$")){
															etmp = value;
														}														
														if (compareValue(stmp,etmp,tag)){
															stmp = etmp;
															etmp = rtmp[1].substring(point.get(j)[1]);
															tag = rtmp[1].substring(point.get(j)[0],point.get(j)[1]);
															if (etmp.equals("$")){
																etmp = value;
															}																
															match = compareValue(stmp,etmp,tag);
														}else{
															match = false;
														}
														
													}
												}								
											}else{
												// Each middle operator, present only with three or
												// more, checks one link and carries its right
												// operand forward as the next left operand.
												if (!match){
													break;
												}else{
													if (spoint==-1){
														match = false;
														break;
													}else{
														etmp = rtmp[1].substring(spoint,point.get(j)[0]);
														if (etmp.equals("$")){
															etmp = value;
														}
														match = compareValue(stmp,etmp,tag) && match;
														stmp = etmp;
														tag = rtmp[1].substring(point.get(j)[0],point.get(j)[1]);
														spoint = point.get(j)[1];
													}
												}											
											}
										}
									}
								}
								if (match==true){
									result = rtmp[0];
									break;
								}
							}
						}
					}
				}else{
					result = value;
				}
				
			}catch(Exception ex){
				result = value;
				ex.printStackTrace();
			}
		
			// An empty label counts as no result, so value is returned.
			if (isNullOrEmpty(result)){
				result = value;				
			}
		}else{
			result = value;
		}
		return result;
	}
	
	/**
	 * 數字大小比較-由 transRangValue 呼叫
	 * @param stmp 數字1
	 * @param etmp 數字2
	 * @param tag 字串
	 * @return boolean 是否成立
	 */		
	private static boolean compareValue(String stmp, String etmp, String tag) {
		boolean ok = false;
		double v1 = 0;
		double v2 = 0;
		try{
			// Both operands must be numeric and the tag non-blank, else false. "=<" and "=>" are
			// read as "<=" and ">=", and "<>" means not equal. Any other tag, including "=", gives
			// false.
			if (isNumber(stmp) && isNumber(etmp) && !isNullOrEmpty(tag)){
				if (tag.equals("=<")){
					tag = "<=";					
				}else if (tag.equals("=>")){
					tag = ">=";
				}
				v1 = Double.parseDouble(stmp);
				v2 = Double.parseDouble(etmp);
				if (tag.equals("<")){
					ok = v1 < v2 ? true : false;
				}else if (tag.equals(">")){
					ok = v1 > v2 ? true : false;					
				}else if (tag.equals("<=")){
					ok = v1 <= v2 ? true : false;					
				}else if (tag.equals(">=")){
					ok = v1 >= v2 ? true : false;					
				}else if (tag.equals("<>")){
					ok = v1 != v2 ? true : false;				
				}else{
					ok = false;
				}		
			}else{
				ok = false;
			}
		}catch(Exception ex){
			ok = false;
			ex.printStackTrace();
		}
		return ok;
	}	
	
	/**
	 * 將 Json 轉 HashMap 型態 為 <String,String>
	 * @param json Json 格式資料
	 * @return HashMap<String,String>
	 */	
	public static HashMap<String,String> jsonTranToStrMap(String json){
		HashMap<String,String> result = null;
		try{
			// Blank or malformed JSON yields an empty map, never null. Jackson fills the map with
			// each JSON value's own type, so numbers, booleans, arrays or nested objects arrive as
			// non-String values despite the declared type.
			if (!isNullOrEmpty(json)){
				ObjectMapper mapper = new ObjectMapper();
				result = (HashMap<String,String>)mapper.readValue(json, HashMap.class);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if (result==null){
				result = new HashMap<String,String>();
			}
		}
		return result;
	}
	
	/**
	 * 將 Json 轉 HashMap 型態 為 <String,Object>
	 * @param json Json 格式資料
	 * @return HashMap<String,Object>
	 */		
	public static HashMap<String,Object> jsonTranToObjMap(String json){
		HashMap<String,Object> result = null;
		try{
			// Blank or malformed JSON yields an empty map. Nested objects arrive as maps and
			// arrays as lists.
			if (!isNullOrEmpty(json)){
				ObjectMapper mapper = new ObjectMapper();
				result = (HashMap<String,Object>)mapper.readValue(json, HashMap.class);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if (result==null){
				result = new HashMap<String,Object>();
			}
		}
		return result;
	}		
	
	/**
	 * 將 Json 轉 自訂物件
	 * @param json
	 * @return 自訂物件
	 */	
	public static Object jsonTranToObjMap(String json,Class<?> c){
		Object result = null;
		try{
			// On blank or failed input this returns a bare Object, not an instance of c, so a
			// caller casting to c gets a ClassCastException.
			if (!isNullOrEmpty(json)){
				ObjectMapper mapper = new ObjectMapper();
				result = mapper.readValue(json,c);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if (result==null){
				result = new Object();
			}
		}
		return result;
	}	
	
	public static String jsonTranFromArrayList(ArrayList<HashMap<String,String>> obj){
		String result = null;
		try{
			// A null list is written as the JSON text "null", and a serialization failure returns
			// "".
			ObjectMapper mapper = new ObjectMapper();
			result = mapper.writeValueAsString(obj);
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if (result==null){
				result = "";
			}
		}		
		return result;
	}
	
	/*
	 12位數字字串,每 3 位為一段
	 	xxx	0-255
	 	例 :	100000000255 轉為 100.0.0.255
	 */
	public static String transToDisplayVerFormat(String ver){
		String result = null;
		String tmp = null;
		// Only a 12-character value is split. Each 3-character group is parsed as an int, so
		// leading zeros drop. Other lengths and null come back unchanged, while a non-digit group
		// throws NumberFormatException.
		if (!isNullOrEmpty(ver) && ver.length()==12){
			for(int i=0;i<4;i++){
				tmp = ver.substring(i*3,(i+1)*3);
				if (i==0){
					result = String.valueOf(Integer.parseInt(tmp));
				}else{
					result = result+"."+String.valueOf(Integer.parseInt(tmp));
				}
			}
		}
		if (result==null){
			result=ver;
		}
		return result;
	}
	
	
	/*
	 以 . 分段的版本字串,每段左補 0 至 3 位後串接
	 	例 :	100.0.0.255 轉為 100000000255
	 */
	public static String transToLongVerFormat(String ver){
		String result = null;
		String [] vercodes = null;
		// Each dot-separated segment is left-padded to three digits but never truncated, so "1.2"
		// gives "001002". A segment over three digits makes the result longer, and a null ver
		// throws.
		vercodes = ver.split("\\.");
		for(int i=0;i<vercodes.length;i++){
			if (i==0){
				result = strFix(vercodes[i], 3, true, "0");
			}else{
				result = result+strFix(vercodes[i], 3, true, "0");
			}
		}
		return result;
	}	
}
