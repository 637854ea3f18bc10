/*
 * Carries run settings and shared results between the readers: input paths, filter cut-offs with
 * their defaults, and tables and labels filled while reading.
 */
import java.io.PrintWriter;
import java.util.Hashtable;

public class Inputcommand {
	public String inputvcf = null;
	public String inputanno = null;
	/**
	 * Set by InputVCF to the #CHROM header columns.
	 */
	public String[] label;
	public String resource = null;
	public String buildver = "hg19";
	public String outdir = "null";
	public PrintWriter out_summary;
	public PrintWriter out_region;
	public PrintWriter out_variant_genome;
	public PrintWriter out_variant_exome;
	public double propor_ind = 0.8;
	public double alle_freq_cut = 0.01;
	public String candidategenefile = null;
	public Boolean cand_custom = false;
	public double homo_cut = 1.0;
	public double IBD_cut = 1.0;
	public String pileupfile = null;
	public String plinkfile = null;
	/**
	 * The three cut-offs are compared with >= in InputAnnotation, so a value equal to the cut-off
	 * passes.
	 */
	public int DPcut = 10;
	public int VQcut = 10;
	public int MQcut = 10;
	public double priCut = 0.5;
	public String FunctionModule = null;
	public String PriModule = null;
	public String []trio = new String[0];
	public String disease = null;
	/**
	 * InputPopulation builds a path only for ASI, CEU or YRI.
	 */
	public String population = "CEU";
	/**
	 * Filled by plink with chr+"+"+position keys.
	 */
	public Hashtable<String, String> hash_result = new Hashtable<>();
}
