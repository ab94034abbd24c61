package s.lib.http.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CodeTest {

	private final Code code = new Code();

	/**
	 * The timeout fails a call that never returns instead of letting it hang the run.
	 */
	@Test(timeout = 5000)
	public void startMarkerIsExpressionUpToFirstSpace() {
		String html = "<div id=\"a\"><div>x</div></div><div>z</div>";
		// The block ends at the end marker that balances the opener, keeping the nested div and
		// excluding the sibling.
		assertEquals("<div id=\"a\"><div>x</div></div>", code.getBlock(html, "<div id=\"a\">", "</div>"));
		// a nested level that no end marker closes
		assertEquals("", code.getBlock("<ul a><ul><ul></ul>", "<ul a>", "</ul>"));
	}

	@Test(timeout = 5000)
	public void callerGivesStartMarker() {
		// nested two deep, with a sibling list after the block
		String html = "<ul><li><ul><li><ul><li>x</li></ul></li></ul></li></ul><ul><li>y</li></ul>";
		String block = "<ul><li><ul><li><ul><li>x</li></ul></li></ul></li></ul>";
		assertEquals(block, code.getBlock(html, "<ul>", "<ul", "</ul>"));
		// getBlock2 must agree with getBlock on the same input.
		assertEquals(block, code.getBlock2(html, "<ul>", "<ul", "</ul>"));
		// a nested level that no end marker closes
		assertEquals("", code.getBlock("<ul><ul><ul></ul>", "<ul>", "<ul", "</ul>"));
		assertEquals("", code.getBlock2("<ul><ul><ul></ul>", "<ul>", "<ul", "</ul>"));
	}

	@Test
	public void missingExpressionGivesEmpty() {
		String java = "void f() { if (a) { b(); } }";
		assertEquals("", code.getBlock(java, "void g() {", "}"));
		assertEquals("", code.getBlock(java, "void g() {", "{", "}"));
	}

}
