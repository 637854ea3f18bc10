/*
 * Runs Main with missing or clashing arguments and checks the message it prints and the files it
 * leaves behind. Each test gets the example annotation CSV from AnnotatedData and its own empty
 * temporary folder. One test starts Main in a separate JVM with that folder as its working
 * directory. The regions helper runs one Pri sub-module and returns the rows of its region file
 * without the header.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The arguments Main checks, and the flags and output names it hands to the modules. */
class ChecksTest extends AnnotatedData {
	@Test
	void messages() throws Exception {
		assertEquals("No input file", MainTest.run("-module", "Anno", "-resourcedir", "resource").trim());
		assertEquals("No resource databases", MainTest.run("-module", "Anno", "-inputvcf", "example/input.vcf").trim());
		assertEquals("No prioritize module provided", MainTest.run("-module", "Pri", "-inputanno", annotated).trim());
		// The output holds more than this message, so only containment is checked, not equality.
		assertTrue(MainTest.run("-module", "Pri", "-pricand", "Candidate", "-inputanno", annotated, "-outputdir",
				dir + "/").contains("No disease information"));
		assertEquals("No pileup file", MainTest.run("-module", "Chipconcor", "-inputanno", annotated, "-chip",
				"example/chip.txt").trim());
		assertEquals("No chip file", MainTest.run("-module", "Chipconcor", "-inputanno", annotated, "-pileup",
				"example/pileup.txt").trim());
		// A dedicated empty folder lets the file count below show that MenErr without -triorder
		// writes nothing at all.
		Path menErr = Files.createDirectory(dir.resolve("menerr"));
		assertEquals("Please provide the order of trio",
				MainTest.run("-module", "MenErr", "-inputanno", annotated, "-outputdir", menErr + "/").trim());
		assertEquals(0, menErr.toFile().list().length);
	}

	@Test
	void menErrWithoutOutputdirWritesToWorkingFolder() throws Exception {
		// A child JVM is needed because a running JVM cannot change its own working directory,
		// which the relative default output path depends on; it loads the compiled classes from
		// target/classes, so those must be built first.
		Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				new File("target/classes").getAbsolutePath(), "Main", "-module", "MenErr", "-inputanno", annotated,
				"-triorder", "0:1:2").directory(dir.toFile()).redirectErrorStream(true).start();
		// Draining the merged output keeps the child from blocking on a full pipe before waitFor
		// returns.
		process.getInputStream().readAllBytes();
		assertEquals(0, process.waitFor());
		// The folder holds only the report, so the default output path is the working directory
		// itself.
		assertEquals(Arrays.asList("variant_Mendel.txt"), Arrays.asList(dir.toFile().list()));
		assertEquals("# of exonic SNV\t# of violated exonic SNV\tproportion of violated exonic SNV",
				Files.readAllLines(dir.resolve("variant_Mendel.txt")).get(0));
	}

	/** The region rows that a Pri sub-module writes to its region file. */
	List<String> regions(String module, String file, String flag, String value) throws Exception {
		// The cutoff flag and its value go last, so each call varies just one cutoff.
		String[] args = { "-module", "Pri", "-pricand", module, "-inputanno", annotated, "-resourcedir", "resource",
				"-outputdir", dir + "/", flag, value };
		MainTest.run(args);
		List<String> lines = Files.readAllLines(dir.resolve(file));
		// The header is checked and then dropped, so the returned size counts regions only.
		assertEquals("chr\tstart\tend\tlength\tHAF", lines.get(0));
		return lines.subList(1, lines.size());
	}

	@Test
	void lengthCutoffsApplyEachToItsOwnModule() throws Exception {
		// the IBD region is 2.5 Mb long, the homozygous region 1.5 Mb
		assertEquals(0, regions("IBD", "IBDReg.txt", "-iBDcut", "3").size());
		// An -homocut of 3 leaves the 2.5 Mb IBD region in place, because IBD filters only on
		// -iBDcut.
		assertEquals(1, regions("IBD", "IBDReg.txt", "-homocut", "3").size());
		assertEquals(0, regions("Homo", "HomoReg.txt", "-homocut", "2").size());
		assertEquals(1, regions("Homo", "HomoReg.txt", "-iBDcut", "2").size());
	}
}
