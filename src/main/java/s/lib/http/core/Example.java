package s.lib.http.core;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

class Example {

	/**
	 * 用法: Example FILE EXPRESSION [START] END
	 * 
	 * @param args 文件 (UTF-8), 表达式, 开始标记 (可省略), 结束标记
	 */
	public static void main(String[] args) throws Exception {
		String code = new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8);
		// Three arguments mean the start marker is omitted; with four, args[2] is the start marker
		// and args[3] the end marker.
		if (args.length == 3) {
			System.out.println(new Code().getBlock(code, args[1], args[2]));
		} else {
			System.out.println(new Code().getBlock(code, args[1], args[2], args[3]));
		}
	}

}
