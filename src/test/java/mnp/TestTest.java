package mnp;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * The mnp.Test main: prints the result of its case-sensitive prefix check.
 */
public class TestTest {

	@Test
	public void mainPrintsFalse() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		System.setOut(new PrintStream(b, true));
		try {
			mnp.Test.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("false", b.toString().trim());
	}
}
