import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;

/** Annotates the example VCF into a temporary folder, as the README does, before a test class runs. */
abstract class AnnotatedData {
	@TempDir
	static Path annoDir;
	static String annotated;
	@TempDir
	Path dir;

	@BeforeAll
	static void annotate() throws Exception {
		MainTest.run("-module", "Anno", "-inputvcf", "example/input.vcf", "-resourcedir", "resource", "-outputdir",
				annoDir + "/");
		annotated = annoDir.resolve("variant_annotation_genome.csv").toString();
	}
}
