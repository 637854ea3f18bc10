/*
 * Captures what Main prints by swapping System.out for an in-memory UTF-8 stream, and checks that
 * the usage text names every flag; the other test classes drive Main through run.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class MainTest {
	/**
	 * Kept in usage order; the no-argument check expects -deletercut on the last usage line.
	 */
	static final String[] FLAGS = { "-buildver", "-resourcedir", "-outputdir", "-inputvcf", "-inputanno", "-module",
			"-pricand", "-triorder", "-disease", "-population", "-proporind", "-allelefreq", "-customlist", "-iBDcut",
			"-homocut", "-pileup", "-chip", "-varqual", "-mapqual", "-depth", "-deletercut" };

	/** Runs Main.main and returns what it printed. */
	static String run(String... args) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		try {
			Main.main(args);
		} finally {
			// Restoring in finally keeps later output on the console even when main throws.
			System.setOut(old);
		}
		return buffer.toString("UTF-8");
	}

	@Test
	void usage() throws Exception {
		String help = run("-Help");
		for (String flag : FLAGS)
			assertTrue(help.contains(flag + " "), flag);
		assertTrue(help.contains("Anno:annotation"));

		// With no arguments, Main prints one usage line per flag and then the error: 21 flags give
		// 22 lines.
		String[] none = run().trim().split("\\R");
		assertEquals(FLAGS.length + 1, none.length);
		assertTrue(none[FLAGS.length - 1].startsWith("-deletercut"));
		assertEquals("No function provided", none[FLAGS.length]);
	}
}
