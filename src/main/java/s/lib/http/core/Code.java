/*
 * Cuts one balanced block out of source text: from the first occurrence of an expression up to the
 * closing marker that matches it, counting nested opening markers on a stack. The three overloads
 * run the same loop and differ only in where the opening marker comes from.
 */
package s.lib.http.core;

import java.util.Stack;

class Code {

	/**
	 * 有些方法没有参数，比如 public SomeClass getInstance(); 所以要求参数 code必须是一个完整的段落，所以要
	 * expression 是表达式，除 () 外, 不能有其他小括号{
	 * 
	 * @param code
	 * @param expression
	 * @param compEnd 方法体结束
	 * 
	 * @return 从表达式开始到方法体结束
	 */
	public final String getBlock(String code, String expression, String compEnd) {
		// The opening marker is the expression's text before its first space, so "if a {" yields
		// "if"; an expression with no space makes substring(0, -1) throw
		// StringIndexOutOfBoundsException.
		String compStart = expression.substring(0, expression.indexOf(" "));
		boolean finded = false;

		Stack openLevels = new Stack();
		Integer start = code.indexOf(expression);
		if (start > -1) {
			Integer pointStart = start;
			Integer pointEnd;
			do {
				// Searching from pointStart + 1 skips the opener at the expression's own start,
				// and each opener found before the next closer pushes one nesting level.
				Integer innerStart = code.indexOf(compStart, pointStart + 1);
				pointEnd = code.indexOf(compEnd, pointStart + 1);
				if (innerStart > -1 && innerStart < pointEnd) {
					openLevels.push(innerStart);
					pointStart = innerStart;
				} else {
					if (openLevels.isEmpty()) {
						// A closer with no open level ends the block: for "if a {if b {} }" with
						// "}" the inner "if" at 7 is pushed, the "}" at 13 pops it, and the "}" at
						// 15 ends it, giving the whole 16 characters.
						finded = true;
					} else {
						if (pointEnd > (Integer) openLevels.peek()) {
							// Each closer reached with levels open consumes one level.
							openLevels.pop();
						}
						pointStart = pointEnd;
					}
				}
			} while (!finded && pointEnd > -1);

			// The result runs from the expression through the whole closing marker, for example
			// "f() {" up to and including "}". A block that no closing marker closes gives "".
			return pointEnd > -1 ? code.substring(start, pointEnd + compEnd.length()) : "";
		}
		return "";
	}

	/**
	 * 同上，但开始标记 compStart 由调用方指定
	 */
	public final String getBlock(String code, String expression, String compStart, String compEnd) {
		// Unlike the three-argument form, a compStart occurring inside the expression after its
		// first character is counted as an extra level.
		boolean finded = false;

		Stack openLevels = new Stack();
		Integer start = code.indexOf(expression);
		if (start > -1) {
			Integer pointStart = start;
			Integer pointEnd;
			do {
				Integer innerStart = code.indexOf(compStart, pointStart + 1);
				pointEnd = code.indexOf(compEnd, pointStart + 1);
				if (innerStart > -1 && innerStart < pointEnd) {
					openLevels.push(innerStart);
					pointStart = innerStart;
				} else {
					if (openLevels.isEmpty()) {
						finded = true;
					} else {
						if (pointEnd > (Integer) openLevels.peek()) {
							openLevels.pop();
						}
						pointStart = pointEnd;
					}
				}
			} while (!finded && pointEnd > -1);

			return pointEnd > -1 ? code.substring(start, pointEnd + compEnd.length()) : "";
		}
		return "";
	}

	/**
	 * 与四参数的 getBlock 相同
	 */
	public final String getBlock2(String code, String expression, String compStart, String compEnd) {
		// The loop matches the four-argument getBlock line for line, so a change to one belongs in
		// both.
		boolean finded = false;

		Stack openLevels = new Stack();
		Integer start = code.indexOf(expression);
		if (start > -1) {
			Integer pointStart = start;
			Integer pointEnd;
			do {
				Integer innerStart = code.indexOf(compStart, pointStart + 1);
				pointEnd = code.indexOf(compEnd, pointStart + 1);
				if (innerStart > -1 && innerStart < pointEnd) {
					openLevels.push(innerStart);
					pointStart = innerStart;
				} else {
					if (openLevels.isEmpty()) {
						finded = true;
					} else {
						if (pointEnd > (Integer) openLevels.peek()) {
							openLevels.pop();
						}
						pointStart = pointEnd;
					}
				}
			} while (!finded && pointEnd > -1);

			return pointEnd > -1 ? code.substring(start, pointEnd + compEnd.length()) : "";
		}
		return "";
	}

}
