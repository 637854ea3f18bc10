import java.util.Hashtable;
import java.util.Vector;

/**
 * Simplified class for variant
 */
public class VarStructure {
	public String genename=".";//Gene ID
	/**
	 * Keyed by change text; more than one entry means the variant hits several transcripts.
	 */
	public Hashtable<String,Double> Multiplechange=new Hashtable<String,Double>();//See whether this gene holds multiple transcripts
	public String chr;//Chromosome information
	public String pos;//Position information
	public String ref;//Reference base
	/**
	 * Holds the contig names linked to this variant.
	 */
	public Vector<String> contigname=new Vector<String>();
	public String alt;//The selected alternative base
	public String aaref=".";//Amino acid change ref
	public String aaalt=".";//Amino acid change alt
	public String aaMNP=".";//Amino position of mutation hotspot;
	public String condonref=".";//codon change from
	public String condonalt=".";//codon change to
	/**
	 * "DDD" marks a type that has not been assigned yet.
	 */
	public String vartype="DDD";//variant type
	public double VarQual=0;//Quality score for variant quality
	public double MapQual=0;//Quality score for total mapping quality
	public double DPTotal=0;//Total sequencing depth
	/**
	 * Genotype, GenoQual and Depth hold one entry per sample, in input column order, so the same
	 * index means the same individual in all three.
	 */
	public Vector<String> Genotype=new Vector<String>();
	public Vector<String> GenoQual=new Vector<String>();
	public Vector<String> Depth=new Vector<String>();
	/**
	 * Variants start masked, so only those later unmasked are kept.
	 */
	public Boolean Mask=true;//Whether to mask this variant;
	public String dbSNP=".";//Whether this site was presented in dbSNP
	/**
	 * The position annotation defaults to intergenic until a gene position is matched.
	 */
	public String posinfo="intergenic";//The annotation of position information
	public String func_pos=".";//Further details of the position
	public String ESPea=".";//ESP information
	public String ESPaa=".";//ESP information
	public String ESPAll=".";//ESP All information
	public String OkgAll=".";//Frequency on ALL population
	public String OkgASN=".";//Frequency on ASN population
	public String OkgAMR=".";//Frequency on AMR population
	public String OkgAFR=".";//Frequency on AFR population
	public String OkgEUR=".";//Frequency on EUR population
	public String SIFT_score=".";//SIFT score from dbNSFP
	public String Polyphen2_HDIV_score=".";//Polyphen2 score from dbNSFP
	public String Polyphen2_HVAR_score=".";//Polyphen2 score from dbNSFP
	public String LRT_score=".";//LRT score from dbNSFP
	public String MutationTaster_score=".";//Mutation taster score from dbNSFP
	public String GERP_NR=".";//GERP score from dbNSFP
	public String GERP_RS=".";//GERP score from dbNSFP
	public String phyloP=".";//phyloP score from dbNSFP
	public String conserveway_logOdds=".";//Conservation by LogOdds
	public String Predict_single=".";//Prediction of SNP's pathogenic effect
	public String Predict_indel=".";//Prediction of indel's pathogenic effect
	public String prospectr=".";//Prediction of deleterious from ProSpectr
}
