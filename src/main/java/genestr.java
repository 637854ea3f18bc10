import java.util.Vector;

/**
 * Storage of gene 
 */
class genestr {
	/**
	 * "AAA" marks a gene with no name assigned yet.
	 */
	String genename="AAA";//Gene name
	/**
	 * Holds indices of the individuals that carry a mutation in this gene.
	 */
	Vector<Integer> share_individual=new Vector<Integer>();//Individuals shared this mutation
}
