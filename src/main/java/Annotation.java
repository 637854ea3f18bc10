/*
 * Annotates a table of variants, keyed by chromosome and position joined with "+" (such as
 * "1+12345"), against gene models and several tab-separated resource files found under
 * command.resource. anno_Pos_Gene labels each variant as exonic, splicing, UTR5, UTR3 or intronic.
 * It then rereads transcript sequences to build codons, translates them with determine_AA, and
 * marks SNPs Synonymous or nonSynonymous and indels Frameshift or Non-Frameshift. anno_dbNSFP
 * relies on those labels, since it copies scores only to nonSynonymous SNPs, and it also fills
 * indelhash, which indel_predict turns into one indel score per variant. The ESP6500, 1000 Genomes
 * and dbSNP methods copy frequency or ID columns onto variants found by the same key, each opening
 * its file into the shared reader field.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public class Annotation {
	/**
	 * Indel scores keyed by chromosome, position, ref and alt joined with "+", such as
	 * "1+500+A+AT". anno_dbNSFP only overwrites keys already present, and indel_predict reads them
	 * through each variant's Multiplechange keys.
	 */
	public Hashtable<String,Double> indelhash=new Hashtable<String,Double>();
	/**
	 * Shared by the resource-file methods: each opens its file into this field, and its finally
	 * block closes it again.
	 */
	public BufferedReader reader;
	/**
	 * Count of exonic hits in the first pass of anno_Pos_Gene, summed over all transcripts. The
	 * second pass stops once it has handled this many exonic variants.
	 */
	public int totalcoding=0;
	public Annotation(){
		
	}
	/**
	 * Maps a three-letter DNA codon, in either case, to its one-letter amino acid, or to "Stop" for
	 * TAA, TAG and TGA. Any other input, such as an N base or a length other than three, matches
	 * no branch and returns ".". The codons are all different, so mixing else-if and plain if
	 * gives the same result.
	 */
	public String determine_AA(String query){
		String AA=".";
		query=query.toUpperCase();
        if (query.equals("TTT")){AA="F";}
        else if (query.equals("TTC")){AA="F";}
        else if (query.equals("TTA")){AA="L";}
        else if (query.equals("TTG")){AA="L";}
        else if (query.equals("CTT")){AA="L";}
        else if (query.equals("CTC")){AA="L";}
        else if (query.equals("CTA")){AA="L";}
        else if (query.equals("CTG")){AA="L";}
        else if (query.equals("ATT")){AA="I";}
        else if (query.equals("ATC")){AA="I";}
        else if (query.equals("ATA")){AA="I";}
        else if (query.equals("ATG")){AA="M";}
        else if (query.equals("GTT")){AA="V";}
        else if (query.equals("GTC")){AA="V";}
        else if (query.equals("GTA")){AA="V";}
        else if (query.equals("GTG")){AA="V";}
        else if (query.equals("TCT")){AA="S";}
        else if (query.equals("TCC")){AA="S";}
        else if (query.equals("TCA")){AA="S";}
        else if (query.equals("TCG")){AA="S";}
        else if (query.equals("CCT")){AA="P";}
        else if (query.equals("CCC")){AA="P";}
        else if (query.equals("CCA")){AA="P";}
        else if (query.equals("CCG")){AA="P";}
        else if (query.equals("ACT")){AA="T";}
        else if (query.equals("ACC")){AA="T";}
        if (query.equals("ACA")){AA="T";}
        if (query.equals("ACG")){AA="T";}
        if (query.equals("GCT")){AA="A";}
        if (query.equals("GCC")){AA="A";}
        if (query.equals("GCA")){AA="A";}
        if (query.equals("GCG")){AA="A";}
        if (query.equals("TAT")){AA="Y";}
        if (query.equals("TAC")){AA="Y";}
        if (query.equals("TAA")){AA="Stop";}
        if (query.equals("TAG")){AA="Stop";}
        if (query.equals("CAT")){AA="H";}
        if (query.equals("CAC")){AA="H";}
        if (query.equals("CAA")){AA="Q";}
        if (query.equals("CAG")){AA="Q";}
        if (query.equals("AAT")){AA="N";}
        if (query.equals("AAC")){AA="N";}
        if (query.equals("AAA")){AA="K";}
        if (query.equals("AAG")){AA="K";}
        if (query.equals("GAT")){AA="D";}
        if (query.equals("GAC")){AA="D";}
        if (query.equals("GAA")){AA="E";}
        if (query.equals("GAG")){AA="E";}
        if (query.equals("TGT")){AA="C";}
        if (query.equals("TGC")){AA="C";}
        if (query.equals("TGA")){AA="Stop";}
        if (query.equals("TGG")){AA="W";}
        if (query.equals("CGT")){AA="R";}
        if (query.equals("CGC")){AA="R";}
        if (query.equals("CGA")){AA="R";}
        if (query.equals("CGG")){AA="R";}
        if (query.equals("AGT")){AA="S";}
        if (query.equals("AGC")){AA="S";}
        if (query.equals("AGA")){AA="R";}
        if (query.equals("AGG")){AA="R";}
        if (query.equals("GGT")){AA="G";}
        if (query.equals("GGC")){AA="G";}
        if (query.equals("GGA")){AA="G";}
        if (query.equals("GGG")){AA="G";}
        return AA;
	}
	/**
	 * Runs two passes. The first reads one transcript per gene-file line, labels variants by
	 * region and records the transcript name on exonic ones. The second reads the sequence file in
	 * three-line records and translates the exonic variants tied to each transcript.
	 */
	public void anno_Pos_Gene(Inputcommand command,Hashtable<String,VarStructure> Totalvariant){
		System.out.println("Gene annotation...");
		try{
		    File file_read_gene=new File(command.resource+"/Gene_mRNA/"+command.buildver+"_knownGene_new.txt");
		    File file_read_MRNA=new File(command.resource+"/Gene_mRNA/"+command.buildver+"_knowngenecode_new.txt");
		    BufferedReader reader_gene=new BufferedReader(new FileReader(file_read_gene));
		    BufferedReader reader_MRNA=new BufferedReader(new FileReader(file_read_MRNA));
		    String tempString=null;
		    String tempString_mrna=null;
		    while((tempString=reader_gene.readLine())!=null){
		    	// Columns used: 0 transcript name, 1 chromosome, 2 and 3 transcript bounds, 4 and
		    	// 5 coding bounds, 6 exon count, 7 and 8 comma-separated exon starts and ends, 9
		    	// gene name.
		    	String[] xx=tempString.split("\\\t");
		    	int start_transcript=Integer.parseInt(xx[2]);
		    	int end_transcript=Integer.parseInt(xx[3]);
		    	int start_code=Integer.parseInt(xx[4]);
		    	int end_code=Integer.parseInt(xx[5]);
		    	String start_exon[]=xx[7].split(",");
		    	String end_exon[]=xx[8].split(",");
		    	// The exon bounds as given, before any clipping to the coding bounds.
		    	String given_start[]=xx[7].split(",");
		    	String given_end[]=xx[8].split(",");
		    	// The first exon start and last exon end are replaced by the coding bounds, so
		    	// splice sites are added there only when the coding bounds equal the given exon
		    	// bounds.
		    	start_exon[0]=xx[4];
 	    		end_exon[Integer.parseInt(xx[6])-1]=xx[5];
 	    		Vector<String> splic_site=new Vector<String>();
		    	// The chromosome is the text after the first three characters, cut at any "_", so
		    	// "chr6_x" gives "6"; X and Y become 23 and 24 in the keys.
		    	int slashindex=xx[1].indexOf("_");
		    	String chr="Null";
		    	if(slashindex==-1){
	            	chr=xx[1].substring(3,xx[1].length());
	            	if(chr.equals("X")){chr="23";}
	            	if(chr.equals("Y")){chr="24";}
		    	}else{
		    		chr=xx[1].substring(3,slashindex);
		    		if(chr.equals("X")){chr="23";}
	            	if(chr.equals("Y")){chr="24";}
		    	}
	            // Clips each exon that holds the coding start or end to that bound, so exon 100 to
	            // 300 with coding start 150 becomes 150 to 300.
	            for(int i=0;i<Integer.parseInt(xx[6]);i++){
	        		if(start_code>=Integer.parseInt(start_exon[i]) && start_code<=Integer.parseInt(end_exon[i])){
	        			start_exon[i]=String.valueOf(start_code);
	        		}
	        		if(end_code>=Integer.parseInt(start_exon[i]) && end_code<=Integer.parseInt(end_exon[i])){
	        			end_exon[i]=String.valueOf(end_code);
	        		}
	        	}
	            //detect exonic region and splicing region.
	    		for(int i=0;i<Integer.parseInt(xx[6]);i++){
	    			// Only exons lying wholly inside the coding range after clipping count.
	    			// Positions start+1 through end are exonic, so exon 100 to 200 marks 101 to
	    			// 200. The transcript name is recorded so the second pass can find the
	    			// variant.
	    			if(start_code<=Integer.parseInt(start_exon[i]) && end_code>=Integer.parseInt(end_exon[i])){
	    				for(int j=Integer.parseInt(start_exon[i])+1;j<=Integer.parseInt(end_exon[i]);j++){
	    					String keynum=chr+"+"+String.valueOf(j);
	    					if(Totalvariant.containsKey(keynum)){
	    						VarStructure var=Totalvariant.get(keynum);
	    						var.genename=xx[9];
	    						var.posinfo="exonic";
	    						var.contigname.add(xx[0]);
	    						totalcoding++;
	    					}
	    				}
	    				// Two bases on each side of the exon become splice sites: start-1, start,
	    				// end+1 and end+2. For exon 100 to 200 that is 99, 100, 201 and 202. A
	    				// bound clipped to the coding start or end is no splice junction.
	    				if(start_exon[i].equals(given_start[i])){
	    				splic_site.add(String.valueOf(Integer.parseInt(start_exon[i])-1));
	    				splic_site.add(String.valueOf(Integer.parseInt(start_exon[i])));
	    				}
	    				if(end_exon[i].equals(given_end[i])){
	    				splic_site.add(String.valueOf(Integer.parseInt(end_exon[i])+1));
	                    splic_site.add(String.valueOf(Integer.parseInt(end_exon[i])+2));
	    				}
	                    
	    			}
	    		}
	    		//detect the UTR region;
	    		for(int i=start_transcript;i<=start_code;i++){
	    			String keynum=chr+"+"+String.valueOf(i);
	    			if(Totalvariant.containsKey(keynum)){
	    				VarStructure var=Totalvariant.get(keynum);
	    				if(!var.posinfo.equals("exonic") && !var.posinfo.equals("splicing")){
	    					var.genename=xx[9];
	    					var.posinfo="UTR5";
	    				}
	    			}
	    		}
	    		for(int i=end_code+1;i<end_transcript+1;i++){
	    			String keynum=chr+"+"+String.valueOf(i);
	    			if(Totalvariant.containsKey(keynum)){
	    				VarStructure var=Totalvariant.get(keynum);
	    				if(!var.posinfo.equals("exonic") && !var.posinfo.equals("splicing")){
	    					var.genename=xx[9];
	    					var.posinfo="UTR3";
	    				}
	    			}
	    		}
	    		//detect splicing site;
	    		for(int k=0;k<splic_site.size();k++){
	    			String candpos=chr+"+"+splic_site.elementAt(k);
	    			
	    			if(Totalvariant.containsKey(candpos)){
	    				VarStructure var=Totalvariant.get(candpos);
	    				if(!var.posinfo.equals("exonic")){
	    				var.genename=xx[9];
	    				var.posinfo="splicing";
	    				}
	    			}
	        	}
	    		
	    		//detect Intronic region
	    		for(int i=0;i<Integer.parseInt(xx[6])-1;i++){
	    			for(int j=Integer.parseInt(end_exon[i])+3;j<=Integer.parseInt(start_exon[i+1])-2;j++){
	    				String keynum=chr+"+"+String.valueOf(j);
	    				if(Totalvariant.containsKey(keynum)){
	    					VarStructure var=Totalvariant.get(keynum);
	    					var.genename=xx[9];
	    					var.posinfo="intronic";
	    				}
	    			}
	    			
	    		}
		    }
		    reader_gene.close();
		    // linemrna counts lines so each record is read as header, positions, then sequence.
		    int linemrna=0;
		    String contigname="CCC";
		    Vector<Integer> mRNA=null;
		    String chr=null;
		    String strand="+";
		    int finishanno=0;
		    while((tempString_mrna=reader_MRNA.readLine())!=null){
		    	// Stops once as many exonic variants have been handled as the first pass counted;
		    	// if it counted none, nothing is read.
		    	if(finishanno==totalcoding){break;}
		    	if(linemrna%3==0){
		    		// Header line: space-separated, with the transcript name first and then a
		    		// field that starts with the chromosome before a ":".
		    		String[] xx=tempString_mrna.split(" ");
		    		String[] yy=xx[1].split(":");
		    		chr=yy[0].substring(3,yy[0].length());
		    		contigname=xx[0];
		    	}
		    	if(linemrna%3==1){
		    		// Tab-separated genomic position of each sequence base, in transcript order. A
		    		// first position above the second marks the minus strand.
		    		String[] yy=tempString_mrna.split("\\\t");
		    		if(Integer.parseInt(yy[0])>Integer.parseInt(yy[1])){strand="-";}
		    		mRNA=new Vector<Integer>();
		    		for(int i=0;i<yy.length;i++){
		    			mRNA.add(Integer.parseInt(yy[i]));
		    		}
		    	}
		    	if(linemrna%3==2){
		    		// The sequence line is now in tempString_mrna, so transcript base k is
		    		// charAt(k), at genomic position mRNA.elementAt(k).
		    		for(String key : Totalvariant.keySet()){
		    			VarStructure var=Totalvariant.get(key);
		    			// Only variants that the first pass tied to this transcript, and that are
		    			// still exonic, are handled.
		    			if(var.contigname.contains(contigname)&& var.posinfo.equals("exonic")){
		    				finishanno++;
		    			  String altcodon_single=null;
		    			  String altcodon_MNP=null;
		    			  String refcondon=null;
		    			  // Index of the variant within the transcript. Its remainder by 3 gives
		    			  // its place in the codon, counting from the first sequence base.
		    			  int codepos=mRNA.indexOf(Integer.parseInt(var.pos));
		    			  //detect snp;
		    			  if(var.ref.length()==1 && var.alt.length()==1 && !var.func_pos.equals("nonSynonymous")){
		    				 
		    				  String condon_A=null;
		    				  String condon_B=null;
		    				  var.vartype="SNP";
		    				  String inputref=var.ref.toUpperCase();
		    				  String inputalt=var.alt.toUpperCase();
		    				  // On the minus strand the alleles are complemented to match the
		    				  // transcript sequence; bases other than A, C, G and T stay as they
		    				  // are.
		    				  if(strand.equals("-")){
		    					if(inputref.equals("A"))inputref="T";
		    					else if(inputref.equals("G"))inputref="C";
		    					else if(inputref.equals("T"))inputref="A";
		    					else if(inputref.equals("C"))inputref="G";
		    					
		    					if(inputalt.equals("A"))inputalt="T";
		    					else if(inputalt.equals("G"))inputalt="C";
		    					else if(inputalt.equals("T"))inputalt="A";
		    					else if(inputalt.equals("C"))inputalt="G";
		    				  }
		    			  // Case 0: the variant is the first codon base. Bases +1 and +2, in
		    			  // transcript order, come from the sequence, or from neighbouring
		    			  // variants when building the multi-base codon.
		    			  if(codepos%3==0){
			    			 String canpos_A=var.chr+"+"+String.valueOf(mRNA.elementAt(codepos+1));
			    			 String canpos_B=var.chr+"+"+String.valueOf(mRNA.elementAt(codepos+2));
			    			 // Example: sequence ATGGCC and a variant at index 3 with ref G and
			    			 // alt A give ref codon GCC (A) and alt codon ACC (T), so the SNP is
			    			 // nonSynonymous.
			    			 refcondon=inputref+tempString_mrna.charAt(codepos+1)+tempString_mrna.charAt(codepos+2);
			    			 altcodon_single=inputalt+tempString_mrna.charAt(codepos+1)+tempString_mrna.charAt(codepos+2);
			    			 var.condonref=refcondon;
			    			 var.condonalt=altcodon_single;
			    			 // A neighbour is looked up by its genomic position in the variant
			    			 // table. If a variant exists there, its alt allele (complemented on
			    			 // the minus strand) goes into the multi-base codon; otherwise the
			    			 // sequence base is used.
			    			 if(Totalvariant.containsKey(canpos_A)){condon_A=Totalvariant.get(canpos_A).alt.toUpperCase();
				    			if(strand.equals("-")){
				    			  if(condon_A.equals("A"))condon_A="T";
				    			  else if(condon_A.equals("G"))condon_A="C";
				    			  else if(condon_A.equals("T"))condon_A="A";
				    			  else if(condon_A.equals("C"))condon_A="G";
				    			}
			    			}else{condon_A=String.valueOf(tempString_mrna.charAt(codepos+1));}
			    			if(Totalvariant.containsKey(canpos_B)){condon_B=Totalvariant.get(canpos_B).alt.toUpperCase();
			    			  if(strand.equals("-")){
				    			  if(condon_B.equals("A"))condon_B="T";
				    			  else if(condon_B.equals("G"))condon_B="C";
				    			  else if(condon_B.equals("T"))condon_B="A";
				    			  else if(condon_B.equals("C"))condon_B="G";
				    			}
			    			}else{condon_B=String.valueOf(tempString_mrna.charAt(codepos+2));}
			    		
			    			altcodon_MNP=inputalt+condon_A+condon_B;
			    		}
			    		// Case 1: the variant is the middle base, so the bases just before and
			    		// after it complete the codon.
			    		if(codepos%3==1){
			    			 String canpos_A=var.chr+"+"+String.valueOf(mRNA.elementAt(codepos-1));
			    			 String canpos_B=var.chr+"+"+String.valueOf(mRNA.elementAt(codepos+1));
			    			 refcondon=String.valueOf(tempString_mrna.charAt(codepos-1))+inputref+String.valueOf(tempString_mrna.charAt(codepos+1));
			    			 altcodon_single=String.valueOf(tempString_mrna.charAt(codepos-1))+inputalt+String.valueOf(tempString_mrna.charAt(codepos+1));
			    			 var.condonref=refcondon;
			    			 var.condonalt=altcodon_single;
			    			 if(Totalvariant.containsKey(canpos_A)){condon_A=Totalvariant.get(canpos_A).alt.toUpperCase();
				    			if(strand.equals("-")){
				    			  if(condon_A.equals("A"))condon_A="T";
				    			  else if(condon_A.equals("G"))condon_A="C";
				    			  else if(condon_A.equals("T"))condon_A="A";
				    			  else if(condon_A.equals("C"))condon_A="G";
				    			}
			    			}else{condon_A=String.valueOf(tempString_mrna.charAt(codepos-1));}
			    			if(Totalvariant.containsKey(canpos_B)){condon_B=Totalvariant.get(canpos_B).alt.toUpperCase();
				    			if(strand.equals("-")){
				    			  if(condon_B.equals("A"))condon_B="T";
				    			  else if(condon_B.equals("G"))condon_B="C";
				    			  else if(condon_B.equals("T"))condon_B="A";
				    			  else if(condon_B.equals("C"))condon_B="G";
				    			}
			    			}else{condon_B=String.valueOf(tempString_mrna.charAt(codepos+1));}
			    		
			    			altcodon_MNP=condon_A+inputalt+condon_B;
		    		    }
			    		// Case 2: the variant is the last base, so the two bases before it
			    		// complete the codon.
			    		if(codepos%3==2){
			    		     String canpos_A=var.chr+"+"+String.valueOf(mRNA.elementAt(codepos-2));
			    			 String canpos_B=var.chr+"+"+String.valueOf(mRNA.elementAt(codepos-1));
			    			 refcondon=String.valueOf(tempString_mrna.charAt(codepos-2))+String.valueOf(tempString_mrna.charAt(codepos-1))+inputref;
			    			 altcodon_single=String.valueOf(tempString_mrna.charAt(codepos-2))+tempString_mrna.charAt(codepos-1)+inputalt;
			    			 var.condonref=refcondon;
			    			 var.condonalt=altcodon_single;
			    			 if(Totalvariant.containsKey(canpos_A)){condon_A=Totalvariant.get(canpos_A).alt.toUpperCase();
			    			   if(strand.equals("-")){
					    			  if(condon_A.equals("A"))condon_A="T";
					    			  else if(condon_A.equals("G"))condon_A="C";
					    			  else if(condon_A.equals("T"))condon_A="A";
					    			  else if(condon_A.equals("C"))condon_A="G";
					    			}
			    			 }else{condon_A=String.valueOf(tempString_mrna.charAt(codepos-2));}
			    			 if(Totalvariant.containsKey(canpos_B)){condon_B=Totalvariant.get(canpos_B).alt.toUpperCase();
				    			if(strand.equals("-")){
				    			  if(condon_B.equals("A"))condon_B="T";
				    			  else if(condon_B.equals("G"))condon_B="C";
				    			  else if(condon_B.equals("T"))condon_B="A";
				    			  else if(condon_B.equals("C"))condon_B="G";
				    			}
			    			 }else{condon_B=String.valueOf(tempString_mrna.charAt(codepos-1));}
			    			
			    			altcodon_MNP=condon_A+condon_B+inputalt;
			    		}
		    		 // aaMNP differs from aaalt only when a neighbouring codon base is itself a
		    		 // variant.
		    		 var.aaref=determine_AA(refcondon);
		    		 
		    		 var.aaalt=determine_AA(altcodon_single);
		    		 var.aaMNP=determine_AA(altcodon_MNP);
		    		 
		    		 // The effect is Synonymous only when the ref and single-alt amino acids are
		    		 // equal. A ref codon that does not translate leaves the effect unset.
		    		 if(var.aaref.equals(var.aaalt)&&!var.aaref.equals(".")){
		    			 var.func_pos="Synonymous";
		    		 }else if(!var.aaref.equals(".")){
		    			 var.func_pos="nonSynonymous";
		    		 }
		    	}
	    		    //detect insertion
		    	
		    	if(var.ref.length()<var.alt.length()&&!var.func_pos.equals("Frameshift")){
		    		System.out.println(var.chr+"+"+var.pos);
		    		var.vartype="Insertion";
		    		int acturallength=var.alt.length()-var.ref.length();
		    		// Appends one position per inserted base, each one past the current last, to
		    		// this transcript's position list. Later variants of the same transcript see
		    		// the longer list.
		    		for(int i=0;i<acturallength;i++){
		    			mRNA.add(mRNA.elementAt(mRNA.size()-1)+1);
		    		}
		    		// An insertion is Non-Frameshift when its length is a multiple of 3.
		    		// Otherwise it is Frameshift.
		    		if(acturallength%3==0){
		    			var.func_pos="Non-Frameshift";
		    		}else{
		    			var.func_pos="Frameshift";
		    		}
		    	}
		    	//detect deletion
		    	if(var.ref.length()>var.alt.length()&&!var.func_pos.equals("Frameshift")){
		    		var.vartype="Deletion";
		    		int acturallength=var.ref.length()-var.alt.length();
		    		// When the deletion runs past the transcript end, its length is recomputed
		    		// from the overhang. With 100 positions, codepos 97 and length 5, 100 is below
		    		// 103, so the length becomes 97+5+2-100 = 4, which gives Frameshift.
		    		if(mRNA.size()<codepos+acturallength+1){
		    			acturallength=codepos+acturallength+2-mRNA.size();
		    		}
		    		// A deletion is Non-Frameshift when its length is a multiple of 3.
		    		if(acturallength%3==0){
		    			var.func_pos="Non-Frameshift";
		    			continue;
		    		}else{
		    			var.func_pos="Frameshift";
		    		}
		    	}
		   }
		    		}
		    		// strand resets to forward for the next transcript
		    		strand="+";
		    	}
		    	linemrna++;
		    
		    }
		    reader_MRNA.close();
		   
		    
		   }catch(IOException e){
			   // An I/O error prints its trace; labels set before it stay as they are.
			   e.printStackTrace();
		   }finally{
			   if(reader!=null){
				   try{
					  reader.close();  
				   }catch(IOException e1){
					   
				   }
			   }
		   }
	}
	/**
	 * For each variant whose ref and alt lengths differ, counts the Multiplechange keys that have
	 * a score in indelhash and takes the highest score; Predict_indel is 1 minus that score raised
	 * to the count. Scores 0.4 and 0.7 give 1 - 0.7^2 = 0.51. With no match, 0^0 is 1 and the
	 * result is "0.0". Variants whose ref and alt have equal length keep their Predict_indel.
	 */
	public void indel_predict(Hashtable<String,VarStructure> Totalvariant){
		for(String key : Totalvariant.keySet()){
			VarStructure var=Totalvariant.get(key);
			double maxpredict=0.0;
			int tt=0;
			if(var.ref.length()!=var.alt.length()){
			   for(String keya : var.Multiplechange.keySet()){
				  if(indelhash.containsKey(keya)){
					  tt++;
					  if(indelhash.get(keya)>maxpredict){
						  maxpredict=indelhash.get(keya);
					  }
				  }
			   }
			   var.Predict_indel=String.valueOf(1-Math.pow(maxpredict,tt));
			}
		}
	}
	/**
	 * Reads dbNSFP rows keyed by chromosome (column 1) and position; the position column is 3 for
	 * hg19 and 2 otherwise.
	 */
	public void anno_dbNSFP(Inputcommand command,Hashtable<String,VarStructure> Totalvariant){
		System.out.println("dbNSFP annotation...");
		try{
		    File file_read=new File(command.resource+"/"+"dbNSFP_final.txt");
		    reader=new BufferedReader(new FileReader(file_read));
		    String tempString=null;
		    // Skips the header line.
		    tempString=reader.readLine();
		    int pos_hg=2;
		    if(command.buildver.equals("hg19")){pos_hg=3;}
		    while((tempString=reader.readLine())!=null){
		    	String[] xx=tempString.split("\\\t");
		    	String candpos=xx[1]+"+"+xx[pos_hg];
		    	String caninfo=xx[1]+"+"+xx[pos_hg]+"+"+xx[4]+"+"+xx[5];
		    	if(Totalvariant.containsKey(candpos)){
		    		VarStructure var=Totalvariant.get(candpos);
		    		// Scores go only to single-base variants whose ref and alt equal columns 4 and
		    		// 5 exactly and that anno_Pos_Gene marked nonSynonymous, so that method must
		    		// run first.
		    		if(var.ref.length()==1&&var.alt.length()==1 &&var.ref.equals(xx[4])&&var.alt.equals(xx[5]) && var.func_pos.equals("nonSynonymous")){
		    			var.SIFT_score=xx[8];
		    			var.Polyphen2_HDIV_score=xx[9];
		    			var.Polyphen2_HVAR_score=xx[10];
		    			var.LRT_score=xx[11];
		    			var.MutationTaster_score=xx[12];
		    			var.GERP_NR=xx[13];
		    			var.GERP_RS=xx[14];
		    			var.phyloP=xx[15];
		    			var.conserveway_logOdds=xx[16];
		    			var.prospectr=xx[17];
		    			var.Predict_single=xx[18];
		    		}
		    	}
		    	// When columns 6 and 7 are both filled, column 18 becomes the score of a matching
		    	// key already in indelhash; this method adds no new keys.
		    	if(indelhash.containsKey(caninfo) && !xx[6].equals(".") && !xx[7].equals(".")){
		    		indelhash.remove(caninfo);
		    		indelhash.put(caninfo,Double.parseDouble(xx[18]));
		    	}
		    }
		    reader.close();
		   }catch(IOException e){
			   e.printStackTrace();
		   }finally{
			   if(reader!=null){
				   try{
					  reader.close();  
				   }catch(IOException e1){
					   
				   }
			   }
		   }
	}
	public void anno_ESP6500(Inputcommand command,Hashtable<String,VarStructure> Totalvariant){
		System.out.println("ESP6500 annotation...");
		try{
		    File file_read=new File(command.resource+"/ESP6500"+"/"+command.buildver+"_esp6500"+".txt");
		    reader=new BufferedReader(new FileReader(file_read));
		    String tempString=null;
		    // Skips the header line.
		    tempString=reader.readLine();
		    while((tempString=reader.readLine())!=null){
		    	String[] xx=tempString.split("\\\t");
		    	// Matched by chromosome and position only, with no allele check, so any variant at
		    	// that position takes the row's values, and a later row for the same position
		    	// overwrites them.
		    	String candpos=xx[0]+"+"+xx[1];
		    	if(Totalvariant.containsKey(candpos)){
		    		VarStructure var=Totalvariant.get(candpos);
		    		var.ESPea=xx[6];
	    			var.ESPaa=xx[5];
	    			var.ESPAll=xx[7];
		    	}
		    }
		    reader.close();
		   }catch(IOException e){
			   e.printStackTrace();
		   }finally{
			   if(reader!=null){
				   try{
					  reader.close();  
				   }catch(IOException e1){
					   
				   }
			   }
		   }
	}
	public void anno_1000G(Inputcommand command,Hashtable<String,VarStructure> Totalvariant){
		System.out.println("1000 Genome annotation...");
		try{
		    File file_read=new File(command.resource+"/1000Genome"+"/"+"1000g_"+command.buildver+".txt");
		    reader=new BufferedReader(new FileReader(file_read));
		    String tempString=null;
		    // Skips the header line.
		    tempString=reader.readLine();
		    while((tempString=reader.readLine())!=null){
		    	String[] xx=tempString.split("\\\t");
		    	String candpos=xx[0]+"+"+xx[1];
		    	if(Totalvariant.containsKey(candpos)){
		    		VarStructure var=Totalvariant.get(candpos);
		    		// Frequencies are copied only when the variant's alt equals column 4 exactly,
		    		// case included.
		    		if(var.alt.equals(xx[4])){
		    		     var.OkgAll=xx[5];
		    		     var.OkgASN=xx[6];
		    		     var.OkgAMR=xx[7];
		    		     var.OkgAFR=xx[8];
		    		     var.OkgEUR=xx[9];
		    		}
		    	}
		    }
		    reader.close();
		   }catch(IOException e){
			   e.printStackTrace();
		   }finally{
			   if(reader!=null){
				   try{
					  reader.close();  
				   }catch(IOException e1){
					   
				   }
			   }
		   }
	}
	public void anno_dbSNP(Inputcommand command,Hashtable<String,VarStructure> Totalvariant){
		System.out.println("dbSNP annotation...");
		try{
		    File file_read=new File(command.resource+"/"+"dbsnp"+"/"+"dbsnp_132."+command.buildver+".txt");
		    reader=new BufferedReader(new FileReader(file_read));
		    String tempString=null;
		    // No header line is skipped here, so every line is matched.
		    while((tempString=reader.readLine())!=null){
		    	String[] xx=tempString.split("\\\t");
		    	String candpos=xx[0]+"+"+xx[1];
		    	if(Totalvariant.containsKey(candpos)){
		    		// Column 4 lists alleles separated by commas. The ID in column 2 is set when
		    		// any of them equals the variant's alt, and a later matching row replaces it.
		    		String[] yy=xx[4].split(",");
		    		VarStructure var=Totalvariant.get(candpos);
		    		for(int i=0;i<yy.length;i++){
		    			if(yy[i].equals(var.alt)){
		    				var.dbSNP=xx[2];
		    			    break;
		    			}
		    		}
		    	}
		    }
		    reader.close();
		   }catch(IOException e){
			   e.printStackTrace();
		   }finally{
			   if(reader!=null){
				   try{
					  reader.close();  
				   }catch(IOException e1){
					   
				   }
			   }
		   }
	}
}
