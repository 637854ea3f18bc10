/*
 * Writes a table of annotated variants as two comma-separated files, one for the genome and one
 * for the exome, with rows ordered by chromosome and then position. variant_summary sorts the
 * Hashtable's entries once with getSortedHashtableByKey. It then walks that sorted array twice,
 * first for command.out_variant_genome and then for command.out_variant_exome, writing a header to
 * each before its rows. command.FunctionModule picks the row filter: "Anno" keeps every variant in
 * the genome file, while "Pri" drops masked, Synonymous and Non-Frameshift variants. The exome
 * file applies the same mode's rule and, on top of it, keeps only exonic or splicing positions.
 * Total depth is computed lazily into each VarStructure's DPTotal field, so a value filled in
 * during the genome pass can be printed as is during the exome pass.
 */
import java.util.Arrays;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

//sort the hash table entries by chromosome, then by position
public class Output
{
	/**
	 * Returns the table's entries as a new array ordered by each value's chr, then pos, both
	 * compared as integers; the keys play no part in the ordering. Arrays.sort on objects is
	 * stable, so entries with the same chr and pos keep the order in which the entry set produced
	 * them. An empty table gives an empty array. Example: chr "2" pos "150" sorts before chr "10"
	 * pos "5" because 2 < 10 numerically, whereas string order would put "10" first.
	 */
	public static Map.Entry[] getSortedHashtableByKey(Hashtable h) 
	{
		Set set = h.entrySet();
		// The array passed to toArray is already the right size, so it is filled and returned. The
		// cast is needed because the Set is raw. Sorting this array does not reorder the Hashtable
		// itself.
		Map.Entry[] entries =(Map.Entry[])set.toArray(new Map.Entry[set.size()]);
		// Orders entries by chromosome number, then by position, both parsed as integers. A
		// non-numeric chr or pos, such as "X", makes parseInt throw NumberFormatException and
		// aborts the whole sort. Only the VarStructure values are compared.
		Arrays.sort(entries, new Comparator() {
			// The comparator is raw, so compare receives Objects. Each argument is cast to
			// Map.Entry, and its value is cast to VarStructure. A value of any other type throws
			// ClassCastException in the middle of the sort.
			@SuppressWarnings("unchecked")
			public int compare(Object a, Object b) {
				VarStructure val1 =(VarStructure) ((Map.Entry) a).getValue();
				VarStructure val2 =(VarStructure) ((Map.Entry) b).getValue();

				// Chromosome decides the order first. The method returns 1 or -1 as soon as the
				// two chr numbers differ, so pos is parsed only for entries on the same
				// chromosome.
				if (Integer.parseInt(val1.chr) > Integer.parseInt(val2.chr)) {
					return 1;
				} else {
					if (Integer.parseInt(val1.chr) < Integer.parseInt(val2.chr)) {
						return -1;
					} else {
						// The positions are boxed and compared with Integer.compareTo, which gives
						// a negative, zero or positive result. Two entries at the same chr and pos
						// compare as 0 and keep their relative order.
						return Integer.valueOf(Integer.parseInt(val1.pos)).compareTo(
							Integer.parseInt(val2.pos));
					}
				}
			}
		}
		);
		// The caller receives the sorted snapshot. Each element still holds the same VarStructure
		// object as the table, so changes made through it are seen in the table too.
		return entries;
	}
	/*------------------------------------------------------------------------------------------
	*output the variant information
	*/
	public void variant_summary (Inputcommand command, Hashtable<String, VarStructure> Totalvariant)
	{
		// The method sorts once and reuses the same array for both output passes, so genome and
		// exome rows come out in the same chromosome/position order. A non-numeric chr or pos
		// throws during this sort, before any header is written.
		Map.Entry[] set=getSortedHashtableByKey(Totalvariant); //sort
		//print head
		command.out_variant_genome.print("chr");command.out_variant_genome.print(",");
		command.out_variant_genome.print("pos");command.out_variant_genome.print(",");
		command.out_variant_genome.print("ref");command.out_variant_genome.print(",");
		command.out_variant_genome.print("alt");command.out_variant_genome.print(",");
		command.out_variant_genome.print("VarQual");command.out_variant_genome.print(",");
		command.out_variant_genome.print("MapQual");command.out_variant_genome.print(",");
		command.out_variant_genome.print("TotalDepth");command.out_variant_genome.print(",");
		command.out_variant_genome.print("Genename");command.out_variant_genome.print(",");
		command.out_variant_genome.print("aaref");command.out_variant_genome.print(",");
		command.out_variant_genome.print("aaalt");command.out_variant_genome.print(",");
		command.out_variant_genome.print("aaMNP");command.out_variant_genome.print(",");
		command.out_variant_genome.print("condonref");command.out_variant_genome.print(",");
		command.out_variant_genome.print("condonalt");command.out_variant_genome.print(",");
		command.out_variant_genome.print("Pos_Anno");command.out_variant_genome.print(",");
		command.out_variant_genome.print("Fuc_Anno");command.out_variant_genome.print(",");
		command.out_variant_genome.print("dbSNP");command.out_variant_genome.print(",");
		
		command.out_variant_genome.print("ESPea");command.out_variant_genome.print(",");
		command.out_variant_genome.print("ESPaa");command.out_variant_genome.print(",");
		command.out_variant_genome.print("ESPAll");command.out_variant_genome.print(",");
		
		command.out_variant_genome.print("1Kg_ASN");command.out_variant_genome.print(",");
		command.out_variant_genome.print("1Kg_AMR");command.out_variant_genome.print(",");
		command.out_variant_genome.print("1Kg_AFR");command.out_variant_genome.print(",");
		command.out_variant_genome.print("1Kg_EUR");command.out_variant_genome.print(",");
		command.out_variant_genome.print("1Kg_All");command.out_variant_genome.print(",");
		
		
		command.out_variant_genome.print("SIFT");command.out_variant_genome.print(",");
		command.out_variant_genome.print("Polyphen2_HDIV");command.out_variant_genome.print(",");
		command.out_variant_genome.print("Polyphen2_HVAR");command.out_variant_genome.print(",");
		command.out_variant_genome.print("LRT");command.out_variant_genome.print(",");
		command.out_variant_genome.print("MutationTaster");command.out_variant_genome.print(",");
		command.out_variant_genome.print("GERP_NR");command.out_variant_genome.print(",");
		command.out_variant_genome.print("GERP_RS");command.out_variant_genome.print(",");  
		command.out_variant_genome.print("phyloP");command.out_variant_genome.print(",");
		command.out_variant_genome.print("conserve46way");command.out_variant_genome.print(",");
		
		command.out_variant_genome.print("Prospectr");command.out_variant_genome.print(",");
		command.out_variant_genome.print("Predict_SNP");command.out_variant_genome.print(",");
		command.out_variant_genome.print("Predict_Indel");command.out_variant_genome.print(",");
		// The last three names are joined with colons instead of commas. Each sample later prints
		// as one Genotype:GQ:Depth group, and the groups are separated by commas. Rows with one
		// sample therefore line up with the header, and each extra sample adds one more
		// comma-separated field.
		command.out_variant_genome.print("Genotype");command.out_variant_genome.print(":");
		command.out_variant_genome.print("GQ");command.out_variant_genome.print(":");
		command.out_variant_genome.println("Depth");
		
		// The first pass covers every sorted entry. Only rows that pass the mode's filter reach
		// the genome file.
		for(int i=0;i<set.length;i++)
		{
		
		// The cast is needed because the entry array is raw.
		VarStructure var=(VarStructure)set[i].getValue();
		
		//print all variant
		if (command.FunctionModule.equals("Anno"))
		{
			// "Anno" mode writes every variant with no filtering. FunctionModule is compared
			// exactly, so a value other than "Anno" or "Pri" writes no rows at all, and both files
			// get only their headers.
			command.out_variant_genome.print(var.chr);command.out_variant_genome.print(",");
			command.out_variant_genome.print(var.pos);command.out_variant_genome.print(",");
			command.out_variant_genome.print(var.ref);command.out_variant_genome.print(",");
			command.out_variant_genome.print(var.alt);command.out_variant_genome.print(",");
			command.out_variant_genome.print(var.VarQual);command.out_variant_genome.print(",");
			command.out_variant_genome.print(var.MapQual);command.out_variant_genome.print(",");
			
			// For the TotalDepth column, a DPTotal of 0 is treated as not yet computed. The
			// per-sample Depth strings are summed, skipping "." entries, and the sum is stored
			// back into var so a later pass can print it directly. Example: Depth ["12", ".", "8"]
			// gives 20. With no Depth entries the column shows ".". With only "." entries the sum
			// stays 0, 0 is printed, and any later pass computes it again.
			if(var.DPTotal==0)
			{
				if(var.Depth.size()>0)
				{
					for(int t=0;t<var.Depth.size();t++)
					{
						if (!var.Depth.elementAt(t).equals("."))
						{
							// parseInt throws NumberFormatException on any depth string that is
							// neither "." nor an integer, which stops the output partway through a
							// row.
							var.DPTotal=var.DPTotal+Integer.parseInt(var.Depth.elementAt(t));
						}
					}
					command.out_variant_genome.print(var.DPTotal);
				}
				else
					command.out_variant_genome.print(".");
			}
			else
				command.out_variant_genome.print(var.DPTotal);
			// This comma follows TotalDepth whichever branch printed the value, so the remaining
			// columns stay aligned.
			command.out_variant_genome.print(",");
			command.out_variant_genome.print(var.genename);command.out_variant_genome.print(",");
			command.out_variant_genome.print(var.aaref);command.out_variant_genome.print(",");
			command.out_variant_genome.print(var.aaalt);command.out_variant_genome.print(",");
			command.out_variant_genome.print(var.aaMNP);command.out_variant_genome.print(",");
			command.out_variant_genome.print(var.condonref);command.out_variant_genome.print(",");
			command.out_variant_genome.print(var.condonalt);command.out_variant_genome.print(",");
			command.out_variant_genome.print(var.posinfo);command.out_variant_genome.print(",");
			command.out_variant_genome.print(var.func_pos);command.out_variant_genome.print(",");
			command.out_variant_genome.print(var.dbSNP);command.out_variant_genome.print(",");
			
			command.out_variant_genome.print(var.ESPea);command.out_variant_genome.print(",");
			command.out_variant_genome.print(var.ESPaa);command.out_variant_genome.print(",");
			command.out_variant_genome.print(var.ESPAll);command.out_variant_genome.print(",");
						
			command.out_variant_genome.print(var.OkgASN);command.out_variant_genome.print(",");
			command.out_variant_genome.print(var.OkgAMR);command.out_variant_genome.print(",");
			command.out_variant_genome.print(var.OkgAFR);command.out_variant_genome.print(",");
			command.out_variant_genome.print(var.OkgEUR);command.out_variant_genome.print(",");
			command.out_variant_genome.print(var.OkgAll);command.out_variant_genome.print(",");
			
						
			command.out_variant_genome.print(var.SIFT_score);command.out_variant_genome.print(",");
			command.out_variant_genome.print(var.Polyphen2_HDIV_score);command.out_variant_genome.print(",");
			command.out_variant_genome.print(var.Polyphen2_HVAR_score);command.out_variant_genome.print(",");
			command.out_variant_genome.print(var.LRT_score);command.out_variant_genome.print(",");
			command.out_variant_genome.print(var.MutationTaster_score);command.out_variant_genome.print(",");
			command.out_variant_genome.print(var.GERP_NR);command.out_variant_genome.print(",");
			command.out_variant_genome.print(var.GERP_RS);command.out_variant_genome.print(",");
			command.out_variant_genome.print(var.phyloP);command.out_variant_genome.print(",");
			command.out_variant_genome.print(var.conserveway_logOdds);command.out_variant_genome.print(",");
			
			command.out_variant_genome.print(var.prospectr);command.out_variant_genome.print(",");
			command.out_variant_genome.print(var.Predict_single);command.out_variant_genome.print(",");
			command.out_variant_genome.print(var.Predict_indel);command.out_variant_genome.print(",");
			
			// Prints one Genotype:GQ:Depth group per sample, counting samples by Genotype's size.
			// GenoQual and Depth must hold at least as many elements, or elementAt throws
			// ArrayIndexOutOfBoundsException.
			for(int j=0;j<var.Genotype.size();j++)
			{
				command.out_variant_genome.print(var.Genotype.elementAt(j));command.out_variant_genome.print(":");//genotype
				command.out_variant_genome.print(var.GenoQual.elementAt(j));command.out_variant_genome.print(":");//GQ
				command.out_variant_genome.print(var.Depth.elementAt(j));//depth
				// The comma goes only between groups, not after the last one. With no samples, the
				// row ends with the comma printed after Predict_indel.
				if (j<(var.Genotype.size()-1))
					command.out_variant_genome.print(",");
			}
			// Ends the row. Each variant that passes the filter takes exactly one line.
			command.out_variant_genome.println();
		}
		//print genome variant without masking
		if (command.FunctionModule.equals("Pri"))
		{
			// "Pri" mode keeps a variant only if it is not masked and its func_pos is neither
			// "Synonymous" nor "Non-Frameshift". Both strings are matched exactly and
			// case-sensitively. The single | evaluates both equals calls, and the result is the
			// same as with ||.
			if ((!var.Mask) && (!(var.func_pos.equals("Synonymous")|var.func_pos.equals("Non-Frameshift"))))
			{
				// These fields match the "Anno" branch above one for one, so any change to the row
				// layout must be made in both branches as well as in the header.
				command.out_variant_genome.print(var.chr);command.out_variant_genome.print(",");
				command.out_variant_genome.print(var.pos);command.out_variant_genome.print(",");
				command.out_variant_genome.print(var.ref);command.out_variant_genome.print(",");
				command.out_variant_genome.print(var.alt);command.out_variant_genome.print(",");
				command.out_variant_genome.print(var.VarQual);command.out_variant_genome.print(",");
				command.out_variant_genome.print(var.MapQual);command.out_variant_genome.print(",");
				
				// Uses the same lazy depth total as the "Anno" branch. Here only variants that
				// pass the "Pri" filter get their DPTotal filled in.
				if(var.DPTotal==0)
				{
					if(var.Depth.size()>0)
					{
						for(int t=0;t<var.Depth.size();t++)
						{
							if (!var.Depth.elementAt(t).equals("."))
							{
								var.DPTotal=var.DPTotal+Integer.parseInt(var.Depth.elementAt(t));
							}
						}
						command.out_variant_genome.print(var.DPTotal);
					}
					else
						command.out_variant_genome.print(".");
				}
				else
				{
					command.out_variant_genome.print(var.DPTotal);
				}				
				command.out_variant_genome.print(",");
				command.out_variant_genome.print(var.genename);command.out_variant_genome.print(",");
				command.out_variant_genome.print(var.aaref);command.out_variant_genome.print(",");
				command.out_variant_genome.print(var.aaalt);command.out_variant_genome.print(",");
				command.out_variant_genome.print(var.aaMNP);command.out_variant_genome.print(",");
				command.out_variant_genome.print(var.condonref);command.out_variant_genome.print(",");
				command.out_variant_genome.print(var.condonalt);command.out_variant_genome.print(",");
				command.out_variant_genome.print(var.posinfo);command.out_variant_genome.print(",");
				command.out_variant_genome.print(var.func_pos);command.out_variant_genome.print(",");
				command.out_variant_genome.print(var.dbSNP);command.out_variant_genome.print(",");
				
				command.out_variant_genome.print(var.ESPea);command.out_variant_genome.print(",");
				command.out_variant_genome.print(var.ESPaa);command.out_variant_genome.print(",");
				command.out_variant_genome.print(var.ESPAll);command.out_variant_genome.print(",");
				
				command.out_variant_genome.print(var.OkgASN);command.out_variant_genome.print(",");
				command.out_variant_genome.print(var.OkgAMR);command.out_variant_genome.print(",");
				command.out_variant_genome.print(var.OkgAFR);command.out_variant_genome.print(",");
				command.out_variant_genome.print(var.OkgEUR);command.out_variant_genome.print(",");
				command.out_variant_genome.print(var.OkgAll);command.out_variant_genome.print(",");
				
				command.out_variant_genome.print(var.SIFT_score);command.out_variant_genome.print(",");
				command.out_variant_genome.print(var.Polyphen2_HDIV_score);command.out_variant_genome.print(",");
				command.out_variant_genome.print(var.Polyphen2_HVAR_score);command.out_variant_genome.print(",");
				command.out_variant_genome.print(var.LRT_score);command.out_variant_genome.print(",");
				command.out_variant_genome.print(var.MutationTaster_score);command.out_variant_genome.print(",");
				command.out_variant_genome.print(var.GERP_NR);command.out_variant_genome.print(",");
				command.out_variant_genome.print(var.GERP_RS);command.out_variant_genome.print(",");
				command.out_variant_genome.print(var.phyloP);command.out_variant_genome.print(",");
				command.out_variant_genome.print(var.conserveway_logOdds);command.out_variant_genome.print(",");
				
				command.out_variant_genome.print(var.prospectr);command.out_variant_genome.print(",");
				command.out_variant_genome.print(var.Predict_single);command.out_variant_genome.print(","); 
				command.out_variant_genome.print(var.Predict_indel);command.out_variant_genome.print(","); 
				// Prints the same per-sample Genotype:GQ:Depth groups as the "Anno" branch, with
				// commas only between groups.
				for(int j=0;j<var.Genotype.size();j++)
				{
					command.out_variant_genome.print(var.Genotype.elementAt(j));
                                     	command.out_variant_genome.print(":");
                                     	command.out_variant_genome.print(var.GenoQual.elementAt(j));
                                     	command.out_variant_genome.print(":");
                                     	command.out_variant_genome.print(var.Depth.elementAt(j));
					if (j<(var.Genotype.size()-1))
						command.out_variant_genome.print(",");
				}
				// Ends the "Pri" genome row. Filtered-out variants leave no line at all, not even
				// an empty one.
				command.out_variant_genome.println();
			}
		}
		
		}
		
		//head
		command.out_variant_exome.print("chr");command.out_variant_exome.print(",");
		// The exome header is written only after every genome row has been printed. It repeats the
		// genome header's columns exactly, so the two files share one layout.
		command.out_variant_exome.print("pos");command.out_variant_exome.print(",");
		command.out_variant_exome.print("ref");command.out_variant_exome.print(",");
		command.out_variant_exome.print("alt");command.out_variant_exome.print(",");
		command.out_variant_exome.print("VarQual");command.out_variant_exome.print(",");
		command.out_variant_exome.print("MapQual");command.out_variant_exome.print(",");
		command.out_variant_exome.print("TotalDepth");command.out_variant_exome.print(",");
		command.out_variant_exome.print("Genename");command.out_variant_exome.print(",");
		command.out_variant_exome.print("aaref");command.out_variant_exome.print(",");
		command.out_variant_exome.print("aaalt");command.out_variant_exome.print(",");
		command.out_variant_exome.print("aaMNP");command.out_variant_exome.print(",");
		command.out_variant_exome.print("condonref");command.out_variant_exome.print(",");
		command.out_variant_exome.print("condonalt");command.out_variant_exome.print(",");
		command.out_variant_exome.print("Pos_Anno");command.out_variant_exome.print(",");
		command.out_variant_exome.print("Fuc_Anno");command.out_variant_exome.print(",");
		command.out_variant_exome.print("dbSNP");command.out_variant_exome.print(",");
		
		command.out_variant_exome.print("ESPea");command.out_variant_exome.print(",");
		command.out_variant_exome.print("ESPaa");command.out_variant_exome.print(",");
		command.out_variant_exome.print("ESPAll");command.out_variant_exome.print(",");
		
		command.out_variant_exome.print("1Kg_ASN");command.out_variant_exome.print(",");
		command.out_variant_exome.print("1Kg_AMR");command.out_variant_exome.print(",");
		command.out_variant_exome.print("1Kg_AFR");command.out_variant_exome.print(",");
		command.out_variant_exome.print("1Kg_EUR");command.out_variant_exome.print(",");
		command.out_variant_exome.print("1Kg_All");command.out_variant_exome.print(",");
				
		command.out_variant_exome.print("SIFT");command.out_variant_exome.print(",");
		command.out_variant_exome.print("Polyphen2_HDIV");command.out_variant_exome.print(",");
		command.out_variant_exome.print("Polyphen2_HVAR");command.out_variant_exome.print(",");
		command.out_variant_exome.print("LRT");command.out_variant_exome.print(",");
		command.out_variant_exome.print("MutationTaster");command.out_variant_exome.print(",");
		command.out_variant_exome.print("GERP_NR");command.out_variant_exome.print(",");
		command.out_variant_exome.print("GERP_RS");command.out_variant_exome.print(",");
		command.out_variant_exome.print("phyloP");command.out_variant_exome.print(",");
		command.out_variant_exome.print("conserve46way");command.out_variant_exome.print(",");
		
		command.out_variant_exome.print("Prospectr");command.out_variant_exome.print(",");
		command.out_variant_exome.print("Predict_SNP");command.out_variant_exome.print(",");
		command.out_variant_exome.print("Predict_Indel");command.out_variant_exome.print(",");
		command.out_variant_exome.print("Genotype");command.out_variant_exome.print(":");
		command.out_variant_exome.print("GQ");command.out_variant_exome.print(":");
		command.out_variant_exome.println("Depth");
		// The second pass walks the same sorted array. Its condition adds to the genome condition
		// of the same mode, so the exome rows are a subset of the genome rows, in the same order.
		for(int i=0;i<set.length;i++)
		{
		VarStructure var=(VarStructure)set[i].getValue();
		
		// An "Anno" exome row needs posinfo to be exactly "exonic" or "splicing". Masking and
		// func_pos are not checked here, unlike the "Pri" branch below.
		if (command.FunctionModule.equals("Anno")&&(var.posinfo.equals("exonic")|var.posinfo.equals("splicing")))
		{
			command.out_variant_exome.print(var.chr);command.out_variant_exome.print(",");
			command.out_variant_exome.print(var.pos);command.out_variant_exome.print(",");
			command.out_variant_exome.print(var.ref);command.out_variant_exome.print(",");
			command.out_variant_exome.print(var.alt);command.out_variant_exome.print(",");
			command.out_variant_exome.print(var.VarQual);command.out_variant_exome.print(",");
			command.out_variant_exome.print(var.MapQual);command.out_variant_exome.print(",");
			
			// In "Anno" mode the genome pass has already summed Depth for every variant. A nonzero
			// DPTotal is therefore printed as cached, and the loop runs again only when the
			// earlier sum was 0.
			if(var.DPTotal==0)
			{
				if(var.Depth.size()>0)
				{
					for(int t=0;t<var.Depth.size();t++)
					{
						if (!var.Depth.elementAt(t).equals("."))
						{
							var.DPTotal=var.DPTotal+Integer.parseInt(var.Depth.elementAt(t));
						}
					}
					command.out_variant_exome.print(var.DPTotal);
				}
				else
					command.out_variant_exome.print(".");
			}
			else
				command.out_variant_exome.print(var.DPTotal);
			command.out_variant_exome.print(",");
			command.out_variant_exome.print(var.genename);command.out_variant_exome.print(",");
			command.out_variant_exome.print(var.aaref);command.out_variant_exome.print(",");
			command.out_variant_exome.print(var.aaalt);command.out_variant_exome.print(",");
			command.out_variant_exome.print(var.aaMNP);command.out_variant_exome.print(",");
			command.out_variant_exome.print(var.condonref);command.out_variant_exome.print(",");
			command.out_variant_exome.print(var.condonalt);command.out_variant_exome.print(",");
			command.out_variant_exome.print(var.posinfo);command.out_variant_exome.print(",");
			command.out_variant_exome.print(var.func_pos);command.out_variant_exome.print(",");
			command.out_variant_exome.print(var.dbSNP);command.out_variant_exome.print(",");
			
			command.out_variant_exome.print(var.ESPea);command.out_variant_exome.print(",");
			command.out_variant_exome.print(var.ESPaa);command.out_variant_exome.print(",");
			command.out_variant_exome.print(var.ESPAll);command.out_variant_exome.print(",");

			command.out_variant_exome.print(var.OkgASN);command.out_variant_exome.print(",");
			command.out_variant_exome.print(var.OkgAMR);command.out_variant_exome.print(",");
			command.out_variant_exome.print(var.OkgAFR);command.out_variant_exome.print(",");
			command.out_variant_exome.print(var.OkgEUR);command.out_variant_exome.print(",");
			command.out_variant_exome.print(var.OkgAll);command.out_variant_exome.print(",");
			
			command.out_variant_exome.print(var.SIFT_score);command.out_variant_exome.print(",");
			command.out_variant_exome.print(var.Polyphen2_HDIV_score);command.out_variant_exome.print(",");
			command.out_variant_exome.print(var.Polyphen2_HVAR_score);command.out_variant_exome.print(",");
			command.out_variant_exome.print(var.LRT_score);command.out_variant_exome.print(",");
			command.out_variant_exome.print(var.MutationTaster_score);command.out_variant_exome.print(",");
			command.out_variant_exome.print(var.GERP_NR);command.out_variant_exome.print(",");
			command.out_variant_exome.print(var.GERP_RS);command.out_variant_exome.print(",");
			command.out_variant_exome.print(var.phyloP);command.out_variant_exome.print(",");
			command.out_variant_exome.print(var.conserveway_logOdds);command.out_variant_exome.print(",");
			
			command.out_variant_exome.print(var.prospectr);command.out_variant_exome.print(",");
			command.out_variant_exome.print(var.Predict_single);command.out_variant_exome.print(",");
			command.out_variant_exome.print(var.Predict_indel);command.out_variant_exome.print(",");
			// Prints the per-sample groups, under the same length rule as the genome pass:
			// GenoQual and Depth must cover every Genotype index.
			for(int j=0;j<var.Genotype.size();j++)
			{
				command.out_variant_exome.print(var.Genotype.elementAt(j));command.out_variant_exome.print(":");
				command.out_variant_exome.print(var.GenoQual.elementAt(j));command.out_variant_exome.print(":");
				command.out_variant_exome.print(var.Depth.elementAt(j));
				if (j<(var.Genotype.size()-1))
					command.out_variant_exome.print(",");
			}
			// Ends the "Anno" exome row.
			command.out_variant_exome.println();
		}
		
		if (command.FunctionModule.equals("Pri"))
		{
			// A "Pri" exome row needs all three conditions: not masked, posinfo exactly "exonic"
			// or "splicing", and func_pos neither "Synonymous" nor "Non-Frameshift". Any row that
			// passes here also passed the "Pri" genome filter.
			if ((!var.Mask) && (var.posinfo.equals("exonic")|var.posinfo.equals("splicing"))&&(!(var.func_pos.equals("Synonymous")|var.func_pos.equals("Non-Frameshift"))))
			{
				command.out_variant_exome.print(var.chr);command.out_variant_exome.print(",");
				command.out_variant_exome.print(var.pos);command.out_variant_exome.print(",");
				command.out_variant_exome.print(var.ref);command.out_variant_exome.print(",");
				command.out_variant_exome.print(var.alt);command.out_variant_exome.print(",");
				command.out_variant_exome.print(var.VarQual);command.out_variant_exome.print(",");
				command.out_variant_exome.print(var.MapQual);command.out_variant_exome.print(",");
				
				// Every variant reaching this point already went through the "Pri" genome branch,
				// so its DPTotal was computed there. It is summed again only if that earlier total
				// came to 0.
				if(var.DPTotal==0)
				{
					if(var.Depth.size()>0)
					{
						for(int t=0;t<var.Depth.size();t++)
						{
							if (!var.Depth.elementAt(t).equals("."))
							{
								var.DPTotal=var.DPTotal+Integer.parseInt(var.Depth.elementAt(t));
							}
						}
						command.out_variant_exome.print(var.DPTotal);
					}
					else
						command.out_variant_exome.print(".");
				}
				else
				{
					command.out_variant_exome.print(var.DPTotal);
				}				
				command.out_variant_exome.print(",");
				command.out_variant_exome.print(var.genename);command.out_variant_exome.print(",");
				command.out_variant_exome.print(var.aaref);command.out_variant_exome.print(",");
				command.out_variant_exome.print(var.aaalt);command.out_variant_exome.print(",");
				command.out_variant_exome.print(var.aaMNP);command.out_variant_exome.print(",");
				command.out_variant_exome.print(var.condonref);command.out_variant_exome.print(",");
				command.out_variant_exome.print(var.condonalt);command.out_variant_exome.print(",");
				command.out_variant_exome.print(var.posinfo);command.out_variant_exome.print(",");
				command.out_variant_exome.print(var.func_pos);command.out_variant_exome.print(",");
				command.out_variant_exome.print(var.dbSNP);command.out_variant_exome.print(",");
				
				command.out_variant_exome.print(var.ESPea);command.out_variant_exome.print(",");
				command.out_variant_exome.print(var.ESPaa);command.out_variant_exome.print(",");
				command.out_variant_exome.print(var.ESPAll);command.out_variant_exome.print(",");

				command.out_variant_exome.print(var.OkgASN);command.out_variant_exome.print(",");
				command.out_variant_exome.print(var.OkgAMR);command.out_variant_exome.print(",");
				command.out_variant_exome.print(var.OkgAFR);command.out_variant_exome.print(",");
				command.out_variant_exome.print(var.OkgEUR);command.out_variant_exome.print(",");
				command.out_variant_exome.print(var.OkgAll);command.out_variant_exome.print(",");
				
				command.out_variant_exome.print(var.SIFT_score);command.out_variant_exome.print(",");
				command.out_variant_exome.print(var.Polyphen2_HDIV_score);command.out_variant_exome.print(",");
				command.out_variant_exome.print(var.Polyphen2_HVAR_score);command.out_variant_exome.print(",");
				command.out_variant_exome.print(var.LRT_score);command.out_variant_exome.print(",");
				command.out_variant_exome.print(var.MutationTaster_score);command.out_variant_exome.print(",");
				command.out_variant_exome.print(var.GERP_NR);command.out_variant_exome.print(",");
				command.out_variant_exome.print(var.GERP_RS);command.out_variant_exome.print(",");
				command.out_variant_exome.print(var.phyloP);command.out_variant_exome.print(",");
				command.out_variant_exome.print(var.conserveway_logOdds);command.out_variant_exome.print(",");
				
				command.out_variant_exome.print(var.prospectr);command.out_variant_exome.print(",");
				command.out_variant_exome.print(var.Predict_single);command.out_variant_exome.print(","); 
				command.out_variant_exome.print(var.Predict_indel);command.out_variant_exome.print(","); 
				// Prints the same per-sample groups as the other branches, with commas only
				// between groups.
				for(int j=0;j<var.Genotype.size();j++)
				{
					command.out_variant_exome.print(var.Genotype.elementAt(j));
                                     	command.out_variant_exome.print(":");
                                     	command.out_variant_exome.print(var.GenoQual.elementAt(j));
                                     	command.out_variant_exome.print(":");
                                     	command.out_variant_exome.print(var.Depth.elementAt(j));
					if (j<(var.Genotype.size()-1))
						command.out_variant_exome.print(",");
				}
				// Ends the "Pri" exome row. After this loop nothing more is written, and the
				// output streams are left open for the caller.
				command.out_variant_exome.println();
			}
		}
		
		}
		
	}
	
	
}
