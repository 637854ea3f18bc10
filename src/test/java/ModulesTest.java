import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Each module run as the README runs it, on the shipped resource/ and example/ data. */
class ModulesTest extends AnnotatedData {
	/** The CSV row of the variant at chr and pos, split into its columns. */
	static String[] row(Path csv, String chr, String pos) throws IOException {
		// The trailing comma keeps "1,150012" from matching the row of "1,1500120".
		for (String line : Files.readAllLines(csv))
			if (line.startsWith(chr + "," + pos + ","))
				return line.split(",");
		throw new AssertionError("no row " + chr + "," + pos + " in " + csv);
	}

	/** The "chr,pos" of every data row of a CSV. */
	static List<String> positions(Path csv) throws IOException {
		List<String> result = new ArrayList<String>();
		List<String> lines = Files.readAllLines(csv);
		// The header line is skipped; columns 0 and 1 hold the chromosome and position.
		for (String line : lines.subList(1, lines.size())) {
			String[] xx = line.split(",");
			result.add(xx[0] + "," + xx[1]);
		}
		return result;
	}

	/** The tab-separated value row that follows the header line starting with header. */
	static String[] values(Path report, String header) throws IOException {
		List<String> lines = Files.readAllLines(report);
		// Stops one line short so a matching header always has a value row after it.
		for (int i = 0; i < lines.size() - 1; i++)
			if (lines.get(i).startsWith(header))
				return lines.get(i + 1).split("\t");
		throw new AssertionError("no " + header + " in " + report);
	}

	/** Runs one Pri sub-module and returns the rows of the genome and exome CSVs. */
	List<String> pri(String... args) throws Exception {
		List<String> all = new ArrayList<String>(Arrays.asList("-module", "Pri", "-inputanno", annotated,
				"-resourcedir", "resource", "-outputdir", dir + "/"));
		// Extra arguments go after the shared ones, so a sub-module's flags are added at the end.
		all.addAll(Arrays.asList(args));
		MainTest.run(all.toArray(new String[0]));
		List<String> genome = positions(dir.resolve("variant_Prioritize_genome.csv"));
		// Prioritizing must keep the same variants, in the same order, in the genome and exome
		// files.
		assertEquals(genome, positions(dir.resolve("variant_Prioritize_exome.csv")));
		return genome;
	}

	@Test
	void anno() throws Exception {
		Path genome = Path.of(annotated);
		// minus-strand gene: genomic G>T is C>A in the transcript
		String[] b = row(genome, "2", "2000620");
		// Codons are in transcript orientation: CGT to AGT changes the first base C to A, giving R
		// to S.
		assertEquals("GENEB R S CGT AGT exonic nonSynonymous 0.0040 0.12 0.88",
				String.join(" ", b[7], b[8], b[9], b[11], b[12], b[13], b[14], b[16], b[24], b[34]));
		String[] syn = row(genome, "2", "2000195");
		assertEquals("G G GGC GGA Synonymous rs2000195", String.join(" ", syn[8], syn[9], syn[11], syn[12], syn[14], syn[15]));
		String[] plus = row(genome, "1", "1500120");
		assertEquals("L L CTG CTA Synonymous 0.002", String.join(" ", plus[8], plus[9], plus[11], plus[12], plus[14], plus[23]));
		String[] non = row(genome, "1", "1501011");
		assertEquals("D A GAT GCT nonSynonymous 0.91", String.join(" ", non[8], non[9], non[11], non[12], non[14], non[34]));

		String[][] kinds = { { "1", "1500050", "UTR5", "." }, { "1", "1500500", "intronic", "." },
				{ "1", "1501000", "splicing", "." }, { "1", "1501040", "exonic", "Frameshift" },
				{ "1", "1501815", "exonic", "Non-Frameshift" }, { "1", "1501950", "UTR3", "." },
				{ "7", "100000", "intergenic", "." }, { "23", "1000066", "exonic", "nonSynonymous" },
				{ "23", "1000199", "splicing", "." } };
		// Columns 13 and 14 hold the region and the exonic function for each listed variant.
		for (String[] kind : kinds) {
			String[] r = row(genome, kind[0], kind[1]);
			assertEquals(kind[2] + " " + kind[3], r[13] + " " + r[14], kind[0] + ":" + kind[1]);
		}
		String[] x = row(genome, "23", "1000066");
		assertEquals("GENEX rs23000066", x[7] + " " + x[15]);
		assertEquals("GENEX", row(genome, "23", "1000199")[7]);
		// dbSNP id only where the alt is among its alleles; 1000 Genomes ALL and EUR frequencies
		assertEquals("rs101000", row(genome, "1", "1000000")[15]);
		assertEquals(".", row(genome, "1", "1501950")[15]);
		String[] common = row(genome, "1", "1300000");
		assertEquals("rs101300 0.55 0.660", common[15] + " " + common[23] + " " + common[22]);
		// Columns 36 to 38 hold each sample's GT:GQ:DP; a missing call reads "./.:.:.".
		assertEquals("0/1:20:34,0/1:33:11,./.:.:.", String.join(",", Arrays.copyOfRange(row(genome, "7", "400000"), 36, 39)));

		// 29 data rows in the genome file, of which only these 15 reach the exome file.
		assertEquals(29, positions(genome).size());
		assertEquals(Arrays.asList("1,1500120", "1,1501000", "1,1501011", "1,1501040", "1,1501815", "2,2000195",
				"2,2000620", "3,3000061", "3,3000252", "4,4000091", "5,5000121", "5,5000201", "6,6000151",
				"23,1000066", "23,1000199"), positions(annoDir.resolve("variant_annotation_exome.csv")));
	}

	/** Annotates a VCF of the given data lines (samples father, mother, child) into dir. */
	Path annotate(String... lines) throws Exception {
		Path vcf = dir.resolve("in.vcf");
		// Spaces become tabs, so no field in the given lines may itself contain a space.
		Files.write(vcf, ("##fileformat=VCFv4.1\n#CHROM POS ID REF ALT QUAL FILTER INFO FORMAT father mother child\n"
				+ String.join("\n", lines) + "\n").replace(' ', '\t').getBytes());
		MainTest.run("-module", "Anno", "-inputvcf", vcf.toString(), "-resourcedir", "resource", "-outputdir",
				dir + "/");
		return dir.resolve("variant_annotation_genome.csv");
	}

	@Test
	void annoReadsSparseVcfFields() throws Exception {
		Path genome = annotate("chr7 100000 . A G . PASS DP=20;MQ=40 GT:GQ:DP 0/1:30:12 0/0:40:15 0/1:50:18",
				"chr7 200000 . C T 50 PASS DP=20;MQ=40 GQ:DP 30:12 40:15 50:18",
				"chr7 300000 . G A 50 PASS DP=20;MQ=40 GT:GQ:DP 0/1 1/1:40 0/0:50:18");
		// A "." QUAL comes out as 0.0 in column 4.
		assertEquals("0.0", row(genome, "7", "100000")[4]);
		// Without a GT key each genotype is written as "./.", while GQ and DP are kept.
		assertEquals("./.:30:12,./.:40:15,./.:50:18",
				String.join(",", Arrays.copyOfRange(row(genome, "7", "200000"), 36, 39)));
		// Fields cut short at the end of a sample are filled with ".".
		assertEquals("0/1:.:.,1/1:40:.,0/0:50:18",
				String.join(",", Arrays.copyOfRange(row(genome, "7", "300000"), 36, 39)));
	}

	@Test
	void annoFrameSpliceAndUntranslatedCodons() throws Exception {
		Path genome = annotate("chr1 1500099 . C A 50 PASS DP=20;MQ=40 GT 0/1 0/0 0/1",
				"chr1 1501852 . C A 50 PASS DP=20;MQ=40 GT 0/1 0/0 0/1",
				"chr1 1501040 . C CTTT 50 PASS DP=20;MQ=40 GT 0/1 0/0 0/1",
				"chr1 1501816 . TGCA T 50 PASS DP=20;MQ=40 GT 0/1 0/0 0/1",
				"chr1 1501020 . N A 50 PASS DP=20;MQ=40 GT 0/1 0/0 0/1");
		// the UTR bases beside the coding start and end; 3-base indels that start inside a codon
		String[][] kinds = { { "1500099", "UTR5", "." }, { "1501852", "UTR3", "." },
				{ "1501040", "exonic", "Non-Frameshift" }, { "1501816", "exonic", "Non-Frameshift" } };
		for (String[] kind : kinds) {
			String[] r = row(genome, "1", kind[0]);
			assertEquals(kind[1] + " " + kind[2], r[13] + " " + r[14], kind[0]);
		}
		// a codon with an N base does not translate
		String[] n = row(genome, "1", "1501020");
		// The codon is still written and the site still counts as exonic, but no amino acid or
		// function is given.
		assertEquals("CNC . exonic .", String.join(" ", n[11], n[8], n[13], n[14]));
	}

	@Test
	void qc() throws Exception {
		MainTest.run("-module", "QC", "-inputanno", annotated, "-outputdir", dir + "/");
		Path report = dir.resolve("variant_QC.txt");
		// 13 exonic variants (odd count); the variant of quality 8 is left out
		assertArrayEquals(new String[] { "21.0", "58.0", "39.92", "13.07", "40.0" }, values(report, "MIN(exonic_MQ)"));
		assertArrayEquals(new String[] { "34.0", "79.0", "57.92", "15.06", "57.0" }, values(report, "MIN(exonic_VQ)"));
		assertArrayEquals(new String[] { "30.0", "76.0", "52.66", "13.83", "51.0" }, values(report, "MIN(nonexonic_VQ)"));
		assertArrayEquals(new String[] { "20.0", "88.0", "55.94", "19.87", "58.0" }, values(report, "MIN(exonic_GQ)"));
		// 39 exonic depths (odd count)
		assertArrayEquals(new String[] { "10", "39", "23.66", "8.459054320667294", "23.0" },
				values(report, "MIN(exonic_DP)"));
		// 44 nonexonic genotype qualities and depths (even count), the missing call skipped
		assertArrayEquals(new String[] { "20.0", "88.0", "50.88", "20.26", "49.0" }, values(report, "MIN(nonexonic_GQ)"));
		assertArrayEquals(new String[] { "10", "39", "25.15", "8.62", "26.0" }, values(report, "MIN(nonexonic_DP)"));
		// Worked number: 0.12 is 3/25.
		assertArrayEquals(new String[] { "28", "3", "25", "0.12" }, values(report, "Total number of exonic variants"));
		// Ti/Tv 10/3 puts the nonexonic false-positive estimate below 0, where it is clamped
		assertArrayEquals(new String[] { "13", "10", "3", "3.33", "0.0" }, values(report, "# of total nonexonic SNV"));
		// Worked number: 1.0 is 2/2.
		assertArrayEquals(new String[] { "4", "2", "2", "1.0", "0.16" }, values(report, "# of indel"));
		// the first length table is that of the coding deletions: one of 3 bp
		assertArrayEquals(new String[] { "0", "0", "1", "0", "0", "0", "0", "0", "0", "0" }, values(report, "1bp"));
	}

	@Test
	void chipconcor() throws Exception {
		MainTest.run("-module", "Chipconcor", "-inputanno", annotated, "-chip", "example/chip.txt", "-pileup",
				"example/pileup.txt", "-outputdir", dir + "/");
		List<String> lines = Files.readAllLines(dir.resolve("variant_chip.txt"));
		// One line per site, with the ratio in the second tab-separated column, hence the 1e-12
		// tolerance.
		double[] expected = { 2 / 3.0, 2 / 3.0, 3 / 4.0, 6 / 7.0, 7 / 10.0, 3 / 8.0 };
		assertEquals(expected.length, lines.size());
		for (int i = 0; i < expected.length; i++)
			assertEquals(expected[i], Double.parseDouble(lines.get(i).split("\t")[1]), 1e-12, lines.get(i));
	}

	@Test
	void menErr() throws Exception {
		MainTest.run("-module", "MenErr", "-inputanno", annotated, "-triorder", "0:1:2", "-outputdir", dir + "/");
		Path report = dir.resolve("variant_Mendel.txt");
		assertArrayEquals(new String[] { "11", "1", "0.09" }, values(report, "# of exonic SNV"));
		assertArrayEquals(new String[] { "12", "1", "0.08" }, values(report, "# of nonexonic SNV"));
		assertArrayEquals(new String[] { "2", "0", "0.0" }, values(report, "# of exonic indel"));
		assertArrayEquals(new String[] { "2", "0", "0.0" }, values(report, "# of nonexonic indel"));
	}

	@Test
	void ibd() throws Exception {
		assertEquals(Arrays.asList("1,1501011"), pri("-pricand", "IBD"));
		// The region holds the father's heterozygous sites, which are not scored, and two scored
		// sites: -log10 of the first one's allele frequency plus -log10 of the transition from it
		// to the second (1.22, rounded to 1). Two of the ten hapmap individuals list their
		// heterozygous pair at the second site as "G A" and count as "A G".
		assertEquals(Arrays.asList("chr\tstart\tend\tlength\tHAF", "1\t1000001\t3499999\t2499999\t1"),
				Files.readAllLines(dir.resolve("IBDReg.txt")));
	}

	@Test
	void homo() throws Exception {
		assertEquals(Arrays.asList("1,1501011"), pri("-pricand", "Homo"));
		// Same length rule: 2699999 - 1200001 + 1 = 1499999.
		assertEquals(Arrays.asList("chr\tstart\tend\tlength\tHAF", "1\t1200001\t2699999\t1499999\t1"),
				Files.readAllLines(dir.resolve("HomoReg.txt")));
	}

	@Test
	void doubleHit() throws Exception {
		assertEquals(Arrays.asList("3,3000061", "3,3000252"), pri("-pricand", "Double"));
	}

	@Test
	void burden() throws Exception {
		assertEquals(Arrays.asList("2,2000620"), pri("-pricand", "Burden"));
	}

	@Test
	void denovo() throws Exception {
		// Denovo needs -triorder to know which samples form the trio.
		assertEquals(Arrays.asList("4,4000091"), pri("-pricand", "Denovo", "-triorder", "0:1:2"));
	}

	@Test
	void candidate() throws Exception {
		// the benign GENEC variant (score 0.20) stays masked
		assertEquals(Arrays.asList("5,5000121"), pri("-pricand", "Candidate", "-disease", "Cardiomyopathy"));
		// A custom gene list selects a different variant than the disease filter does.
		assertEquals(Arrays.asList("6,6000151"), pri("-pricand", "Candidate", "-customlist", "example/genes.txt"));
	}
}
