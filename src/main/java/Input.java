/*
 * Loads the program's input files into caller-supplied collections and into the shared
 * Inputcommand object. Each method opens its file into the reader field, parses it line by line,
 * and closes it at the end of the try block and again in finally. IOExceptions are printed, not
 * thrown, so the caller keeps whatever was filled before the failure. InputVCF and InputAnnotation
 * fill the same chr+"+"+pos keyed map with VarStructure records; InputVCF also stores the header
 * columns in command.label, and plink fills command.hash_result.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public class Input {
	/**
	 * Reassigned by each method before reading; the finally blocks close whichever reader the
	 * current call opened.
	 */
	public BufferedReader reader;

	/**
	 * Appends gene identifiers to candidate: with cand_custom set, every line of the user's file
	 * is added whole; otherwise the bundled Disease-GeneID table is searched for rows matching
	 * command.disease.
	 */
	public void candidategene(Inputcommand command,Vector<String> candidate) {
		System.out.println("Reading candidate gene file...");
		try {
			String tempString = null;
			if(command.cand_custom)
			{
				File file_read = new File(command.candidategenefile);
				reader = new BufferedReader(new FileReader(file_read));
				while((tempString = reader.readLine()) != null) {
					candidate.add(tempString);
				}
			}
			if(!command.cand_custom)
			{
				// Overwrites candidategenefile so later users of command see the bundled path that
				// was actually read.
				command.candidategenefile = command.resource+"/candidate_gene/Disease-GeneID.txt";
				File file_read = new File(command.candidategenefile);
				reader = new BufferedReader(new FileReader(file_read));
				while((tempString = reader.readLine()) != null) {
					// Rows are tab separated and the first field's part after its first colon is
					// compared with command.disease, e.g. "D1:asthma\t1234:IL13\t5678:ORMDL3" with
					// disease "asthma" adds "1234" and "5678".
					String []xx = tempString.split("\t");
					String []yy = xx[0].split(":");
					if(yy[1].equals(command.disease))
					{
						// Every matching row is used, so a gene listed in two matching rows is
						// added twice.
						for(int i = 1;i < xx.length;i++)
						{
							String []tt = xx[i].split(":");
							candidate.add(tt[0]);
						}
					}
				}
			}
			reader.close();
		}
		catch (IOException e) {
		    e.printStackTrace();
		} finally {
			if (reader != null) {
				try { reader.close(); } catch (IOException e1) { }
		    }
		}
	}
	
	/**
	 * Maps each SNP name, the second space-separated field of the population's tped file for
	 * chromosome chr, to the line text.
	 */
	public void InputPopulation(Hashtable<String, String> populationinfo,Inputcommand command,int chr) {
		System.out.println("Reading population file chr "+chr);
		try {
			String tempString = null;
			String filenameString = null;
			
			if(command.population.equals("ASI"))
			{
				filenameString = command.resource+"/hapmap/ASI/chr"+chr+".tped";
			}
			if(command.population.equals("CEU"))
			{
				filenameString = command.resource+"/hapmap/CEU/chr"+chr+".tped";
			}
			if(command.population.equals("YRI"))
			{
				filenameString = command.resource+"/hapmap/YRI/chr"+chr+".tped";
			}
			File file_read = new File(filenameString);
			reader = new BufferedReader(new FileReader(file_read));
			while((tempString = reader.readLine()) != null) {
				String []xx = tempString.split(" ");
				// The value is the line from its fifth character on; a later line with the same
				// name replaces the earlier entry.
				populationinfo.put(xx[1],tempString.substring(4, tempString.length()));
			}
			reader.close();
		}
		catch (IOException e) {
		    e.printStackTrace();
		} finally {
			if (reader != null) {
				try { reader.close(); } catch (IOException e1) { }
		    }
		}
	}
	
	/**
	 * Reads the comma-separated annotation file and keeps only variants whose quality, mapping
	 * quality and depth all reach the command cut-offs.
	 */
	public void InputAnnotation(Inputcommand command,Hashtable<String, VarStructure> Totalvariant) {
		System.out.println("Reading input annotated csv file...");
		try {
			String tempString = null;
			File file_read = new File(command.inputanno);
			reader = new BufferedReader(new FileReader(file_read));
			// Discards the header row before the data loop.
			tempString = reader.readLine();
			while((tempString = reader.readLine()) != null) {
				VarStructure var = new VarStructure();
				String []xx = tempString.split(",");
				// A "." marks a missing value and leaves 0, so with the default cut-offs of 10 a
				// missing quality or depth drops the row.
				double VQ = 0,MQ = 0,DP = 0;
				if(!xx[4].equals(".")){VQ = Double.parseDouble(xx[4]);}
				if(!xx[5].equals(".")){MQ = Double.parseDouble(xx[5]);}
				if(!xx[6].equals(".")){DP = Double.parseDouble(xx[6]);}
				if(VQ >= command.VQcut && MQ >= command.MQcut && DP >= command.DPcut)
				{
					var.chr = xx[0];var.pos = xx[1];var.ref = xx[2];var.alt = xx[3];var.VarQual = VQ;
					var.MapQual = MQ;var.DPTotal = DP;var.genename = xx[7];var.aaref = xx[8];var.aaalt = xx[9];
					var.aaMNP = xx[10];var.condonref = xx[11];var.condonalt = xx[12];
					var.posinfo = xx[13];var.func_pos = xx[14];var.dbSNP = xx[15];var.ESPea = xx[16];
					var.ESPaa = xx[17];var.ESPAll = xx[18];var.OkgASN = xx[19];var.OkgAMR = xx[20];
					var.OkgAFR = xx[21];var.OkgEUR = xx[22];var.OkgAll = xx[23];var.SIFT_score = xx[24];
					var.Polyphen2_HDIV_score = xx[25];var.Polyphen2_HVAR_score = xx[26];var.LRT_score = xx[27];
					var.MutationTaster_score = xx[28];var.GERP_NR = xx[29];var.GERP_RS = xx[30];var.phyloP = xx[31];
					var.conserveway_logOdds = xx[32];var.prospectr = xx[33];var.Predict_single = xx[34];
					var.Predict_indel = xx[35];
					// Type comes from allele lengths: ref "A" to alt "AT" is an Insertion, "AT" to
					// "A" a Deletion, equal lengths an SNV.
					if(var.ref.length() == var.alt.length()){var.vartype = "SNV";}
					else if(var.ref.length() > var.alt.length()){var.vartype = "Deletion";}
					else{var.vartype = "Insertion";}
					// Columns from 36 on are per-sample genotype:quality:depth fields, appended in
					// column order so index i in the three lists is the same sample.
					for(int i = 36;i < xx.length;i++)
					{
						String [] yy = xx[i].split(":");
						var.Genotype.add(yy[0]);var.GenoQual.add(yy[1]);var.Depth.add(yy[2]);
					}
					// Keyed by the chr and pos text as written in the file; a later row at the
					// same position replaces the earlier one.
					Totalvariant.put(xx[0]+"+"+xx[1], var);
				}
			}
			reader.close();
		}
		catch (IOException e) {
		    e.printStackTrace();
		} finally {
		    if (reader != null) {
		    	try { reader.close(); } catch (IOException e1) { }
		    }
		}
	}
	
	
	/**
	 * Skips meta lines up to the #CHROM header, stores the header columns in command.label, then
	 * builds one VarStructure per data line.
	 */
	public void InputVCF(Inputcommand command,Hashtable<String, VarStructure> Totalvariant) {
		System.out.println("Reading input vcf file...");
		try {
			String tempString = null;
			File file_read = new File(command.inputvcf);
			reader = new BufferedReader(new FileReader(file_read));
			tempString = reader.readLine();
			while(true)
			{
				if(tempString.substring(0, 6).equals("#CHROM"))
				{
					break;
				}
				tempString = reader.readLine();
			}
			
			// The pattern is an escaped tab, so fields split on tab characters.
			String []labelsep = tempString.split("\\\t");
			// Columns from index 9 are sample names; the sample loop below runs to
			// labelsep.length, so each kept line adds one entry per header sample.
			command.label = labelsep;
			
			while((tempString = reader.readLine()) != null) {
				VarStructure variant = new VarStructure();
				String []xx = tempString.split("\\\t");
				
				// FORMAT field order differs between files, so the GQ, GT and DP positions are
				// looked up per line; -1 means the key is absent. An absent key, or a sample field
				// that drops it from its end, stores "." instead ("./." for GT).
				String [] pos = xx[8].split(":");
				int indexGQ = -1,indexGT = -1,indexDP = -1;
				for(int kk = 0;kk < pos.length;kk++)
				{
					if(pos[kk].equals("GQ")){indexGQ = kk;}
					if(pos[kk].equals("GT")){indexGT = kk;}
					if(pos[kk].equals("DP")){indexDP = kk;}
				}
				// Lines on non-numeric chromosomes other than X/Y are skipped
				if(xx[0].contains("chr"))
				{
					// X and Y are stored as 23 and 24 so every kept chr is a numeric string.
					if((xx[0].equals("chrX")) | (xx[0].equals("chrx")))
					{
						variant.chr = "23";variant.pos = xx[1];
					}
					else if((xx[0].equals("chrY")) | (xx[0].equals("chry")))
					{
						variant.chr = "24";variant.pos = xx[1];
					}
					else
					{
						int numeric = 1;
						// "chr7" becomes "7"; a name such as "chrM" fails parseInt and continue
						// skips the line before anything is stored.
						try{Integer.parseInt(xx[0].substring(3, xx[0].length()));}catch(Exception e){numeric = 0;}
						if(numeric != 1)continue;
						variant.chr = xx[0].substring(3, xx[0].length());variant.pos = xx[1];
					}
				}
				else
				{
					if((xx[0].equals("X")) | (xx[0].equals("x")))
					{
						variant.chr = "23";variant.pos = xx[1];
					}
					else if((xx[0].equals("Y")) | (xx[0].equals("y")))
					{
						variant.chr = "24";variant.pos = xx[1];
					}
					else
					{
						int numeric = 1;
						try{Integer.parseInt(xx[0]);}catch(Exception e){numeric = 0;}
						if(numeric != 1)continue;
						variant.chr = xx[0];variant.pos = xx[1];
					}
				}
				// A QUAL of "." leaves VarQual at its default.
				variant.ref = xx[3];variant.alt = xx[4];if(!xx[5].equals(".")){variant.VarQual = Double.parseDouble(xx[5]);}
				String [] yy = xx[7].split(";");
				for(int i = 0;i < yy.length;i++)
				{
					// Only MQ= and DP= INFO entries are read, e.g. "DP=35" gives DPTotal 35; the
					// length test keeps substring(0, 3) in range and the value non-empty.
					if(yy[i].length()>3)
					{
						if(yy[i].substring(0, 3).equals("MQ="))
						{
							variant.MapQual = Double.parseDouble(yy[i].substring(3, yy[i].length()));
						}
						if(yy[i].substring(0, 3).equals("DP="))
						{
							variant.DPTotal = Integer.parseInt(yy[i].substring(3, yy[i].length()));
						}
					}
				}
				for(int t = 9;t < labelsep.length;t++)
				{
					// A sample field of exactly "./." stores the missing triple without splitting.
					if(!xx[t].equals("./."))
					{
						String []data = xx[t].split(":");
						if(indexGQ != -1 && indexGQ < data.length)variant.GenoQual.add(data[indexGQ]);
						else variant.GenoQual.add(".");
						if(indexGT != -1)variant.Genotype.add(data[indexGT]);
						if(indexGT == -1)variant.Genotype.add("./.");
						if(indexDP != -1 && indexDP < data.length)variant.Depth.add(data[indexDP]);
						else variant.Depth.add(".");
					}
					else
					{
						variant.GenoQual.add(".");variant.Genotype.add("./.");variant.Depth.add(".");
					}
				}
				// The map key is the stored chr and pos, so "chr7" at 100 and "7" at 100 both
				// give "7+100", and chrX gives "23+pos" as chr is stored as 23.
				Totalvariant.put(variant.chr+"+"+variant.pos, variant);
			}
			reader.close();
		}
		catch (IOException e) {
		    e.printStackTrace();
		} finally {
		    if (reader != null) {
		    	try { reader.close(); } catch (IOException e1) { }
		    }
		}
	}
	
	/**
	 * Reads a space-separated file into command.hash_result, keyed by fields 0 and 3 with fields 4
	 * and 5 joined without a separator, e.g. "1 rs1 0 1000 A G" gives key "1+1000" and value "AG".
	 */
	public void plink(Inputcommand command) {
		try {
			String tempString = null;
			File file_read = new File(command.plinkfile);
			reader = new BufferedReader(new FileReader(file_read));
			while((tempString = reader.readLine()) != null) {
				String []xx = tempString.split(" ");
				command.hash_result.put(xx[0]+"+"+xx[3], xx[4]+xx[5]);
			}
			reader.close();
		}
		catch (IOException e) {
		    e.printStackTrace();
		} finally {
		    if (reader != null) {
		    	try { reader.close(); } catch (IOException e1) { }
		    }
		}
	}
}
