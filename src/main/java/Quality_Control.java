/*
 * Computes quality-control summaries for a variant call set held as a Hashtable of VarStructure
 * keyed by position text. Results go as tab-separated rows to command.out_summary and progress
 * text goes to standard output. Most methods walk every entry once, split values into an exonic
 * group (posinfo equal to "exonic") and a nonexonic group holding everything else, then print a
 * header row and a value row. cell_cal instead streams a tab-separated pileup file and compares
 * the call set's first sample with expected genotypes in command.hash_result. The methods are
 * independent except that indel_evaluation divides by sumSNP, which only SNP_evaluation sets. Most
 * printed fractions are truncated, not rounded, to two decimals by an int cast.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Instances carry state between calls: sumSNP links SNP_evaluation to indel_evaluation, and
 * reader, father, mother and child are overwritten by cell_cal and Error. Two methods running at
 * the same time on one instance would therefore share these fields.
 */
public class Quality_Control {

	/**
	 * Written only by SNP_evaluation and read by indel_evaluation as the divisor of the
	 * indel-to-SNV ratio. It stays 0 until SNP_evaluation has run on this same instance.
	 */
	public int sumSNP = 0; //Record number of SNVs

	/**
	 * Held as a field so the finally block in cell_cal can still reach it. cell_cal closes it both
	 * at the end of its try block and in the finally block; closing a BufferedReader a second time
	 * has no further effect.
	 */
	public BufferedReader reader;
	/**
	 * father, mother and child are zero-based positions into each variant's Genotype vector,
	 * parsed from command.trio by Error. They keep the last trio used after Error returns.
	 */
	public int father;// Record father's index in trio
	public int mother;// Record mother's index in trio
	public int child;// Record child's index in trio

	/**
	 * Streams the pileup file named by command.pileupfile and keeps only sites that have an
	 * expected genotype in command.hash_result. For each such site it fills a three-by-three table
	 * of expected versus called genotype, then writes six concordance measures derived from that
	 * table. The call at a site comes from the first sample in Totalvariant, or is taken as 0/0
	 * when the call set has nothing there but read depth reaches command.DPcut.
	 */
	public void cell_cal(Inputcommand command, Hashtable<String, VarStructure> Totalvariant) {
		String tempString = null;
		int AAAA = 0;// expected ref/ref, called ref/ref
		int AAAB = 0;// expected ref/ref, called het
		int AABB = 0;// expected ref/ref, called hom variant
		int ABAA = 0;// expected het, called ref/ref
		int ABAB = 0;// expected het, called het
		int ABBB = 0;// expected het, called hom variant
		int BBAA = 0;// expected hom variant, called ref/ref
		int BBAB = 0;// expected hom variant, called het
		int BBBB = 0;// expected hom variant, called hom variant

		try {
			File file_read = new File(command.pileupfile);// read
			reader = new BufferedReader(new FileReader(file_read));
			// Once set to 1, by a chr-prefixed name or a bare 1 to 22, the flag is never reset, so
			// every later line is processed whatever its first column holds. A bare X or Y name
			// maps to 23 or 24 below but does not set the flag on its own.
			int inputornot = 0;

			while ((tempString = reader.readLine()) != null) {
				String chrom;

				// Columns are read by position: 0 chromosome, 1 coordinate, 2 reference base, 3
				// depth. A line with fewer columns throws ArrayIndexOutOfBoundsException, which
				// the IOException handler does not catch.
				String[] xx = tempString.split("\t");
				// check chromosome notation
				chrom = xx[0];
				// The test is contains, not a prefix match, and the letters chr must be lowercase.
				// chrX and chrY become 23 and 24; any other name loses its first three characters,
				// so chr7 becomes 7 and chrM becomes M.
				if (xx[0].contains("chr")) {
					inputornot = 1;

					if (xx[0].contains("chrX") | xx[0].contains("chrx")) {
						chrom = "23";
					} else if (xx[0].contains("chrY") | xx[0].contains("chry")) {
						chrom = "24";
					} else {
						chrom = xx[0].substring(3, xx[0].length());
					}
				} else if (xx[0].contains("X") | xx[0].contains("x")) {
					chrom = "23";
				} else if (xx[0].contains("Y") | xx[0].contains("y")) {
					chrom = "24";
				} else {
					// Only exact decimal names 1 to 22 are accepted here. A name such as 01 or MT
					// falls through with chrom left as the raw first column and the flag
					// unchanged.
					for (int i = 1; i < 23; i++) {
						if (xx[0].equals(String.valueOf(i))) {
							inputornot = 1;
							chrom = xx[0];
							break;
						}
					}
				}
				// skip lines until a recognised chromosome notation has been seen
				if (inputornot == 0) {
					continue;
				}
				// Builds the lookup key shared with command.hash_result and Totalvariant. For
				// example, chr7 at 12345 and 7 at 12345 both give 7+12345, and chrX at 500 gives
				// 23+500.
				String position = chrom + "+" + xx[1];

				// Only sites present in command.hash_result are scored. Its value is read as a
				// genotype string of at least two characters, and only its first two characters
				// are compared below.
				if (command.hash_result.containsKey(position)) {
					String Geno_answer;
					String Answ;
					// get output genotoype for false positive false negative
					// evaluation
					Geno_answer = command.hash_result.get(position);
					// cand1 and cand2 pair the pileup reference base with its complement: a
					// reference of A or T gives the pair A,T and a reference of C or G gives C,G.
					// Any other reference, such as N, leaves both as the zero char, which no base
					// letter equals.
					char cand1 = 0;
					char cand2 = 0;
					if (xx[2].toUpperCase().equals("A") | xx[2].toUpperCase().equals("T")) {
						cand1 = 'A';
						cand2 = 'T';
					}
					if (xx[2].toUpperCase().equals("C") | xx[2].toUpperCase().equals("G")) {
						cand1 = 'C';
						cand2 = 'G';
					}
					// The chain turns the expected genotype into 0/0, 0/1 or 1/1 against that
					// pair, treating either letter of the pair as reference. With reference A: AA
					// and TT give 0/0, AG, GA and AT give 0/1, and GG gives 1/1.
					if (Geno_answer.charAt(0) == cand1 && Geno_answer.charAt(1) == cand1) {
						Answ = "0/0";
					} else if (Geno_answer.charAt(0) == cand2 && Geno_answer.charAt(1) == cand2) {
						Answ = "0/0";
					} else if (Geno_answer.charAt(0) == cand1 && Geno_answer.charAt(1) != cand1) {
						Answ = "0/1";
					} else if (Geno_answer.charAt(0) != cand1 && Geno_answer.charAt(1) == cand1) {
						Answ = "0/1";
					} else if (Geno_answer.charAt(0) != cand2 && Geno_answer.charAt(1) == cand2) {
						Answ = "0/1";
					} else if (Geno_answer.charAt(0) == cand2 && Geno_answer.charAt(1) != cand2) {
						Answ = "0/1";
					} else if (Geno_answer.charAt(0) != cand1 && Geno_answer.charAt(1) != cand1
							&& Geno_answer.charAt(0) == Geno_answer.charAt(1)) {
						Answ = "1/1";
					} else if (Geno_answer.charAt(0) == cand2 | Geno_answer.charAt(1) == cand2
							| Geno_answer.charAt(0) != Geno_answer.charAt(1)) {
						continue;
					} else {
						Answ = "1/1";
					}
					// get evaluated genotype
					String Geno_evaluation = null;
					if (Totalvariant.containsKey(position)) {
						Geno_evaluation = Totalvariant.get(position).Genotype.elementAt(0);
					} else {
						// When the call set has no variant at the site, a pileup depth at or above
						// command.DPcut counts as a confident 0/0 call and a lower depth drops the
						// site. A depth that is not a whole number throws NumberFormatException
						// here.
						if (Integer.parseInt(xx[3]) >= command.DPcut) {
							Geno_evaluation = "0/0";

						} else {
							continue;
						}

					}
					// The progress line is printed for every scored site before its counters
					// change. Each site then increments exactly one of the nine counters when both
					// genotypes are among 0/0, 0/1 and 1/1. A first-sample genotype spelled any
					// other way, such as ./. or 0|1, matches no test, so the site is counted in
					// none.
					System.out.print("processing");
					System.out.print(" ");
					System.out.println(position);
					// calculate performance measurement
					// ref/ref verses result
					if (Answ.equals("0/0") && Geno_evaluation.equals("0/0"))
						AAAA++;
					if (Answ.equals("0/0") && Geno_evaluation.equals("0/1"))
						AAAB++;
					if (Answ.equals("0/0") && Geno_evaluation.equals("1/1"))
						AABB++;

					// ref/variant verses result
					if (Answ.equals("0/1") && Geno_evaluation.equals("0/0"))
						ABAA++;
					if (Answ.equals("0/1") && Geno_evaluation.equals("0/1"))
						ABAB++;
					if (Answ.equals("0/1") && Geno_evaluation.equals("1/1"))
						ABBB++;
					// variant/variant verses result
					if (Answ.equals("1/1") && Geno_evaluation.equals("0/0"))
						BBAA++;
					if (Answ.equals("1/1") && Geno_evaluation.equals("0/1"))
						BBAB++;
					if (Answ.equals("1/1") && Geno_evaluation.equals("1/1"))
						BBBB++;
				}

			}
			// The six measures are fractions between 0 and 1, not multiplied by 100, and are
			// printed unrounded. Every numerator is part of its own denominator, so an empty
			// denominator gives 0/0, which is NaN under double division and prints as NaN.
			double percent_comp_ref_called_ref = (double) AAAA / (AAAA + AAAB + AABB);
			double percent_comp_het_called_het = (double) ABAB / (ABAA + ABAB + ABBB);
			double percent_comp_hom_called_hom = (double) BBBB / (BBAA + BBAB + BBBB);
			// Counts sites expected het or hom-variant that were called as either variant
			// genotype, over all sites expected het or hom-variant. For example, ABAB=3, ABAA=1
			// and BBBB=6 give 9/10 = 0.9.
			double percent_non_reference_sensitivity = (double) (ABAB + BBAB + ABBB + BBBB)
					/ (ABAA + BBAA + ABAB + BBAB + ABBB + BBBB);
			// Takes the diagonal of the table over all nine cells. For example, AAAA=90, AAAB=5,
			// ABAA=2 and ABAB=3 give 93/100 = 0.93.
			double percent_overall_genotype_concordance = (double) (AAAA + ABAB + BBBB)
					/ (AAAA + AAAB + AABB + ABAA + BBAA + ABAB + BBAB + ABBB + BBBB);
			// Takes the six off-diagonal cells over every cell except AAAA, so sites that are
			// reference in both the expected and called sets do not dilute it. With the same
			// example it is (2+5)/(2+5+3) = 0.7.
			double percent_non_reference_discrepancy_rate = (double) (ABAA + BBAA + AAAB + BBAB + AABB + ABBB)
					/ (ABAA + BBAA + AAAB + ABAB + BBAB + AABB + ABBB + BBBB);

			// Each measure is written as its own name, a tab and the value on one line, rather
			// than as a shared header row followed by a value row.
			command.out_summary.print("percent_comp_ref_called_ref");
			command.out_summary.print("\t");
			command.out_summary.println(percent_comp_ref_called_ref);
			command.out_summary.print("percent_comp_het_called_het");
			command.out_summary.print("\t");
			command.out_summary.println(percent_comp_het_called_het);
			command.out_summary.print("percent_comp_hom_called_hom");
			command.out_summary.print("\t");
			command.out_summary.println(percent_comp_hom_called_hom);
			command.out_summary.print("percent_non_reference_sensitivity");
			command.out_summary.print("\t");
			command.out_summary.println(percent_non_reference_sensitivity);
			command.out_summary.print("percent_overall_genotype_concordance");
			command.out_summary.print("\t");
			command.out_summary.println(percent_overall_genotype_concordance);
			command.out_summary.print("percent_non_reference_discrepancy_rate");
			command.out_summary.print("\t");
			command.out_summary.println(percent_non_reference_discrepancy_rate);

			reader.close();

		} catch (IOException e) {
			// An IOException while opening or reading ends the scan and its stack trace is
			// printed. The measure lines come after the loop inside the try, so none of them are
			// written in that case.
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e1) {
				}
			}
		}
	}

	/**
	 * Gathers each variant's MapQual, one value per variant, into an exonic and a nonexonic list.
	 * It then writes a header row and a value row of min, max, mean, SD and median for each group.
	 * Each group needs at least one value, because the median step reads index 0 of its list and
	 * throws on an empty one.
	 */
	public void StatMQ(Hashtable<String, VarStructure> Totalvariant, Inputcommand command) {
		System.out.println("Analyzing mapping quality...");// indicate the progress of performance measurements
		Vector<Double> MAQscore_exonic = new Vector<Double>(); // mapping score for exonic region
		Vector<Double> MAQscore_nonexonic = new Vector<Double>(); // mapping score for nonexonic region
		double sum_exonic = 0;// sum of mapping score for exonic region
		double sum_nonexonic = 0;// sum of mapping score for nonexonic region
		double min_exonic = 0;// min mapping score for exonic region
		double max_exonic = 0;// max mapping score for exonic region
		double min_nonexonic = 0;// min mapping score for nonexonic region
		double max_nonexonic = 0;// max mapping score for nonexonic region
		int start_exon = 0;// initialization flag for exonic region
		int start_nonexon = 0;// initialization flag for nonexonic region

		// Hashtable key order is unspecified, which does not matter for these order-free
		// statistics.
		Iterator itr = Totalvariant.keySet().iterator();
		while (itr.hasNext()) {
			String key = (String) itr.next();
			VarStructure var = Totalvariant.get(key);

			if (String.valueOf(var.MapQual).equals("."))
				continue;
			// posinfo must equal exonic exactly. Any other string lands in the nonexonic group, so
			// each variant enters exactly one of the two groups.
			if (var.posinfo.equals("exonic")) {
				// The first value seen seeds both min and max. Otherwise the starting 0 would stay
				// as the min whenever every score is positive.
				if (start_exon == 0) {
					start_exon++;
					min_exonic = var.MapQual;
					max_exonic = var.MapQual; // initialize max and min mapping scores
				} else {
					if (var.MapQual < min_exonic) {
						min_exonic = var.MapQual;
					}
					if (var.MapQual > max_exonic) {
						max_exonic = var.MapQual;
					}
				}
				sum_exonic = sum_exonic + var.MapQual;
				MAQscore_exonic.add(var.MapQual);// record the mapping score

			}

			if (!var.posinfo.equals("exonic")) {
				if (start_nonexon == 0) {
					start_nonexon++;
					min_nonexonic = var.MapQual;
					max_nonexonic = var.MapQual; // initialize max and min mapping scores
				} else {
					if (var.MapQual < min_nonexonic) {
						min_nonexonic = var.MapQual;
					}
					if (var.MapQual > max_nonexonic) {
						max_nonexonic = var.MapQual;
					}
				}
				sum_nonexonic = sum_nonexonic + var.MapQual;
				MAQscore_nonexonic.add(var.MapQual);// record the mapping score
			}
		}

		// print summary information on mapping quality
		command.out_summary.print("MIN(exonic_MQ)");
		command.out_summary.print("\t");
		command.out_summary.print("MAX(exonic_MQ)");
		command.out_summary.print("\t");
		command.out_summary.print("AVERAGE(exonic_MQ)");
		command.out_summary.print("\t");
		command.out_summary.print("SD(exonic_MQ)");
		command.out_summary.print("\t");
		command.out_summary.println("MED(exonic_MQ)");// print out mapping score stats for exonic region
		command.out_summary.print(min_exonic);
		command.out_summary.print("\t");
		command.out_summary.print(max_exonic);
		command.out_summary.print("\t");
		// The int cast truncates to two decimals rather than rounding: a mean of 37.4567 becomes
		// 3745.67, then 3745, then 37.45. With an empty list the division is NaN, and the cast
		// turns NaN into 0.
		double meanMQ_exonic = (int) (sum_exonic / MAQscore_exonic.size() * 100) / 100.0; // calculate mean for mapping
																							// score for exonic regions
		command.out_summary.print(meanMQ_exonic);
		command.out_summary.print("\t");
		double MQ_var_exonic = 0.0; // calculate variance for mapping score for exonic regions
		for (int i = 0; i < MAQscore_exonic.size(); i++)
			MQ_var_exonic = Math.pow(MAQscore_exonic.get(i) - meanMQ_exonic, 2) + MQ_var_exonic;
		double standdev_exonic = Math.sqrt(MQ_var_exonic / MAQscore_exonic.size()); // calculate standard deviation
																					// mapping score for exonic regions
		command.out_summary.print((int) (standdev_exonic * 100) / 100.0);
		command.out_summary.print("\t");
		// Sorting is needed only for the median. With four sorted scores 10, 20, 30 and 50, half
		// is 2 and the median is (30+20)/2 = 25.0; with five scores, half is 2 and the middle
		// element is taken.
		Collections.sort(MAQscore_exonic);
		if (MAQscore_exonic.size() % 2 == 0) { // calculate median for mapping score
			int half = MAQscore_exonic.size() / 2;
			double median = (MAQscore_exonic.get(half) + MAQscore_exonic.get(half - 1)) / 2.0;
			command.out_summary.println((int) (median * 100) / 100.0);
		} else {
			int half = (MAQscore_exonic.size() - 1) / 2;
			double median = MAQscore_exonic.get(half);
			command.out_summary.println((int) (median * 100) / 100.0);
		}

		command.out_summary.print("MIN(nonexonic_MQ)");
		command.out_summary.print("\t");
		command.out_summary.print("MAX(nonexonic_MQ)");
		command.out_summary.print("\t");
		command.out_summary.print("AVERAGE(nonexonic_MQ)");
		command.out_summary.print("\t");
		command.out_summary.print("SD(nonexonic_MQ)");
		command.out_summary.print("\t");
		command.out_summary.println("MED(nonexonic_MQ)");// print out mapping score stats for nonexonic region
		command.out_summary.print(min_nonexonic);
		command.out_summary.print("\t");
		command.out_summary.print(max_nonexonic);
		command.out_summary.print("\t");
		// The mean is computed first because the variance loop uses it. It is still printed in the
		// AVERAGE column, ahead of the SD.
		double meanMQ_nonexonic = (int) (sum_nonexonic / MAQscore_nonexonic.size() * 100) / 100.0;
		double MQ_var_nonexonic = 0.0;
		for (int i = 0; i < MAQscore_nonexonic.size(); i++)
			MQ_var_nonexonic = Math.pow(MAQscore_nonexonic.get(i) - meanMQ_nonexonic, 2) + MQ_var_nonexonic;
		double standdev_nonexonic = Math.sqrt(MQ_var_nonexonic / MAQscore_nonexonic.size());
		command.out_summary.print(meanMQ_nonexonic);
		command.out_summary.print("\t");
		command.out_summary.print((int) (standdev_nonexonic * 100) / 100.0);
		command.out_summary.print("\t");
		Collections.sort(MAQscore_nonexonic);
		if (MAQscore_nonexonic.size() % 2 == 0) {
			int half = MAQscore_nonexonic.size() / 2;
			double median = (MAQscore_nonexonic.get(half) + MAQscore_nonexonic.get(half - 1)) / 2.0;
			command.out_summary.println((int) (median * 100) / 100.0);
		} else {
			int half = (MAQscore_nonexonic.size() - 1) / 2;
			double median = MAQscore_nonexonic.get(half);
			command.out_summary.println((int) (median * 100) / 100.0);
		}
	}

	/**
	 * Like the mapping-quality summary, but it reads the per-sample GenoQual strings, skips the
	 * text ".", and parses the rest with Double.parseDouble. Any other non-numeric text throws
	 * NumberFormatException. Min and max come from the ends of the sorted list rather than from
	 * running comparisons.
	 */
	public void StatGQ(Hashtable<String, VarStructure> Totalvariant, Inputcommand command) {
		System.out.println("Analyzing genotype quality...");// indicate the progress of performance measurements
		Vector<Double> GQscore_exonic = new Vector<Double>(); // genotype quality score for exonic regions
		Vector<Double> GQscore_nonexonic = new Vector<Double>();// genotype quality score for nonexonic regions
		double sum_exonic = 0; // sum of genotype quality score for exonic region
		double sum_nonexonic = 0; // sum of genotype quality score for nonexonic region
		Iterator itr = Totalvariant.keySet().iterator();
		while (itr.hasNext()) {
			String key = (String) itr.next();
			VarStructure var = Totalvariant.get(key);

			// Each sample's value at a variant counts separately, so a site with three genotyped
			// samples can add up to three scores to its group.
			for (int i = 0; i < var.GenoQual.size(); i++) {
				if (var.posinfo.equals("exonic")) {
					if (!var.GenoQual.elementAt(i).equals(".")) {
						GQscore_exonic.add(Double.parseDouble(var.GenoQual.elementAt(i)));// record the score
						sum_exonic += Double.parseDouble(var.GenoQual.elementAt(i));// calculate the sum
					}
				} else {
					if (!var.GenoQual.elementAt(i).equals(".")) {
						GQscore_nonexonic.add(Double.parseDouble(var.GenoQual.elementAt(i)));// record the score
						sum_nonexonic += Double.parseDouble(var.GenoQual.elementAt(i));// calculate the sum
					}
				}
			}
		}
		// print summary information on genotype quality
		command.out_summary.print("MIN(exonic_GQ)");
		command.out_summary.print("\t");
		command.out_summary.print("MAX(exonic_GQ)");
		command.out_summary.print("\t");
		command.out_summary.print("AVERAGE(exonic_GQ)");
		command.out_summary.print("\t");
		command.out_summary.print("SD(exonic_GQ)");
		command.out_summary.print("\t");
		command.out_summary.println("MED(exonic_GQ)");// print out genotype quality score stats for exonic region
		// Sorting first lets index 0 and the last index serve as min and max, and leaves the list
		// ready for the median. An empty exonic list makes elementAt(0) throw
		// ArrayIndexOutOfBoundsException before any value is printed.
		Collections.sort(GQscore_exonic);
		command.out_summary.print(GQscore_exonic.elementAt(0));
		command.out_summary.print("\t");
		command.out_summary.print(GQscore_exonic.elementAt(GQscore_exonic.size() - 1));
		command.out_summary.print("\t");
		// The sum is a double, so this is floating division even though it is truncated to two
		// decimals afterwards.
		double meanGQ_exonic = (int) (sum_exonic / GQscore_exonic.size() * 100) / 100.0;
		command.out_summary.print(meanGQ_exonic);
		command.out_summary.print("\t");
		double GQ_var_exonic = 0.0; // calculate variance for genotype quality score for exonic regions
		for (int i = 0; i < GQscore_exonic.size(); i++)
			GQ_var_exonic = Math.pow(GQscore_exonic.get(i) - meanGQ_exonic, 2) + GQ_var_exonic;
		// Divides by n, as the other summaries do, using deviations from the truncated mean.
		double standdev_exonic = Math.sqrt(GQ_var_exonic / GQscore_exonic.size());
		command.out_summary.print((int) (standdev_exonic * 100) / 100.0);
		command.out_summary.print("\t");
		// The list is already sorted from the min/max step, so the middle index can be read
		// directly.
		if (GQscore_exonic.size() % 2 == 0) {
			int half = GQscore_exonic.size() / 2;
			double median = (GQscore_exonic.get(half) + GQscore_exonic.get(half - 1)) / 2.0;
			command.out_summary.println((int) (median * 100) / 100.0);
		} else {
			int half = (GQscore_exonic.size() - 1) / 2;
			double median = GQscore_exonic.get(half);
			command.out_summary.println((int) (median * 100) / 100.0);
		}
		command.out_summary.print("MIN(nonexonic_GQ)");
		command.out_summary.print("\t");
		command.out_summary.print("MAX(nonexonic_GQ)");
		command.out_summary.print("\t");
		command.out_summary.print("AVERAGE(nonexonic_GQ)");
		command.out_summary.print("\t");
		command.out_summary.print("SD(nonexonic_GQ)");
		command.out_summary.print("\t");
		command.out_summary.println("MED(nonexonic_GQ)");// print out genotype quality score stats for nonexonic region
		// Same procedure for the nonexonic group. It also throws on an empty list at elementAt(0),
		// after the exonic rows have already been written.
		Collections.sort(GQscore_nonexonic);
		command.out_summary.print(GQscore_nonexonic.elementAt(0));
		command.out_summary.print("\t");
		command.out_summary.print(GQscore_nonexonic.elementAt(GQscore_nonexonic.size() - 1));
		command.out_summary.print("\t");
		double meanGQ_nonexonic = (int) (sum_nonexonic / GQscore_nonexonic.size() * 100) / 100.0;
		command.out_summary.print(meanGQ_nonexonic);
		command.out_summary.print("\t");
		double GQ_var_nonexonic = 0.0; // calculate variance for genotype quality score for nonexonic regions
		for (int i = 0; i < GQscore_nonexonic.size(); i++)
			GQ_var_nonexonic = Math.pow(GQscore_nonexonic.get(i) - meanGQ_nonexonic, 2) + GQ_var_nonexonic;
		double standdev_nonexonic = Math.sqrt(GQ_var_nonexonic / GQscore_nonexonic.size());
		command.out_summary.print((int) (standdev_nonexonic * 100) / 100.0);
		command.out_summary.print("\t");
		if (GQscore_nonexonic.size() % 2 == 0) {
			int half = GQscore_nonexonic.size() / 2;
			double median = (GQscore_nonexonic.get(half) + GQscore_nonexonic.get(half - 1)) / 2.0;
			command.out_summary.println((int) (median * 100) / 100.0);
		} else {
			int half = (GQscore_nonexonic.size() - 1) / 2;
			double median = GQscore_nonexonic.get(half);
			command.out_summary.println((int) (median * 100) / 100.0);
		}
	}

	/**
	 * Mirrors the mapping-quality summary with VarQual, taking one score per variant and keeping
	 * running min and max behind a first-value flag.
	 */
	public void StatVQ(Hashtable<String, VarStructure> Totalvariant, Inputcommand command) {
		System.out.println("Analyzing variant quality...");// indicate the progress of performance measurements
		Vector<Double> VQscore_exonic = new Vector<Double>(); // variant quality score for exonic regions
		Vector<Double> VQscore_nonexonic = new Vector<Double>();// variant quality score for nonexonic regions
		double sum_exonic = 0; // sum of variant quality score for exonic region
		double sum_nonexonic = 0; // sum of variant quality score for nonexonic region
		double min_exonic = 0;// min variant quality score for exonic region
		double max_exonic = 0;// max variant quality score for exonic region
		double min_nonexonic = 0;// min variant quality score for nonexonic region
		double max_nonexonic = 0;// max variant quality score for nonexonic region
		int start_exon = 0;// initialization flag for exonic region
		int start_nonexon = 0;// initialization flag for nonexonic region

		Iterator itr = Totalvariant.keySet().iterator();
		while (itr.hasNext()) {
			String key = (String) itr.next();
			VarStructure var = Totalvariant.get(key);

			if (String.valueOf(var.VarQual).equals("."))
				continue;// invalid variant quality score
			// The same exact exonic test as elsewhere, so the exonic and nonexonic blocks below
			// are mutually exclusive for each variant.
			if (var.posinfo.equals("exonic")) {
				if (start_exon == 0) {
					start_exon++;
					min_exonic = var.VarQual;
					max_exonic = var.VarQual;// initialize max and min scores
				} else {

					if (var.VarQual < min_exonic) {
						min_exonic = var.VarQual;
					}
					if (var.VarQual > max_exonic) {
						max_exonic = var.VarQual;
					}

				}
				sum_exonic = sum_exonic + var.VarQual;
				VQscore_exonic.add(var.VarQual);// record the score
			}

			if (!var.posinfo.equals("exonic")) {
				if (start_nonexon == 0) {
					start_nonexon++;
					min_nonexonic = var.VarQual;
					max_nonexonic = var.VarQual;// initialize max and min scores
				} else {

					if (var.VarQual < min_nonexonic) {
						min_nonexonic = var.VarQual;
					}
					if (var.VarQual > max_nonexonic) {
						max_nonexonic = var.VarQual;
					}
				}
				sum_nonexonic = sum_nonexonic + var.VarQual;
				VQscore_nonexonic.add(var.VarQual);// record the score
			}
		}

		// print summary information on variant quality
		command.out_summary.print("MIN(exonic_VQ)");
		command.out_summary.print("\t");
		command.out_summary.print("MAX(exonic_VQ)");
		command.out_summary.print("\t");
		command.out_summary.print("AVERAGE(exonic_VQ)");
		command.out_summary.print("\t");
		command.out_summary.print("SD(exonic_VQ)");
		command.out_summary.print("\t");
		command.out_summary.println("MED(exonic_VQ)");// print out variant quality score stats for exonic region
		command.out_summary.print(min_exonic);
		command.out_summary.print("\t");
		command.out_summary.print(max_exonic);
		command.out_summary.print("\t");
		// For an empty exonic group the mean comes out as NaN, which the int cast turns into 0.
		// Min, max, mean and SD therefore print 0.0 before the median step throws.
		double meanVQ_exonic = (int) (sum_exonic / VQscore_exonic.size() * 100) / 100.0;
		command.out_summary.print(meanVQ_exonic);
		command.out_summary.print("\t");
		double VQ_var_exonic = 0.0;// calculate variance for variant quality score for exonic regions
		for (int i = 0; i < VQscore_exonic.size(); i++)
			VQ_var_exonic = Math.pow(VQscore_exonic.get(i) - meanVQ_exonic, 2) + VQ_var_exonic;
		double standdev_exonic = Math.sqrt(VQ_var_exonic / VQscore_exonic.size());
		command.out_summary.print((int) (standdev_exonic * 100) / 100.0);
		command.out_summary.print("\t");
		Collections.sort(VQscore_exonic);
		// When the list is empty, reading index 0 throws here and leaves the value row unfinished,
		// with no line break after it.
		if (VQscore_exonic.size() % 2 == 0) {
			int half = VQscore_exonic.size() / 2;
			double median = (VQscore_exonic.get(half) + VQscore_exonic.get(half - 1)) / 2.0;
			command.out_summary.println((int) (median * 100) / 100.0);
		} else {
			int half = (VQscore_exonic.size() - 1) / 2;
			double median = VQscore_exonic.get(half);
			command.out_summary.println((int) (median * 100) / 100.0);
		}

		command.out_summary.print("MIN(nonexonic_VQ)");
		command.out_summary.print("\t");
		command.out_summary.print("MAX(nonexonic_VQ)");
		command.out_summary.print("\t");
		command.out_summary.print("AVERAGE(nonexonic_VQ)");
		command.out_summary.print("\t");
		command.out_summary.print("SD(nonexonic_VQ)");
		command.out_summary.print("\t");
		command.out_summary.println("MED(nonexonic_VQ)");// print out variant quality score stats for nonexonic region
		command.out_summary.print(min_nonexonic);
		command.out_summary.print("\t");
		command.out_summary.print(max_nonexonic);
		command.out_summary.print("\t");
		// Computed before the variance loop that depends on it, and printed after the SD has been
		// calculated.
		double meanVQ_nonexonic = (int) (sum_nonexonic / VQscore_nonexonic.size() * 100) / 100.0;
		double VQ_var_nonexonic = 0.0; // calculate variance for variant quality score for nonexonic regions
		for (int i = 0; i < VQscore_nonexonic.size(); i++)
			VQ_var_nonexonic = Math.pow(VQscore_nonexonic.get(i) - meanVQ_nonexonic, 2) + VQ_var_nonexonic;
		double standdev_nonexonic = Math.sqrt(VQ_var_nonexonic / VQscore_nonexonic.size());
		command.out_summary.print(meanVQ_nonexonic);
		command.out_summary.print("\t");
		command.out_summary.print((int) (standdev_nonexonic * 100) / 100.0);
		command.out_summary.print("\t");
		Collections.sort(VQscore_nonexonic);
		if (VQscore_nonexonic.size() % 2 == 0) {
			int half = VQscore_nonexonic.size() / 2;
			double median = (VQscore_nonexonic.get(half) + VQscore_nonexonic.get(half - 1)) / 2.0;
			command.out_summary.println((int) (median * 100) / 100.0);
		} else {
			int half = (VQscore_nonexonic.size() - 1) / 2;
			double median = VQscore_nonexonic.get(half);
			command.out_summary.println((int) (median * 100) / 100.0);
		}
	}

	/**
	 * Counts homozygous-variant (1/1) and heterozygous (0/1) calls separately for the two groups.
	 * For each group it prints their sum, both counts and their ratio, the exonic header coming
	 * before any counting starts.
	 */
	public void Hom_Heter(Hashtable<String, VarStructure> Totalvariant, Inputcommand command) {
		System.out.println("Analyzing homozygous/heterozygous variants...");// indicate the progress of performance
																			// measurements
		command.out_summary.print("Total number of exonic variants");
		command.out_summary.print("\t");
		command.out_summary.print("Number of exonic homozygous variants");
		command.out_summary.print("\t");
		command.out_summary.print("Number of exonic heterozygous variants");
		command.out_summary.print("\t");
		command.out_summary.println("ratio of exonic homozygous and heterozygous SNV");

		int num_hom_exonic = 0; // number of homozygous variant in exonic region
		int num_het_exonic = 0; // number of heterozygous variant in exonic region
		int num_hom_nonexonic = 0; // number of homozygous variant in nonexonic region
		int num_het_nonexonic = 0; // number of heterozygous variant in nonexonic region
		double hom_het_exonic = 0;
		double hom_het_nonexonic = 0;

		Iterator itr = Totalvariant.keySet().iterator();
		while (itr.hasNext()) {
			String key = (String) itr.next();
			VarStructure var = Totalvariant.get(key);

			if (var.posinfo.equals("exonic")) {
				// Each sample's genotype counts on its own, so the totals are genotype calls, not
				// sites: a site where two samples are 0/1 adds 2 to the heterozygous count. Only
				// the exact strings 1/1 and 0/1 count; 0/0, ./., 1/0 and phased forms such as 0|1
				// add nothing.
				for (int i = 0; i < var.Genotype.size(); i++) {
					if (var.Genotype.elementAt(i).equals("1/1"))
						num_hom_exonic++;
					if (var.Genotype.elementAt(i).equals("0/1"))
						num_het_exonic++;

				}
			}
			if (!var.posinfo.equals("exonic")) {
				for (int i = 0; i < var.Genotype.size(); i++) {
					if (var.Genotype.elementAt(i).equals("1/1"))
						num_hom_nonexonic++;
					if (var.Genotype.elementAt(i).equals("0/1"))
						num_het_nonexonic++;

				}
			}
		}
		// Truncated to two decimals, so 150 homozygous over 200 heterozygous gives 0.75. With no
		// heterozygous calls the quotient is Infinity, which the int cast clamps to
		// Integer.MAX_VALUE before dividing by 100. When both counts are 0 it is NaN, which prints
		// as 0.0.
		hom_het_exonic = (int) ((double) num_hom_exonic / num_het_exonic * 100) / 100.0;

		// The total is only hom plus het, so genotypes counted as neither are left out of it.
		command.out_summary.print(num_hom_exonic + num_het_exonic);
		command.out_summary.print("\t");
		command.out_summary.print(num_hom_exonic);
		command.out_summary.print("\t");
		command.out_summary.print(num_het_exonic);
		command.out_summary.print("\t");
		command.out_summary.println(hom_het_exonic);

		command.out_summary.print("Total number of nonexonic variants");
		command.out_summary.print("\t");
		command.out_summary.print("Number of nonexonic homozygous variants");
		command.out_summary.print("\t");
		command.out_summary.print("Number of nonexonic heterozygous variants");
		command.out_summary.print("\t");
		command.out_summary.println("ratio of nonexonic homozygous and heterozygous SNV");

		hom_het_nonexonic = (int) ((double) num_hom_nonexonic / num_het_nonexonic * 100) / 100.0;

		command.out_summary.print(num_hom_nonexonic + num_het_nonexonic);
		command.out_summary.print("\t");
		command.out_summary.print(num_hom_nonexonic);
		command.out_summary.print("\t");
		command.out_summary.print(num_het_nonexonic);
		command.out_summary.print("\t");
		command.out_summary.println(hom_het_nonexonic);
	}

	/**
	 * Like the genotype-quality summary, but it reads the per-sample Depth strings and parses each
	 * with Integer.parseInt. Text other than "." that is not a whole number throws
	 * NumberFormatException. Scores are kept as Integer, while the sums are doubles so the mean
	 * uses floating division.
	 */
	public void StatDP(Hashtable<String, VarStructure> Totalvariant, Inputcommand command) {
		System.out.println("Analyzing depth coverage...");// indicate the progress of performance measurements
		Vector<Integer> DPscore_exonic = new Vector<Integer>();// variant depth score for exonic regions
		Vector<Integer> DPscore_nonexonic = new Vector<Integer>();// variant depth score for nonexonic regions
		double sum_exonic = 0;// sum of variant depth score for exonic region
		double sum_nonexonic = 0;// sum of variant depth score for nonexonic region
		Iterator itr = Totalvariant.keySet().iterator();
		while (itr.hasNext()) {
			String key = (String) itr.next();
			VarStructure var = Totalvariant.get(key);
			for (int i = 0; i < var.Depth.size(); i++) {
				if (var.posinfo.equals("exonic")) {
					if (!var.Depth.elementAt(i).equals(".")) {
						DPscore_exonic.add(Integer.parseInt(var.Depth.elementAt(i)));// record the depth score
						sum_exonic += Integer.parseInt(var.Depth.elementAt(i));// calculate the sum
					}
				} else {
					if (!var.Depth.elementAt(i).equals(".")) {
						DPscore_nonexonic.add(Integer.parseInt(var.Depth.elementAt(i)));// record the depth score
						sum_nonexonic += Integer.parseInt(var.Depth.elementAt(i));// calculate the sum
					}
				}
			}
		}

		// print out summary information
		command.out_summary.print("MIN(exonic_DP)");
		command.out_summary.print("\t");
		command.out_summary.print("MAX(exonic_DP)");
		command.out_summary.print("\t");
		command.out_summary.print("AVERAGE(exonic_DP)");
		command.out_summary.print("\t");
		command.out_summary.print("SD(exonic_DP)");
		command.out_summary.print("\t");
		command.out_summary.println("MED(exonic_DP)");// print out depth score stats for exonic region
		Collections.sort(DPscore_exonic);
		// Min and max come from the two ends of the sorted list, and an empty exonic list throws
		// at index 0.
		command.out_summary.print(DPscore_exonic.elementAt(0));
		command.out_summary.print("\t");
		command.out_summary.print(DPscore_exonic.elementAt(DPscore_exonic.size() - 1));
		command.out_summary.print("\t");
		double meanDP_exonic = (int) (sum_exonic / DPscore_exonic.size() * 100) / 100.0;
		command.out_summary.print(meanDP_exonic);
		command.out_summary.print("\t");
		double DP_var_exonic = 0.0;// calculate variance for depth score for exonic regions
		for (int i = 0; i < DPscore_exonic.size(); i++)
			DP_var_exonic = Math.pow(DPscore_exonic.get(i) - meanDP_exonic, 2) + DP_var_exonic;
		double standdev_exonic = Math.sqrt(DP_var_exonic / DPscore_exonic.size());
		// This SD is printed at full double precision, while the nonexonic SD below is truncated
		// to two decimals like the other summary values.
		command.out_summary.print(standdev_exonic);
		command.out_summary.print("\t");
		if (DPscore_exonic.size() % 2 == 0) {
			int half = DPscore_exonic.size() / 2;
			// Both middle values are unboxed and added as ints before the division by 2.0, so
			// depths of 7 and 8 give 7.5.
			double median = (DPscore_exonic.get(half) + DPscore_exonic.get(half - 1)) / 2.0;
			command.out_summary.println((int) (median * 100) / 100.0);
		} else {
			int half = (DPscore_exonic.size() - 1) / 2;
			double median = DPscore_exonic.get(half);
			command.out_summary.println((int) (median * 100) / 100.0);
		}

		command.out_summary.print("MIN(nonexonic_DP)");
		command.out_summary.print("\t");
		command.out_summary.print("MAX(nonexonic_DP)");
		command.out_summary.print("\t");
		command.out_summary.print("AVERAGE(nonexonic_DP)");
		command.out_summary.print("\t");
		command.out_summary.print("SD(nonexonic_DP)");
		command.out_summary.print("\t");
		command.out_summary.println("MED(nonexonic_DP)");// print out depth score stats for nonexonic region
		// Sorting is required before reading the ends, because the values were added in hash
		// order.
		Collections.sort(DPscore_nonexonic);
		command.out_summary.print(DPscore_nonexonic.elementAt(0));
		command.out_summary.print("\t");
		command.out_summary.print(DPscore_nonexonic.elementAt(DPscore_nonexonic.size() - 1));
		command.out_summary.print("\t");
		double meanDP_nonexonic = (int) (sum_nonexonic / DPscore_nonexonic.size() * 100) / 100.0;
		command.out_summary.print(meanDP_nonexonic);
		command.out_summary.print("\t");
		double DP_var_nonexonic = 0.0;// calculate variance for depth score for nonexonic regions
		for (int i = 0; i < DPscore_nonexonic.size(); i++)
			DP_var_nonexonic = Math.pow(DPscore_nonexonic.get(i) - meanDP_nonexonic, 2) + DP_var_nonexonic;
		double standdev_nonexonic = Math.sqrt(DP_var_nonexonic / DPscore_nonexonic.size());
		command.out_summary.print((int) (standdev_nonexonic * 100) / 100.0);
		command.out_summary.print("\t");
		if (DPscore_nonexonic.size() % 2 == 0) {
			int half = DPscore_nonexonic.size() / 2;
			double median = (DPscore_nonexonic.get(half) + DPscore_nonexonic.get(half - 1)) / 2.0;
			command.out_summary.println((int) (median * 100) / 100.0);
		} else {
			int half = (DPscore_nonexonic.size() - 1) / 2;
			double median = DPscore_nonexonic.get(half);
			command.out_summary.println((int) (median * 100) / 100.0);
		}
	}

	/**
	 * Counts SNVs by region and by known (any dbSNP value but ".") or novel, and classifies each
	 * as a transition (Ti) or transversion (Tv) from its ref and alt bases. It prints counts and
	 * Ti/Tv ratios for all, known and novel SNVs in each region. From the overall Ti/Tv ratio it
	 * also prints a linear false-positive estimate. sumSNP is stored for indel_evaluation.
	 */
	public void SNP_evaluation(Hashtable<String, VarStructure> Totalvariant, Inputcommand command) {
		System.out.println("Analyzing Ti/Tv ratio of SNVs...");// indicate the progress of performance measurements
		int known_exonic = 0; // number of known SNVs in exonic region
		int known_nonexonic = 0; // number of known SNVs in nonexonic region
		int novel_exonic = 0; // number of novel SNVs in exonic region
		int novel_nonexonic = 0; // number of novel SNVs in nonexonic region
		int knowntinum_exonic = 0; // number of known Ti SNVs in exonic region
		int knowntinum_nonexonic = 0; // number of known Ti SNVs in nonexonic region
		int knowntvnum_exonic = 0; // number of known Tv SNVs in exonic region
		int knowntvnum_nonexonic = 0; // number of known Tv SNVs in nonexonic region
		double knowntitv_exonic = 0; // known Ti/Tv ratio for exonic region
		double knowntitv_nonexonic = 0; // known Ti/Tv ratio for nonexonic region
		int noveltinum_exonic = 0; // number of novel Ti SNVs in exonic region
		int noveltinum_nonexonic = 0; // number of novel Ti SNVs in nonexonic region
		int noveltvnum_exonic = 0; // number of novel Tv SNVs in exonic region
		int noveltvnum_nonexonic = 0; // number of novel Tv SNVs in nonexonic region
		double noveltitv_exonic = 0; // novel Ti/Tv ratio for exonic region
		double noveltitv_nonexonic = 0; // novel Ti/Tv ratio for nonexonic region
		int tinum_exonic = 0; // number of Ti SNVs in exonic region
		int tinum_nonexonic = 0; // number of Ti SNVs in nonexonic region
		int tvnum_exonic = 0; // number of Tv SNVs in exonic region
		int tvnum_nonexonic = 0; // number of Tv SNVs in nonexonic region
		double titvratio_exonic = 0; // Ti/Tv ratio for exonic region
		double titvratio_nonexonic = 0; // Ti/Tv ratio for nonexonic region

		Iterator<String> it = Totalvariant.keySet().iterator();
		while (it.hasNext()) {
			String key = it.next();
			VarStructure var = Totalvariant.get(key);
			// Only variants whose vartype is exactly SNV are counted. The known/novel split is
			// counted before, and independently of, the base check, so known_exonic plus
			// novel_exonic can exceed tinum_exonic plus tvnum_exonic.
			if (var.vartype.equals("SNV") && var.posinfo.equals("exonic")) {

				if (!var.dbSNP.equals(".")) {
					known_exonic++;
				} else
					novel_exonic++;
				// Transitions are A to G, G to A, C to T and T to C; the other eight ordered pairs
				// are transversions. ref and alt are compared as whole uppercase strings, so
				// lowercase bases, multi-base alleles or a comma-separated alt list match no
				// branch. Within each Ti or Tv class the known and novel counters always sum to
				// the total counter.
				if (var.ref.equals("A")) {
					if (var.alt.equals("C")) {
						tvnum_exonic++;
						if (!var.dbSNP.equals(".")) {
							knowntvnum_exonic++;
						} else
							noveltvnum_exonic++;
					}
					if (var.alt.equals("T")) {
						tvnum_exonic++;
						if (!var.dbSNP.equals(".")) {
							knowntvnum_exonic++;
						} else
							noveltvnum_exonic++;
					}
					if (var.alt.equals("G")) {
						tinum_exonic++;
						if (!var.dbSNP.equals(".")) {
							knowntinum_exonic++;
						} else
							noveltinum_exonic++;
					}
				}
				if (var.ref.equals("C")) {
					if (var.alt.equals("A")) {
						tvnum_exonic++;
						if (!var.dbSNP.equals(".")) {
							knowntvnum_exonic++;
						} else
							noveltvnum_exonic++;
					}
					if (var.alt.equals("T")) {
						tinum_exonic++;
						if (!var.dbSNP.equals(".")) {
							knowntinum_exonic++;
						} else
							noveltinum_exonic++;
					}
					if (var.alt.equals("G")) {
						tvnum_exonic++;
						if (!var.dbSNP.equals(".")) {
							knowntvnum_exonic++;
						} else
							noveltvnum_exonic++;
					}
				}
				if (var.ref.equals("T")) {
					if (var.alt.equals("A")) {
						tvnum_exonic++;
						if (!var.dbSNP.equals(".")) {
							knowntvnum_exonic++;
						} else
							noveltvnum_exonic++;
					}
					if (var.alt.equals("C")) {
						tinum_exonic++;
						if (!var.dbSNP.equals(".")) {
							knowntinum_exonic++;
						} else
							noveltinum_exonic++;
					}
					if (var.alt.equals("G")) {
						tvnum_exonic++;
						if (!var.dbSNP.equals(".")) {
							knowntvnum_exonic++;
						} else
							noveltvnum_exonic++;
					}
				}
				if (var.ref.equals("G")) {
					if (var.alt.equals("T")) {
						tvnum_exonic++;
						if (!var.dbSNP.equals(".")) {
							knowntvnum_exonic++;
						} else
							noveltvnum_exonic++;
					}
					if (var.alt.equals("A")) {
						tinum_exonic++;
						if (!var.dbSNP.equals(".")) {
							knowntinum_exonic++;
						} else
							noveltinum_exonic++;
					}
					if (var.alt.equals("C")) {
						tvnum_exonic++;
						if (!var.dbSNP.equals(".")) {
							knowntvnum_exonic++;
						} else
							noveltvnum_exonic++;
					}
				}
			}
			// The same classification for the nonexonic group. Its posinfo test is the complement
			// of the exonic one, so each SNV enters exactly one of the two blocks.
			if (var.vartype.equals("SNV") && (!var.posinfo.equals("exonic"))) {

				if (!var.dbSNP.equals(".")) {
					known_nonexonic++;
				} else
					novel_nonexonic++;
				if (var.ref.equals("A")) {
					if (var.alt.equals("C")) {
						tvnum_nonexonic++;
						if (!var.dbSNP.equals(".")) {
							knowntvnum_nonexonic++;
						} else
							noveltvnum_nonexonic++;
					}
					if (var.alt.equals("T")) {
						tvnum_nonexonic++;
						if (!var.dbSNP.equals(".")) {
							knowntvnum_nonexonic++;
						} else
							noveltvnum_nonexonic++;
					}
					if (var.alt.equals("G")) {
						tinum_nonexonic++;
						if (!var.dbSNP.equals(".")) {
							knowntinum_nonexonic++;
						} else
							noveltinum_nonexonic++;
					}
				}
				if (var.ref.equals("C")) {
					if (var.alt.equals("A")) {
						tvnum_nonexonic++;
						if (!var.dbSNP.equals(".")) {
							knowntvnum_nonexonic++;
						} else
							noveltvnum_nonexonic++;
					}
					if (var.alt.equals("T")) {
						tinum_nonexonic++;
						if (!var.dbSNP.equals(".")) {
							knowntinum_nonexonic++;
						} else
							noveltinum_nonexonic++;
					}
					if (var.alt.equals("G")) {
						tvnum_nonexonic++;
						if (!var.dbSNP.equals(".")) {
							knowntvnum_nonexonic++;
						} else
							noveltvnum_nonexonic++;
					}
				}
				if (var.ref.equals("T")) {
					if (var.alt.equals("A")) {
						tvnum_nonexonic++;
						if (!var.dbSNP.equals(".")) {
							knowntvnum_nonexonic++;
						} else
							noveltvnum_nonexonic++;

					}
					if (var.alt.equals("C")) {
						tinum_nonexonic++;
						if (!var.dbSNP.equals(".")) {
							knowntinum_nonexonic++;
						} else
							noveltinum_nonexonic++;
					}
					if (var.alt.equals("G")) {
						tvnum_nonexonic++;
						if (!var.dbSNP.equals(".")) {
							knowntvnum_nonexonic++;
						} else
							noveltvnum_nonexonic++;
					}
				}
				if (var.ref.equals("G")) {
					if (var.alt.equals("T")) {
						tvnum_nonexonic++;
						if (!var.dbSNP.equals(".")) {
							knowntvnum_nonexonic++;
						} else
							noveltvnum_nonexonic++;
					}
					if (var.alt.equals("A")) {
						tinum_nonexonic++;
						if (!var.dbSNP.equals(".")) {
							knowntinum_nonexonic++;
						} else
							noveltinum_nonexonic++;
					}
					if (var.alt.equals("C")) {
						tvnum_nonexonic++;
						if (!var.dbSNP.equals(".")) {
							knowntvnum_nonexonic++;
						} else
							noveltvnum_nonexonic++;
					}
				}
			}
		}

		// Counts every SNV, including those with no Ti or Tv class. indel_evaluation divides by
		// this value, so it must be set first by a call on the same instance.
		sumSNP = known_exonic + known_nonexonic + novel_exonic + novel_nonexonic; // calculate sum of SNVs

		// calculate and print SNV stats for exonic region
		titvratio_exonic = (double) tinum_exonic / tvnum_exonic;
		// Ratios are kept unrounded for the false-positive estimate and truncated only when
		// printed. A Tv count of 0 makes a ratio Infinity, or NaN when the Ti count is also 0;
		// through the int cast these print as 2.147483647E7 and 0.0.
		knowntitv_exonic = (double) knowntinum_exonic / knowntvnum_exonic;
		noveltitv_exonic = (double) noveltinum_exonic / noveltvnum_exonic;
		command.out_summary.print("# of exonic SNV");
		command.out_summary.print("\t");
		command.out_summary.print("# of Ti exonic SNV");
		command.out_summary.print("\t");
		command.out_summary.print("# of Tv exonic SNV");
		command.out_summary.print("\t");
		command.out_summary.print("Ti/Tv ratio of exonic SNV");
		command.out_summary.print("\t");
		command.out_summary.println("False positive exonic SNV rate");
		command.out_summary.print(known_exonic + novel_exonic);
		command.out_summary.print("\t");
		command.out_summary.print(tinum_exonic);
		command.out_summary.print("\t");
		command.out_summary.print(tvnum_exonic);
		command.out_summary.print("\t");
		command.out_summary.print((int) (titvratio_exonic * 100) / 100.0);
		command.out_summary.print("\t");
		// Maps the Ti/Tv ratio linearly, so that 0.5 gives 1.0 and 3.0 gives 0.0; a ratio of 2.0
		// gives 1 - 1.5/2.5 = 0.4. Ratios above 3.0, including Infinity, would go negative and are
		// clamped to 0. Ratios below 0.5 give values above 1, which are left as they are.
		double falserate = 1 - (titvratio_exonic - 0.5) / 2.5;
		if (falserate < 0.0) {
			falserate = 0.0;
		}
		command.out_summary.println((int) (falserate * 100) / 100.0);
		command.out_summary.print("# of known exonic SNV");
		command.out_summary.print("\t");
		command.out_summary.print("# of known exonic Ti SNV");
		command.out_summary.print("\t");
		command.out_summary.print("# of known exonic Tv SNV");
		command.out_summary.print("\t");
		command.out_summary.println("known Ti/Tv ratio of exonic SNV");
		command.out_summary.print(known_exonic);
		command.out_summary.print("\t");
		command.out_summary.print(knowntinum_exonic);
		command.out_summary.print("\t");
		command.out_summary.print(knowntvnum_exonic);
		command.out_summary.print("\t");
		command.out_summary.println((int) (knowntitv_exonic * 100) / 100.0);
		command.out_summary.print("# of novel exonic SNV");
		command.out_summary.print("\t");
		command.out_summary.print("# of novel exonic Ti SNV");
		command.out_summary.print("\t");
		command.out_summary.print("# of novel exonic Tv SNV");
		command.out_summary.print("\t");
		command.out_summary.println("novel Ti/Tv ratio of exonic SNV");
		command.out_summary.print(novel_exonic);
		command.out_summary.print("\t");
		command.out_summary.print(noveltinum_exonic);
		command.out_summary.print("\t");
		command.out_summary.print(noveltvnum_exonic);
		command.out_summary.print("\t");
		command.out_summary.println((int) (noveltitv_exonic * 100) / 100.0);

		// calculate and print SNV stats for nonexonic region
		titvratio_nonexonic = (double) tinum_nonexonic / tvnum_nonexonic;
		knowntitv_nonexonic = (double) knowntinum_nonexonic / knowntvnum_nonexonic;
		noveltitv_nonexonic = (double) noveltinum_nonexonic / noveltvnum_nonexonic;
		command.out_summary.print("# of total nonexonic SNV");
		command.out_summary.print("\t");
		command.out_summary.print("# of Ti nonexonic SNV");
		command.out_summary.print("\t");
		command.out_summary.print("# of Tv nonexonic SNV");
		command.out_summary.print("\t");
		command.out_summary.print("Ti/Tv ratio of nonexonic SNV");
		command.out_summary.print("\t");
		command.out_summary.println("False positive nonexonic SNV rate");
		command.out_summary.print(known_nonexonic + novel_nonexonic);
		command.out_summary.print("\t");
		command.out_summary.print(tinum_nonexonic);
		command.out_summary.print("\t");
		command.out_summary.print(tvnum_nonexonic);
		command.out_summary.print("\t");
		command.out_summary.print((int) (titvratio_nonexonic * 100) / 100.0);
		command.out_summary.print("\t");
		// The nonexonic scale divides by 2.3, so the rate reaches 0 at a ratio of 2.8. It is
		// clamped at 0 from below, as the exonic rate is.
		double falserate_nonexonic = 1 - (titvratio_nonexonic - 0.5) / (2.3);
		if (falserate_nonexonic < 0.0) {
			falserate_nonexonic = 0.0;
		}
		command.out_summary.println((int) (falserate_nonexonic * 100) / 100.0);
		command.out_summary.print("# of known nonexonic SNV");
		command.out_summary.print("\t");
		command.out_summary.print("# of known nonexonic Ti SNV");
		command.out_summary.print("\t");
		command.out_summary.print("# of known nonexonic Tv SNV");
		command.out_summary.print("\t");
		command.out_summary.println("known Ti/Tv ratio of nonexonic SNV");
		command.out_summary.print(known_nonexonic);
		command.out_summary.print("\t");
		command.out_summary.print(knowntinum_nonexonic);
		command.out_summary.print("\t");
		command.out_summary.print(knowntvnum_nonexonic);
		command.out_summary.print("\t");
		command.out_summary.println((int) (knowntitv_nonexonic * 100) / 100.0);
		command.out_summary.print("# of novel nonexonic SNV");
		command.out_summary.print("\t");
		command.out_summary.print("# of novel nonexonic Ti SNV");
		command.out_summary.print("\t");
		command.out_summary.print("# of novel nonexonic Tv SNV");
		command.out_summary.print("\t");
		command.out_summary.println("# Ti/Tv ratio of nonexonic SNV");
		command.out_summary.print(novel_nonexonic);
		command.out_summary.print("\t");
		command.out_summary.print(noveltinum_nonexonic);
		command.out_summary.print("\t");
		command.out_summary.print(noveltvnum_nonexonic);
		command.out_summary.print("\t");
		command.out_summary.println((int) (noveltitv_nonexonic * 100) / 100.0);
	}

	/**
	 * Counts indels whose vartype is Deletion or Insertion, by region and by known (dbSNP not ".")
	 * or novel. It builds ten-bin length histograms for exonic variants from the ref/alt length
	 * difference, then prints the counts, the insertion-to-deletion ratio, the indel-to-SNV ratio
	 * that uses sumSNP, and both histograms.
	 */
	public void indel_evaluation(Hashtable<String, VarStructure> Totalvariant, Inputcommand command) {
		System.out.println("Analyzing indel quality...");// indicate the progress of performance measurements
		int numdel = 0; // number of deletions
		int numinsert = 0; // number of insertions
		int known_exonic = 0; // number of known indels in exonic region
		int novel_exonic = 0; // number of novel indels in exonic region
		int known_insert_exonic = 0; // number of known insertions in exonic region
		int known_del_exonic = 0; // number of known deletions in exonic region
		int novel_insert_exonic = 0; // number of novel insertions in exonic region
		int novel_del_exonic = 0; // number of novel deletions in exonic region
		int known_nonexonic = 0; // number of known indels in nonexonic region
		int novel_nonexonic = 0; // number of novel indels in nonexonic region
		int known_insert_nonexonic = 0; // number of known insertions in nonexonic region
		int known_del_nonexonic = 0; // number of known deletions in nonexonic region
		int novel_insert_nonexonic = 0; // number of novel insertions in nonexonic region
		int novel_del_nonexonic = 0; // number of novel deletions in nonexonic region

		// Ten bins: index i holds length i+1 for i from 0 to 8, and index 9 holds lengths of 10
		// and over. The same layout is used for insertions.
		int[] lengthdel_exonic = new int[10]; // length distribution of deletions
		int[] lengthinsert_exonic = new int[10]; // length distribution of insertions

		for (int i = 0; i < 10; i++) {
			lengthdel_exonic[i] = 0;
			lengthinsert_exonic[i] = 0;
		}

		Iterator it = Totalvariant.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			VarStructure var = Totalvariant.get(key);
			// The four branches are exclusive. numdel and numinsert count both regions, while the
			// known and novel counters are kept per region. Any other vartype, including SNV, adds
			// to none of them.
			if (var.vartype.equals("Deletion") && var.posinfo.equals("exonic")) {
				numdel++;
				if (!var.dbSNP.equals(".")) // check whether the variant is known or novel
				{
					known_exonic++;
					known_del_exonic++;
				} else {
					novel_exonic++;
					novel_del_exonic++;
				}

			} else if (var.vartype.equals("Deletion") && (!var.posinfo.equals("exonic"))) {
				numdel++;
				if (!var.dbSNP.equals(".")) // check whether the variant is known or novel
				{
					known_nonexonic++;
					known_del_nonexonic++;
				} else {
					novel_nonexonic++;
					novel_del_nonexonic++;
				}

			} else if (var.vartype.equals("Insertion") && var.posinfo.equals("exonic")) {
				numinsert++;
				if (!var.dbSNP.equals(".")) // check whether the variant is known or novel
				{
					known_exonic++;
					known_insert_exonic++;
				} else {
					novel_exonic++;
					novel_insert_exonic++;
				}

			} else if (var.vartype.equals("Insertion") && (!var.posinfo.equals("exonic"))) {
				numinsert++;
				if (!var.dbSNP.equals(".")) // check whether the variant is known or novel
				{
					known_nonexonic++;
					known_insert_nonexonic++;
				} else {
					novel_nonexonic++;
					novel_insert_nonexonic++;
				}
			}
			// The length difference is taken for every variant, whatever its vartype, and only
			// exonic ones are binned. Ref ACGT with alt A gives 3 and increments deletion bin 2
			// (3bp), ref A with alt ACG gives -2 and increments insertion bin 1 (2bp), and a
			// difference of 12 goes to bin 9. Equal lengths, as for an SNV, give 0 and are not
			// binned.
			int reflength = var.ref.length();
			int altlength = var.alt.length();
			int indel_length = reflength - altlength;// calculate the element for indel length distribution
			if (indel_length > 0 && var.posinfo.equals("exonic")) // deletion
			{
				if (Math.abs(indel_length) < 10 && Math.abs(indel_length) > 0)
					lengthdel_exonic[indel_length - 1]++;// record the deletion length
				else
					lengthdel_exonic[9]++;
			} else if (indel_length < 0 && var.posinfo.equals("exonic")) // insertion
			{
				if (Math.abs(indel_length) < 10 && Math.abs(indel_length) > 0)
					lengthinsert_exonic[Math.abs(indel_length) - 1]++;// record the insertion length
				else
					lengthinsert_exonic[9]++;
			}
		}

		// print out indel stats
		command.out_summary.print("# of indel");
		command.out_summary.print("\t");
		command.out_summary.print("# of deletion");
		command.out_summary.print("\t");
		command.out_summary.print("# of insertion");
		command.out_summary.print("\t");
		command.out_summary.print("ratio of insertion to deletion");
		command.out_summary.print("\t");
		command.out_summary.println("ratio of indel to SNV");
		// The total indel count covers both regions, unlike the per-region known and novel rows
		// that follow.
		command.out_summary.print(numdel + numinsert);
		command.out_summary.print("\t");
		command.out_summary.print(numdel);
		command.out_summary.print("\t");
		command.out_summary.print(numinsert);
		command.out_summary.print("\t");
		// Truncated to two decimals, so 30 insertions over 40 deletions gives 0.75. With no
		// deletions the quotient is Infinity, which the int cast clamps, or NaN when there are no
		// insertions either, which prints as 0.0.
		command.out_summary.print((int) ((double) numinsert / numdel * 100) / 100.0);
		command.out_summary.print("\t");
		// Uses sumSNP as set by SNP_evaluation. While it is still 0 the quotient is Infinity or
		// NaN before the int cast, so the printed value is 2.147483647E7 or 0.0.
		command.out_summary.println((int) ((double) (numdel + numinsert) / sumSNP * 100) / 100.0);
		command.out_summary.print("# of known exonic indel");
		command.out_summary.print("\t");
		command.out_summary.print("# of known exonic insertion");
		command.out_summary.print("\t");
		command.out_summary.print("# of known exonic deletion");
		command.out_summary.print("\t");
		command.out_summary.print("# of novel exonic indel");
		command.out_summary.print("\t");
		command.out_summary.print("# of novel exonic insertion");
		command.out_summary.print("\t");
		command.out_summary.println("# of novel exonic deletion");
		command.out_summary.print(known_exonic);
		command.out_summary.print("\t");
		command.out_summary.print(known_insert_exonic);
		command.out_summary.print("\t");
		command.out_summary.print(known_del_exonic);
		command.out_summary.print("\t");
		command.out_summary.print(novel_exonic);
		command.out_summary.print("\t");
		command.out_summary.print(novel_insert_exonic);
		command.out_summary.print("\t");
		command.out_summary.println(novel_del_exonic);
		command.out_summary.print("# of known nonexonic indel");
		command.out_summary.print("\t");
		command.out_summary.print("# of known nonexonic insertion");
		command.out_summary.print("\t");
		command.out_summary.print("# of known nonexonic deletion");
		command.out_summary.print("\t");
		command.out_summary.print("# of novel nonexonic indel");
		command.out_summary.print("\t");
		command.out_summary.print("# of novel nonexonic insertion");
		command.out_summary.print("\t");
		command.out_summary.println("# of novel nonexonic deletion");
		command.out_summary.print(known_nonexonic);
		command.out_summary.print("\t");
		command.out_summary.print(known_insert_nonexonic);
		command.out_summary.print("\t");
		command.out_summary.print(known_del_nonexonic);
		command.out_summary.print("\t");
		command.out_summary.print(novel_nonexonic);
		command.out_summary.print("\t");
		command.out_summary.print(novel_insert_nonexonic);
		command.out_summary.print("\t");
		command.out_summary.println(novel_del_nonexonic);
		// Only exonic lengths are printed, under the coding labels. Each count row ends with a tab
		// before its line break.
		command.out_summary.println("length distribution of coding deletion");
		command.out_summary.print("1bp");
		command.out_summary.print("\t");
		command.out_summary.print("2bp");
		command.out_summary.print("\t");
		command.out_summary.print("3bp");
		command.out_summary.print("\t");
		command.out_summary.print("4bp");
		command.out_summary.print("\t");
		command.out_summary.print("5bp");
		command.out_summary.print("\t");
		command.out_summary.print("6bp");
		command.out_summary.print("\t");
		command.out_summary.print("7bp");
		command.out_summary.print("\t");
		command.out_summary.print("8bp");
		command.out_summary.print("\t");
		command.out_summary.print("9bp");
		command.out_summary.print("\t");
		command.out_summary.println(">=10bp");
		for (int i = 0; i < 10; i++) {
			command.out_summary.print(lengthdel_exonic[i]);
			command.out_summary.print("\t");
		}
		command.out_summary.println();
		command.out_summary.println("length distribution of coding insertion");
		command.out_summary.print("1bp");
		command.out_summary.print("\t");
		command.out_summary.print("2bp");
		command.out_summary.print("\t");
		command.out_summary.print("3bp");
		command.out_summary.print("\t");
		command.out_summary.print("4bp");
		command.out_summary.print("\t");
		command.out_summary.print("5bp");
		command.out_summary.print("\t");
		command.out_summary.print("6bp");
		command.out_summary.print("\t");
		command.out_summary.print("7bp");
		command.out_summary.print("\t");
		command.out_summary.print("8bp");
		command.out_summary.print("\t");
		command.out_summary.print("9bp");
		command.out_summary.print("\t");
		command.out_summary.println(">=10bp");
		for (int i = 0; i < 10; i++) {
			command.out_summary.print(lengthinsert_exonic[i]);
			command.out_summary.print("\t");
		}
		command.out_summary.println();
	}

	/**
	 * Checks Mendelian consistency of one father-mother-child trio, whose sample positions come
	 * from command.trio. Only sites where all three are called count. Each site is tested against
	 * the genotypes the parents allow, separately for exonic and nonexonic SNVs and indels, and
	 * each group's count, violation count and violated proportion are printed.
	 */
	public void Error(Inputcommand command, Hashtable<String, VarStructure> Totalvariant) {
		int SNP_exonic = 0; // Number of exonic SNV without missing call in parent or child
		int SNP_nonexonic = 0; // Number of nonexonic SNV without missing call in parent or child
		int violateSNP_exonic = 0; // Number of violated exonic SNV
		int violateSNP_nonexonic = 0; // Number of violated nonexonic SNV
		double violateSNP_exonic_ratio = 0; // Violated exonic SNV proportion
		double violateSNP_nonexonic_ratio = 0; // Violated nonexonic SNV proportion
		int indel_exonic = 0; // Number of exonic indel without missing call in parent or child
		int indel_nonexonic = 0; // Number of nonexonic indel without missing call in parent or child
		int violateindel_exonic = 0; // Number of violated exonic indel
		int violateindel_nonexonic = 0; // Number of violated nonexonic indel
		double violateindel_exonic_ratio = 0; // Violated exonic indel proportion
		double violateindel_nonexonic_ratio = 0; // Violated nonexonic indel proportion

		// command.trio must hold three decimal strings; parseInt throws on anything else. They are
		// zero-based indexes into each variant's Genotype vector, so a variant with fewer samples
		// makes elementAt throw when it is reached.
		father = Integer.parseInt(command.trio[0]);
		mother = Integer.parseInt(command.trio[1]);
		child = Integer.parseInt(command.trio[2]);

		System.out.println("Start analyzing Mendelian error");
		Iterator it = Totalvariant.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			VarStructure var = Totalvariant.get(key);

			String Father_geno = var.Genotype.elementAt(father);
			String Mother_geno = var.Genotype.elementAt(mother);
			String Child_geno = var.Genotype.elementAt(child);

			// Only the exact string ./. counts as missing. A site where any of the three is
			// missing adds to no count, so every total below covers fully called sites only.
			if (Father_geno.equals("./.") || Mother_geno.equals("./.") || Child_geno.equals("./."))
				continue;
			// The eight tests cover every parent pair drawn from 0/0, 0/1 and 1/1 except 0/1 with
			// 0/1, where any child genotype is possible. Each test needs a different parent pair,
			// so one site adds at most 1. Father 1/1, mother 0/0, child 1/1 fails the required 0/1
			// and counts once, while father 0/1, mother 0/0, child 0/1 passes.
			if (var.vartype.equals("SNV") && (var.posinfo.equals("exonic"))) // SNV in exonic regions
			{
				SNP_exonic++;

				// Genotypes compare as exact strings. A child written 1/0 or 0|1 under parents 0/0
				// and 0/0 therefore counts as a violation, while a parent written that way matches
				// no test, so the site is counted but cannot be flagged.
				if (Father_geno.equals("0/0") && Mother_geno.equals("0/0") && !Child_geno.equals("0/0")) {
					violateSNP_exonic++;
				}
				if (Father_geno.equals("0/0") && Mother_geno.equals("0/1") && Child_geno.equals("1/1")) {
					violateSNP_exonic++;
				}
				if (Father_geno.equals("0/0") && Mother_geno.equals("1/1") && !Child_geno.equals("0/1")) {
					violateSNP_exonic++;
				}
				if (Father_geno.equals("1/1") && Mother_geno.equals("1/1") && !Child_geno.equals("1/1")) {
					violateSNP_exonic++;
				}
				if (Father_geno.equals("1/1") && Mother_geno.equals("0/0") && !Child_geno.equals("0/1")) {
					violateSNP_exonic++;
				}
				if (Father_geno.equals("1/1") && Mother_geno.equals("0/1") && Child_geno.equals("0/0")) {
					violateSNP_exonic++;
				}
				if (Father_geno.equals("0/1") && Mother_geno.equals("0/0") && Child_geno.equals("1/1")) {
					violateSNP_exonic++;
				}
				if (Father_geno.equals("0/1") && Mother_geno.equals("1/1") && Child_geno.equals("0/0")) {
					violateSNP_exonic++;
				}

			}

			// The same eight tests for SNVs outside the exonic group. The two SNV blocks are
			// exclusive through their posinfo tests.
			if (var.vartype.equals("SNV") && !(var.posinfo.equals("exonic"))) // SNV in nonexonic regions
			{
				SNP_nonexonic++;
				if (Father_geno.equals("0/0") && Mother_geno.equals("0/0") && !Child_geno.equals("0/0")) {
					violateSNP_nonexonic++;
				}
				if (Father_geno.equals("0/0") && Mother_geno.equals("0/1") && Child_geno.equals("1/1")) {
					violateSNP_nonexonic++;
				}
				if (Father_geno.equals("0/0") && Mother_geno.equals("1/1") && !Child_geno.equals("0/1")) {
					violateSNP_nonexonic++;
				}
				if (Father_geno.equals("1/1") && Mother_geno.equals("1/1") && !Child_geno.equals("1/1")) {
					violateSNP_nonexonic++;
				}
				if (Father_geno.equals("1/1") && Mother_geno.equals("0/0") && !Child_geno.equals("0/1")) {
					violateSNP_nonexonic++;
				}
				if (Father_geno.equals("1/1") && Mother_geno.equals("0/1") && Child_geno.equals("0/0")) {
					violateSNP_nonexonic++;
				}
				if (Father_geno.equals("0/1") && Mother_geno.equals("0/0") && Child_geno.equals("1/1")) {
					violateSNP_nonexonic++;
				}
				if (Father_geno.equals("0/1") && Mother_geno.equals("1/1") && Child_geno.equals("0/0")) {
					violateSNP_nonexonic++;
				}
			}

			// Insertions and deletions share one count per region. Variants of any other vartype
			// reach none of the four blocks and add to no total, even though they passed the
			// missing-call check.
			if ((var.vartype.equals("Deletion") | var.vartype.equals("Insertion")) && var.posinfo.equals("exonic")) // indel
																													// in
																													// exonic
																													// region
			{
				indel_exonic++;
				if (Father_geno.equals("0/0") && Mother_geno.equals("0/0") && !Child_geno.equals("0/0")) {
					violateindel_exonic++;
				}
				if (Father_geno.equals("0/0") && Mother_geno.equals("0/1") && Child_geno.equals("1/1")) {
					violateindel_exonic++;
				}
				if (Father_geno.equals("0/0") && Mother_geno.equals("1/1") && !Child_geno.equals("0/1")) {
					violateindel_exonic++;
				}
				if (Father_geno.equals("1/1") && Mother_geno.equals("1/1") && !Child_geno.equals("1/1")) {
					violateindel_exonic++;
				}
				if (Father_geno.equals("1/1") && Mother_geno.equals("0/0") && !Child_geno.equals("0/1")) {
					violateindel_exonic++;
				}
				if (Father_geno.equals("1/1") && Mother_geno.equals("0/1") && Child_geno.equals("0/0")) {
					violateindel_exonic++;
				}
				if (Father_geno.equals("0/1") && Mother_geno.equals("0/0") && Child_geno.equals("1/1")) {
					violateindel_exonic++;
				}
				if (Father_geno.equals("0/1") && Mother_geno.equals("1/1") && Child_geno.equals("0/0")) {
					violateindel_exonic++;
				}
			}
			if ((var.vartype.equals("Deletion") | var.vartype.equals("Insertion")) && !var.posinfo.equals("exonic")) // indel
																													// in
																													// nonexonic
																													// regions
			{
				indel_nonexonic++;
				if (Father_geno.equals("0/0") && Mother_geno.equals("0/0") && !Child_geno.equals("0/0")) {
					violateindel_nonexonic++;
				}
				if (Father_geno.equals("0/0") && Mother_geno.equals("0/1") && Child_geno.equals("1/1")) {
					violateindel_nonexonic++;
				}
				if (Father_geno.equals("0/0") && Mother_geno.equals("1/1") && !Child_geno.equals("0/1")) {
					violateindel_nonexonic++;
				}
				if (Father_geno.equals("1/1") && Mother_geno.equals("1/1") && !Child_geno.equals("1/1")) {
					violateindel_nonexonic++;
				}
				if (Father_geno.equals("1/1") && Mother_geno.equals("0/0") && !Child_geno.equals("0/1")) {
					violateindel_nonexonic++;
				}
				if (Father_geno.equals("1/1") && Mother_geno.equals("0/1") && Child_geno.equals("0/0")) {
					violateindel_nonexonic++;
				}
				if (Father_geno.equals("0/1") && Mother_geno.equals("0/0") && Child_geno.equals("1/1")) {
					violateindel_nonexonic++;
				}
				if (Father_geno.equals("0/1") && Mother_geno.equals("1/1") && Child_geno.equals("0/0")) {
					violateindel_nonexonic++;
				}
			}
		}
		// print out Mendelian error information
		command.out_summary.print("# of exonic SNV");
		command.out_summary.print("\t");
		command.out_summary.print("# of violated exonic SNV");
		command.out_summary.print("\t");
		command.out_summary.println("proportion of violated exonic SNV");
		command.out_summary.print(SNP_exonic);
		command.out_summary.print("\t");
		command.out_summary.print(violateSNP_exonic);
		command.out_summary.print("\t");
		// Truncated to two decimals, so 3 violations in 400 sites gives 0.0075 and prints as 0.0.
		// With no sites the division is NaN, and the int cast prints it as 0.0.
		violateSNP_exonic_ratio = (int) ((double) violateSNP_exonic / SNP_exonic * 100) / 100.0;
		command.out_summary.println(violateSNP_exonic_ratio);
		command.out_summary.print("# of nonexonic SNV");
		command.out_summary.print("\t");
		command.out_summary.print("# of violated nonexonic SNV");
		command.out_summary.print("\t");
		command.out_summary.println("proportion of violated nonexonic SNV");
		command.out_summary.print(SNP_nonexonic);
		command.out_summary.print("\t");
		command.out_summary.print(violateSNP_nonexonic);
		command.out_summary.print("\t");
		// Same truncation and the same 0.0 result for an empty group as the exonic proportion.
		violateSNP_nonexonic_ratio = (int) ((double) violateSNP_nonexonic / SNP_nonexonic * 100) / 100.0;
		command.out_summary.println(violateSNP_nonexonic_ratio);
		command.out_summary.print("# of exonic indel");
		command.out_summary.print("\t");
		command.out_summary.print("# of violated exonic indel");
		command.out_summary.print("\t");
		command.out_summary.println("proportion of violated exonic indel");
		command.out_summary.print(indel_exonic);
		command.out_summary.print("\t");
		command.out_summary.print(violateindel_exonic);
		command.out_summary.print("\t");
		// Indel proportions follow the same truncation, so small violation rates below 0.01 print
		// as 0.0.
		violateindel_exonic_ratio = (int) ((double) violateindel_exonic / indel_exonic * 100) / 100.0;
		command.out_summary.println(violateindel_exonic_ratio);
		command.out_summary.print("# of nonexonic indel");
		command.out_summary.print("\t");
		command.out_summary.print("# of violated nonexonic indel");
		command.out_summary.print("\t");
		command.out_summary.println("proportion of violated nonexonic indel");
		command.out_summary.print(indel_nonexonic);
		command.out_summary.print("\t");
		command.out_summary.print(violateindel_nonexonic);
		command.out_summary.print("\t");
		violateindel_nonexonic_ratio = (int) ((double) violateindel_nonexonic / indel_nonexonic * 100) / 100.0;
		command.out_summary.println(violateindel_nonexonic_ratio);
	}
}
