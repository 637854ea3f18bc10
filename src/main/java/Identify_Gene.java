/*
 * Selects variants of interest in Totalvariant by setting their Mask flag to false, under six
 * models: a candidate gene list, stretches shared by two people (IBD), long homozygous stretches
 * of the first person (Homo), de novo calls in a trio, genes with two hits, and genes mutated in
 * enough individuals. Before unmasking, each method applies the same test. func_pos must be
 * neither "Synonymous" nor ".", OkgAll must be "." or at most alle_freq_cut, and the predictor
 * score chosen by ref and alt length must be present and at least priCut. Mask is only cleared
 * here, never set, so successive calls add up on the shared Totalvariant. IBD and Homo also find
 * and score regions on chromosomes 1 to 22, write a table to command.out_region, and then close
 * it.
 */
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class Identify_Gene
{
  /**
   * Loads the candidate gene names into a fresh Vector through Input.candidategene. It then
   * unmasks each variant whose genename is in that list and that passes the shared test. A variant
   * outside the list keeps its Mask as it was.
   */
  public void candidategene(Inputcommand command,Hashtable<String,VarStructure> Totalvariant)
  {
		Vector<String> candidate=new Vector<String>();
		Input input=new Input();
		 input.candidategene(command,candidate);
			//select the variants located in the known causing genes
		Iterator it=Totalvariant.keySet().iterator();
			// The Hashtable is walked in no fixed order, which does not matter here because each
			// variant is judged on its own.
			while(it.hasNext())
			{
				 String key=(String)it.next();
				 VarStructure var=Totalvariant.get(key);
				  if(candidate.contains(var.genename)&&
				    !var.func_pos.equals("Synonymous")&&//the positive variants should be non-synonymous
				    !var.func_pos.equals("."))//the positive variants should be non-synonymous
				   {
				    // A missing frequency (".") is treated like a rare one, so the score check
				    // runs for both, while a known OkgAll above alle_freq_cut skips the variant.
				    // Example: OkgAll "0.002" with alle_freq_cut 0.01, ref "A", alt "G",
				    // Predict_single "0.8" and priCut 0.5 unmasks the variant.
				    if(var.OkgAll.equals("."))
				    	{
				    	// Equal ref and alt lengths, such as a single-base change or a same-length
				    	// multi-base change, use Predict_single, and any length difference uses
				    	// Predict_indel. An equal-length variant whose Predict_single is "." is
				    	// left alone and never falls through to the indel score.
				    	if(var.ref.length()==var.alt.length()&&!var.Predict_single.equals("."))
				    		{
				    		 if(Double.parseDouble(var.Predict_single)>=command.priCut)
				    			  var.Mask=false;
				    		}
				    	else if(var.ref.length()!=var.alt.length()&&!var.Predict_indel.equals("."))
				    		{
				    		if(Double.parseDouble(var.Predict_indel)>=command.priCut)
				    	 		 var.Mask=false;
				    		}
				    	}
				    else if(Double.parseDouble(var.OkgAll)<=command.alle_freq_cut)
					      {
					  	     // This is the same score check as in the missing-frequency branch. It
					  	     // is reached only when OkgAll parses to at most alle_freq_cut, so
					  	     // 0.01 passes with a cut of 0.01 but 0.02 does not.
					  	     if(var.ref.length()==var.alt.length()&&!var.Predict_single.equals("."))
					  	      {
					  	       if(Double.parseDouble(var.Predict_single)>=command.priCut)
						  	      var.Mask=false;
					  	       }
					  	     else if(var.ref.length()!=var.alt.length()&&!var.Predict_indel.equals("."))
					  	      {
					  	        if(Double.parseDouble(var.Predict_indel)>=command.priCut)
						  	        var.Mask=false;
					  	      }
					      }
				   }
			}
  }	
	
  /**
   * Finds stretches on chromosomes 1 to 22 with no site where the two people are homozygous for
   * different common alleles. Each stretch of at least IBD_cut megabases is written with a score
   * summed from -log10 probabilities. Genotype must hold at least two entries.
   */
  public void IBD(Inputcommand command,Hashtable<String,VarStructure> Totalvariant)
  {

	// The header names five tab-separated columns, and each region row below fills them with chr,
	// start, end, length and the rounded score.
	command.out_region.print("chr");command.out_region.print("\t");
	command.out_region.print("start");command.out_region.print("\t");
	command.out_region.print("end");command.out_region.print("\t");
	command.out_region.print("length");command.out_region.print("\t");
	command.out_region.println("HAF");	
			
	  //find all nearby variants on the same chromosome

		Vector<String>[] violationsites=new Vector[22];
		// lastpos[k] holds the highest position seen on chromosome k+1, counting every variant
		// whatever its frequency. It becomes the far boundary of the last region.
		int[] lastpos=new int[22];
		for(int i=0;i<22;i++)
		{
			violationsites[i]=new Vector<String>();
			lastpos[i]=0;
		}    
		// Boundaries are appended in the order set delivers variants. The region step takes
		// differences of adjacent entries and stops scanning once chr exceeds the current
		// chromosome, so both rely on this order giving chromosomes ascending, with positions
		// ascending within each.
		Map.Entry[] set=Output.getSortedHashtableByKey(Totalvariant);
		 for(int i=0;i<set.length;i++)
		 {
		     VarStructure var=(VarStructure)set[i].getValue();
		     // Chromosome numbers map to indexes 0 to 21, and the next test skips any number above
		     // 22.
		     int chrom=Integer.parseInt(var.chr)-1;
		     if(chrom<=21)
		     {
			 // A violation site is one where one person is "0/0" and the other "1/1", at a common
			 // site, meaning OkgAll is known and at least alle_freq_cut. Because regions lie
			 // strictly between entries, no region spans such a site.
			 if(var.Genotype.elementAt(0).equals("0/0")&&var.Genotype.elementAt(1).equals("1/1")&&!var.OkgAll.equals(".")&&Double.parseDouble(var.OkgAll)>=command.alle_freq_cut)//extract all violation sites where the two persons are homozygous for different alleles
			 {
				  violationsites[chrom].add(var.pos);
			 }
          	 // This is the mirror case with the two people swapped; at most one of the two tests
          	 // can match a given site.
          	 if(var.Genotype.elementAt(1).equals("0/0")&&var.Genotype.elementAt(0).equals("1/1")&&!var.OkgAll.equals(".")&&Double.parseDouble(var.OkgAll)>=command.alle_freq_cut)//extract all violation sites where the two persons are homozygous for different alleles
				  {
					  violationsites[chrom].add(var.pos);
				  }
			  // When the list is still empty and the first common site is not a violation, pos-1
			  // is added as the opening boundary, so the stretch up to the first violation is
			  // measured too. Example: a first common site at 15000 gives the entry "14999", so a
			  // region can start at 15000.
			  if(violationsites[chrom].size()==0&&!var.OkgAll.equals(".")&&Double.parseDouble(var.OkgAll)>=command.alle_freq_cut)
			  {
				  violationsites[chrom].add(String.valueOf(Integer.parseInt(var.pos)-1));
			  }
			  if(Integer.parseInt(var.pos)>lastpos[chrom])
			  {
				  lastpos[chrom]=Integer.parseInt(var.pos);
			  }
		     }
		 }

	for(int i=0;i<22;i++)
	{
		// Each non-empty list is closed with lastpos+1, so the stretch after the last violation
		// can form a region ending at lastpos. The append is skipped only when the last entry
		// equals the chromosome number, "+", and lastpos joined as text.
		if(violationsites[i].size()!=0&&!violationsites[i].elementAt(violationsites[i].size()-1).equals((i+1)+"+"+lastpos[i]))
		{
			violationsites[i].add(String.valueOf(lastpos[i]+1));
		}
	}
	//find out the regions harboring 0 variants		
	Input input=new Input();
	for(int i=0;i<22;i++)
	{
		
	// Chromosomes with no common site have empty lists and produce no rows.
	if(violationsites[i].size()!=0)
	{
		Vector<IBDregion> passsites=new Vector<IBDregion>();
		Hashtable<String,String>  populationdata=new Hashtable<String,String> ();
		// populationdata is reloaded for each chromosome that has entries. The lookups below key
		// it by the variant's dbSNP value.
		input.InputPopulation(populationdata,command,i+1);
		// Each adjacent pair of entries bounds one candidate gap, so a list with fewer than two
		// entries yields none.
		for(int j=0;j<violationsites[i].size()-1;j++)
		{
			// Region boundaries sit strictly between two adjacent entries. With IBD_cut 1 and
			// entries 1000 and 1001000, the gap is 1000000 and just qualifies. start becomes 1001,
			// end becomes 1000999, and length becomes 999999.
			if(Integer.parseInt(violationsites[i].elementAt(j+1))-Integer.parseInt(violationsites[i].elementAt(j))>=command.IBD_cut*1E06)
			{
				int startpoint=0;
				IBDregion region=new IBDregion();
				region.chr=i+1;
				region.start=Integer.parseInt(violationsites[i].elementAt(j ))+1;
				region.end=Integer.parseInt(violationsites[i].elementAt(j+1))-1;
				region.length=region.end-region.start+1;
				// A new Calculation_IBD is created for each region, and its newhap field is read
				// right after each Allele_Freq or Transition_prob call. Together with lastsequence
				// and lastallele, which also start as null here, this makes each region's chain
				// begin afresh.
				Calculation_IBD ibd=new Calculation_IBD();
			    String lastsequence=null;
			    String lastallele=null;
				// Each region rescans set from the beginning. Variants on lower chromosomes fail
				// the equality test, and the loop breaks at the first variant on a higher
				// chromosome.
				for(int t=0;t<set.length;t++)
				{
				     VarStructure var=(VarStructure)set[t].getValue();
				     if(Integer.parseInt(var.chr)>i+1)
				      break;
					if(Integer.parseInt(var.chr)==i+1)
				  {
				  // Every in-region variant is unmasked by the shared test regardless of genotype;
				  // this is separate from the scoring step below.
				  if(Integer.parseInt(var.pos)>=region.start&&Integer.parseInt(var.pos)<=region.end&&!var.func_pos.equals("Synonymous")&&//the positive variants should be non-synonymous
					 !var.func_pos.equals("."))//the positive variants should be non-synonymous
					{
					 if(var.OkgAll.equals("."))
				       {
					   if(var.ref.length()==var.alt.length()&&!var.Predict_single.equals("."))
					  	{
					   	 if(Double.parseDouble(var.Predict_single)>=command.priCut)
						  			var.Mask=false;
					  	 }
					  else if(var.ref.length()!=var.alt.length()&&!var.Predict_indel.equals("."))
					    {
					    if(Double.parseDouble(var.Predict_indel)>=command.priCut)
						  		       var.Mask=false;
					      }
						 
					   }
					   else if(Double.parseDouble(var.OkgAll)<=command.alle_freq_cut)
						 {
						   if(var.ref.length()==var.alt.length()&&!var.Predict_single.equals("."))
						   {
						     if(Double.parseDouble(var.Predict_single)>=command.priCut)
						  			var.Mask=false;
						    }
						   else if(var.ref.length()!=var.alt.length()&&!var.Predict_indel.equals("."))
						    {
						      if(Double.parseDouble(var.Predict_indel)>=command.priCut)
						  		 var.Mask=false;
							    }
					   	}
					  }
					 
					  // Only sites where neither person's Genotype is "0/1" add to the score.
					  // startpoint counts scored sites, and a first site missing from
					  // populationdata is uncounted so that the next site starts the chain.
					  if(Integer.parseInt(var.pos)>=region.start&&Integer.parseInt(var.pos)<=region.end&&!var.Genotype.elementAt(0).equals("0/1")&&!var.Genotype.elementAt(1).equals("0/1"))
					  {
					  		startpoint=startpoint+1;
					 
					  	if(startpoint==1)
					  	{
					   			// The first scored site adds -log10 of its allele frequency from
					   			// Allele_Freq, so a frequency of 0.1 adds 1. lastallele then takes
					   			// the whole of newhap.
					   			if(populationdata.containsKey(var.dbSNP))
					   			{
					   				lastsequence=populationdata.get(var.dbSNP);
					   				region.P_value= region.P_value-Math.log10(ibd.Allele_Freq(var.alt,lastsequence));
					   				lastallele=ibd.newhap;
					   			}
					   			else
					   			 startpoint=startpoint-1;
					  	}
					  	else if(populationdata.containsKey(var.dbSNP))
					  	{
					   	 // Later sites add -log10 of a transition probability computed from the
					   	 // joined previous allele and this alt, the previous site's population
					   	 // string and this site's string. Example: a first frequency of 0.1 and
					   	 // then a transition of 0.01 give 1 + 2 = 3. A later site missing from
					   	 // populationdata is counted but adds nothing, and the chain continues
					   	 // from the last site found.
					   	 region.P_value=region.P_value-Math.log10(ibd.Transition_prob(lastallele+var.alt,lastsequence,populationdata.get(var.dbSNP)));
					  	 lastsequence=populationdata.get(var.dbSNP);
				  		 // After a transition, only the second character of newhap is kept as the
				  		 // next lastallele.
				  		 lastallele=ibd.newhap.substring(1,2);
					  	}
					  }
					  			   
				 }
			  }
				// A region is kept as soon as its gap qualifies, even if no site was scored. In
				// that case P_value keeps the value IBDregion starts with.
				passsites.add(region);
		     }//end if
		 }//end for all regions
	
	 for(int t=0;t<passsites.size();t++)
	 {
		 	command.out_region.print(passsites.elementAt(t).chr);command.out_region.print("\t");
		 	command.out_region.print(passsites.elementAt(t).start);command.out_region.print("\t");
		 	command.out_region.print(passsites.elementAt(t).end);command.out_region.print("\t");
		 	command.out_region.print(passsites.elementAt(t).length);command.out_region.print("\t");
		 // A zero probability makes log10 return negative infinity, which drives P_value to
		 // positive infinity, and that case prints a text note instead of a number. Otherwise
		 // Math.round prints the nearest whole number, so 12.6 prints 13.
		 if(String.valueOf(passsites.elementAt(t).P_value).equals("Infinity"))
		  command.out_region.println("Very large(may contains many known SNVs)");
	   	 if(!String.valueOf(passsites.elementAt(t).P_value).equals("Infinity"))
	   	  command.out_region.println(Math.round(passsites.elementAt(t).P_value));
	 }
	}
	}
	// Closing here ends the region output, so anything written to command.out_region after this
	// call goes to a closed stream.
	command.out_region.close();
	
  }
  
 //find the homozygous regions of the first person
  public void Homo(Inputcommand command,Hashtable<String,VarStructure> Totalvariant)
  {
	
	command.out_region.print("chr");command.out_region.print("\t");
	command.out_region.print("start");command.out_region.print("\t");
	command.out_region.print("end");command.out_region.print("\t");
	command.out_region.print("length");command.out_region.print("\t");
	command.out_region.println("HAF");	
			
	//find all nearby variants on the same chromosome
	Vector<String>[] heterosites=new Vector[22];
	// As in IBD, lastpos tracks the highest position of any variant on each chromosome.
	int[] lastpos=new int[22];
	for(int i=0;i<22;i++)
	{
		heterosites[i]=new Vector<String>();
		lastpos[i]=0;
	}
	 Map.Entry[] set=Output.getSortedHashtableByKey(Totalvariant);
	 for(int i=0;i<set.length;i++)
	 {
	     VarStructure var=(VarStructure)set[i].getValue();
	     int chrom=Integer.parseInt(var.chr)-1;
	     if(chrom<=21)
	     {
	    	 // A boundary here is any common site where the first person is "0/1". Only the first
	    	 // Genotype entry is read, so other people do not affect the regions. Without braces,
	    	 // the if governs only the add on the next line.
	    	 if(var.Genotype.elementAt(0).equals("0/1")&&!var.OkgAll.equals(".")&&Double.parseDouble(var.OkgAll)>=command.alle_freq_cut)//extract all sites where the first person is heterozygous
	    	  heterosites[chrom].add(var.pos);
	    	  // The seeding works as in IBD: if the first common site is not heterozygous in the
	    	  // first person, pos-1 becomes the opening boundary.
	    	  if(heterosites[chrom].size()==0&&!var.OkgAll.equals(".")&&Double.parseDouble(var.OkgAll)>=command.alle_freq_cut)
	    	  {
	    		  heterosites[chrom].add(String.valueOf(Integer.parseInt(var.pos)-1));
	    	  }
	    	  if(Integer.parseInt(var.pos)>lastpos[chrom])
	    	   lastpos[chrom]=Integer.parseInt(var.pos);
	     }
		
	 }
	 for(int i=0;i<22;i++)
	 {
		 // Each non-empty list is closed with lastpos+1, so the stretch after the last
		 // heterozygous site can form a region ending at the chromosome's highest position.
		 if(heterosites[i].size()!=0&&!heterosites[i].elementAt(heterosites[i].size()-1).equals(lastpos[i]))
		  heterosites[i].add(String.valueOf(lastpos[i]+1));
	 }
	//find out the regions harboring 0 variants		
	Input input=new Input();
		
		for(int i=0;i<22;i++)
		{		
			if(heterosites[i].size()!=0)
			{
			Vector<IBDregion> passsites=new Vector<IBDregion>();
			Hashtable<String,String>  populationdata=new Hashtable<String,String> ();
			input.InputPopulation(populationdata, command,i+1);
			for(int j=0;j<heterosites[i].size()-1;j++)
			{
			 // Example: with homo_cut 2 and entries 500000 and 2600000, the gap of 2100000 reaches
			 // 2000000. That gives start 500001, end 2599999 and length 2099999.
			 if(Integer.parseInt(heterosites[i].elementAt(j+1))-Integer.parseInt(heterosites[i].elementAt(j))>=command.homo_cut*1E06)
			 {
				int startpoint=0;
				IBDregion region=new IBDregion();
				region.chr=i+1;
				region.start=Integer.parseInt(heterosites[i].elementAt(j ))+1;
				region.end=Integer.parseInt(heterosites[i].elementAt(j+1))-1;
				region.length=region.end-region.start+1;
				Calculation_IBD ibd=new Calculation_IBD();
				String lastsequence=null;
				String lastallele=null;
				for(int t=0;t<set.length;t++)
				{
				     VarStructure var=(VarStructure)set[t].getValue();
				     
				    // As in IBD, set is rescanned for each region, and the loop stops at the first
				    // variant on a later chromosome.
				    if(Integer.parseInt(var.chr)>i+1)
					   break;
					 // region.start and region.end are the first and last positions inside the
					 // region; the boundary sites lie just outside it.
					 if(Integer.parseInt(var.chr)==i+1&&Integer.parseInt(var.pos)>=region.start&&Integer.parseInt(var.pos)<=region.end)
					 {
						// The unmask test is the same as in the other methods and applies to each
						// in-region variant with a non-synonymous func_pos.
						if(!var.func_pos.equals("Synonymous")&&//the positive variants should be non-synonymous
							!var.func_pos.equals("."))//the positive variants should be non-synonymous
							{
							 if(var.OkgAll.equals("."))
							      {
								      if(var.ref.length()==var.alt.length()&&!var.Predict_single.equals("."))
								      	{
								      	 if(Double.parseDouble(var.Predict_single)>=command.priCut)
									  	   var.Mask=false;
								      	}
								      else if(var.ref.length()!=var.alt.length()&&!var.Predict_indel.equals("."))
								      {
								      	if(Double.parseDouble(var.Predict_indel)>=command.priCut)
									  	   var.Mask=false;
								      	}
								  	  
							      }
							      else if(Double.parseDouble(var.OkgAll)<=command.alle_freq_cut)
								  {
								     if(var.ref.length()==var.alt.length()&&!var.Predict_single.equals("."))
							      	   {
								      	 if(Double.parseDouble(var.Predict_single)>=command.priCut)
									  	   var.Mask=false;
							      	   }
								     else if(var.ref.length()!=var.alt.length()&&!var.Predict_indel.equals("."))
								      {
								        if(Double.parseDouble(var.Predict_indel)>=command.priCut)
									  	 var.Mask=false;
								      }
								    }
								   
								  
							  }
					 	
							 // Unlike IBD, this counts every in-region variant, heterozygous genotypes
							 // included.
							 startpoint=startpoint+1;
							 if(startpoint==1)
							 {
							  // Scoring matches IBD: -log10 of the first known site's allele
							  // frequency, then -log10 of each transition probability. A first
							  // site absent from populationdata is uncounted, so the next site
							  // starts the chain.
							  if(populationdata.containsKey(var.dbSNP))
							  {
							  lastsequence=populationdata.get(var.dbSNP);
							  region.P_value= region.P_value-Math.log10(ibd.Allele_Freq(var.alt,lastsequence));
							  lastallele=ibd.newhap;
							  }
							  else
							  {
							    startpoint=startpoint-1;
							  }
							 }
							 else 
							 {
							 if(populationdata.containsKey(var.dbSNP))
							 {
							  // A later site missing from populationdata adds nothing, and
							  // lastsequence and lastallele stay at the last site that was found.
							  region.P_value=region.P_value-Math.log10(ibd.Transition_prob(lastallele+var.alt,lastsequence,populationdata.get(var.dbSNP)));
							  lastsequence=populationdata.get(var.dbSNP);
							  lastallele=ibd.newhap.substring(1,2);
							 }
							 }
							 
					  }
				
				}//end for
				// Each qualifying gap is kept, whether or not any site in it was scored.
				passsites.add(region);
			}//end if
			}//end for all regions
		
		 for(int mm=0;mm<passsites.size();mm++)
		 {
			 command.out_region.print(passsites.elementAt(mm).chr);command.out_region.print("\t");
			 command.out_region.print(passsites.elementAt(mm).start);command.out_region.print("\t");
			 command.out_region.print(passsites.elementAt(mm).end);command.out_region.print("\t");
			 command.out_region.print(passsites.elementAt(mm).length);command.out_region.print("\t");
			 // A P_value of positive infinity comes from a zero probability and is reported as
			 // text rather than rounded.
			 if(String.valueOf(passsites.elementAt(mm).P_value).equals("Infinity"))
				  command.out_region.println("Very large(may contains many known SNVs)");
			 if(!String.valueOf(passsites.elementAt(mm).P_value).equals("Infinity"))
			   command.out_region.println(Math.round(passsites.elementAt(mm).P_value));
			 
		 }
		}//end if
		}
		// out_region is closed here, as at the end of IBD.
		command.out_region.close();
  }
  
  //identify the de novo mutations of the child in a trio
  public void Denovo(Inputcommand command,Hashtable<String,VarStructure> Totalvariant)
  {
	  System.out.println("Analyzing De novo mutations...");
	  // trio holds three Genotype column indexes as text, in father, mother, child order, and each
	  // is parsed as an int.
	  int father=Integer.parseInt(command.trio[0]);
	  int mother=Integer.parseInt(command.trio[1]);
	  int child=Integer.parseInt(command.trio[2]);
	  Iterator it=Totalvariant.keySet().iterator();
	  while(it.hasNext())
		{
			 String key=(String)it.next();
			 VarStructure var=Totalvariant.get(key);
			 // A de novo candidate has both parents at "0/0" and any other child genotype string.
			 // It still needs the shared test to be unmasked. This method writes nothing to
			 // out_region.
			 if(var.Genotype.elementAt(father).equals("0/0")&&
					 var.Genotype.elementAt(mother).equals("0/0")&&
					 !var.Genotype.elementAt(child).equals("0/0")&&
					 !var.func_pos.equals("Synonymous")&&//the positive variants should be non-synonymous
					 !var.func_pos.equals("."))//the positive variants should be non-synonymous
					 {
					      if(var.OkgAll.equals("."))
					      {
						      if(var.ref.length()==var.alt.length()&&!var.Predict_single.equals("."))
						      	{
						      	 if(Double.parseDouble(var.Predict_single)>=command.priCut)
							  	   var.Mask=false;
						      	}
						      else if(var.ref.length()!=var.alt.length()&&!var.Predict_indel.equals("."))
						      {
						      	if(Double.parseDouble(var.Predict_indel)>=command.priCut)
							  	   var.Mask=false;
						      	}
						  	  
					      }
					      else if(Double.parseDouble(var.OkgAll)<=command.alle_freq_cut)
						  {
						     if(var.ref.length()==var.alt.length()&&!var.Predict_single.equals("."))
					      	   {
						      	 if(Double.parseDouble(var.Predict_single)>=command.priCut)
							  	   var.Mask=false;
					      	   }
						     else if(var.ref.length()!=var.alt.length()&&!var.Predict_indel.equals("."))
						      {
						        if(Double.parseDouble(var.Predict_indel)>=command.priCut)
							  	 var.Mask=false;
						      }
						    }
						   
						  
					  }
			 
		}
  }
  
  //extract the genes harboring double hit mutations
  
  public void Doublehit(Inputcommand command,Hashtable<String,VarStructure> Totalvariant)
  {
	//extract gene names
	  System.out.println("Analyzing the genes with double variants...");
	    // This collects distinct gene names other than ".", in first-seen order. A name's index in
	    // genename is also its slot in variant_appear.
	    Vector<String> genename =new Vector<String>();
		Iterator it=Totalvariant.keySet().iterator();
		while(it.hasNext())
		{
			 String key=(String)it.next();
			 VarStructure var=Totalvariant.get(key);
			 if(!var.genename.equals(".")&&
			  !genename.contains(var.genename))
			    genename.add(var.genename);
		}
		int num_gene=genename.size(); 

		//find all genes having at least 2 variants
		int[] variant_appear=new int [num_gene];
		for(int i=0;i<num_gene;i++)
			variant_appear[i]=0;
		Iterator it1=Totalvariant.keySet().iterator();
		while(it1.hasNext())
		{
			 String key=(String)it1.next();
			 VarStructure var=Totalvariant.get(key);
			 // indexOf returns -1 for a "." gene, and the count step skips such variants.
			 int posgene=genename.indexOf(var.genename);
			 // validate becomes 1 under the same test that unmasks variants elsewhere, but here it
			 // only feeds the per-gene count.
			 int validate=0;
			 if(!var.func_pos.equals("Synonymous")&&//the positive variants should be non-synonymous
			!var.func_pos.equals("."))//the positive variants should be non-synonymous
			{
			  if(var.OkgAll.equals("."))
			   {
				  if(var.ref.length()==var.alt.length()&&!var.Predict_single.equals("."))
				  {
				      if(Double.parseDouble(var.Predict_single)>=command.priCut)
				      validate=1;
			      }
				  else if(var.ref.length()!=var.alt.length()&&!var.Predict_indel.equals("."))
				  {
				        if(Double.parseDouble(var.Predict_indel)>=command.priCut)
			  	 	validate=1;
				  }
				}
			  else if(Double.parseDouble(var.OkgAll)<=command.alle_freq_cut)
				  {
				     if(var.ref.length()==var.alt.length()&&!var.Predict_single.equals("."))
			      	   {
				      	 if(Double.parseDouble(var.Predict_single)>=command.priCut)
					  	   validate=1;
			      	   }
				     else if(var.ref.length()!=var.alt.length()&&!var.Predict_indel.equals("."))
				      {
				        if(Double.parseDouble(var.Predict_indel)>=command.priCut)
					  	 validate=1;
				      }
				    }
				   
				  }
				 // Only the first person's genotype is read: "1/1" adds 2, and any other genotype
				 // adds 1. Example: one qualifying "1/1" variant gives 2, and two qualifying "0/1"
				 // variants give 1 + 1 = 2, so both reach the cut of 2 below.
				 if(posgene>-1&&validate==1)
					   { if(var.Genotype.elementAt(0).equals("1/1"))
				          variant_appear[posgene]=variant_appear[posgene]+2;
					   else variant_appear[posgene]=variant_appear[posgene]+1;
				       }
				
			}
			    
			// geneselect maps each gene with a count of at least 2 to that count, and only its
			// keys are used afterward.
			Hashtable<String,Integer>   geneselect=new Hashtable<String,Integer> (); 
			for(int i=0;i<num_gene;i++)
			{
				if(variant_appear[i]>=2)
				  geneselect.put(genename.elementAt(i),variant_appear[i]);
			}
	     	  Iterator it2=Totalvariant.keySet().iterator();
			   	 while(it2.hasNext())
			   	  {
			   	   String key=(String)it2.next();
			       VarStructure var=Totalvariant.get(key);
			 // Each qualifying variant in a selected gene is unmasked, including a variant that on
			 // its own contributed only 1 to the count.
			 if(geneselect.containsKey(var.genename)&&!var.func_pos.equals("Synonymous")&&//the positive variants should be non-synonymous
					 !var.func_pos.equals("."))//the positive variants should be non-synonymous
					 {
					    if(var.OkgAll.equals("."))
					      {
						      if(var.ref.length()==var.alt.length()&&!var.Predict_single.equals("."))
						      	{
						      	 if(Double.parseDouble(var.Predict_single)>=command.priCut)
							  	   var.Mask=false;
						      	}
						      else if(var.ref.length()!=var.alt.length()&&!var.Predict_indel.equals("."))
						      {
						      	if(Double.parseDouble(var.Predict_indel)>=command.priCut)
							  	   var.Mask=false;
						      	}
						  	  
					      }
					      else if(Double.parseDouble(var.OkgAll)<=command.alle_freq_cut)
						  {
						     if(var.ref.length()==var.alt.length()&&!var.Predict_single.equals("."))
					      	   {
						      	 if(Double.parseDouble(var.Predict_single)>=command.priCut)
							  	   var.Mask=false;
					      	   }
						     else if(var.ref.length()!=var.alt.length()&&!var.Predict_indel.equals("."))
						      {
						        if(Double.parseDouble(var.Predict_indel)>=command.priCut)
							  	 var.Mask=false;
						      }
						    }
						   
						  
					  }
			 
		}
  }
  
  //keep the genes mutated in a sufficient proportion of the individuals
  
  public void Mutationburden(Inputcommand command,Hashtable<String,VarStructure> Totalvariant)
  {
      System.out.println("Analyzing Overlap mutated genes...");
     //collect the mutated genes
      
      Vector<String> genename =new Vector<String>();
      // gene holds one genestr per name, in the same order as genename, so posgene indexes both
      // lists.
      Vector<genestr> gene=new Vector<genestr>();
      Iterator it=Totalvariant.keySet().iterator();
		while(it.hasNext())
		{
			 String key=(String)it.next();
			 VarStructure var=Totalvariant.get(key);
			 if(!var.genename.equals(".")&&
			  !genename.contains(var.genename))
			  {
			    genename.add(var.genename);
				
			     genestr  geneimport=new genestr();
			     geneimport.genename=var.genename;
			     gene.add(geneimport);
			   }
		}
		int num_gene=genename.size(); 
		int totalind=1;
		Iterator it1=Totalvariant.keySet().iterator();
		while(it1.hasNext())
		{
			 String key=(String)it1.next();
			 VarStructure var=Totalvariant.get(key);
			 int posgene=genename.indexOf(var.genename);
			 int validate=0;
			 
			 // totalind ends as the Genotype size of the last variant visited. If every variant
			 // carries the same number of individuals, that is the cohort size; with no variants
			 // it stays 1.
			 totalind= var.Genotype.size();
			 if(!var.func_pos.equals("Synonymous")&&//the positive variants should be non-synonymous
			!var.func_pos.equals("."))//the positive variants should be non-synonymous
			{
			  if(var.OkgAll.equals("."))
			   {
				  if(var.ref.length()==var.alt.length()&&!var.Predict_single.equals("."))
				  {
				      if(Double.parseDouble(var.Predict_single)>=command.priCut)
				      validate=1;
			      }
				  else if(var.ref.length()!=var.alt.length()&&!var.Predict_indel.equals("."))
				  {
				        if(Double.parseDouble(var.Predict_indel)>=command.priCut)
			  	    validate=1;
				  }
				}
			  else if(Double.parseDouble(var.OkgAll)<=command.alle_freq_cut)
				  {
				     if(var.ref.length()==var.alt.length()&&!var.Predict_single.equals("."))
			      	   {
				      	 if(Double.parseDouble(var.Predict_single)>=command.priCut)
					  	   validate=1;
			      	   }
				     else if(var.ref.length()!=var.alt.length()&&!var.Predict_indel.equals("."))
				      {
				        if(Double.parseDouble(var.Predict_indel)>=command.priCut)
					  	 validate=1;
				      }
				    }
				   
				   
				 if(posgene>-1&&validate==1)
				 {
					 
					   // Each qualifying variant records the indexes of individuals with "0/1" or
					   // "1/1". The contains check keeps each index once per gene, so
					   // share_individual counts people, not variants.
					   for(int i=0;i<var.Genotype.size();i++)
					   { if(var.Genotype.elementAt(i).equals("0/1")|var.Genotype.elementAt(i).equals("1/1"))
					   {
				          if(!gene.elementAt(posgene).share_individual.contains(i))
				           gene.elementAt(posgene).share_individual.add(i);
					   }
					   
				       }
				}
			}
		}	
			 Vector<String>  keep_gene=new  Vector<String>(); 
			 for(int i=0;i<gene.size();i++)
			 {
			   // Example: propor_ind 0.5 with 5 individuals gives 2.5, so at least 3 people must
			   // carry a qualifying variant in the gene.
			   if(gene.elementAt(i).share_individual.size()>=command.propor_ind*totalind)
			   {
				   keep_gene.add(gene.elementAt(i).genename);
			   }
			 }
			 
		        Iterator it2=Totalvariant.keySet().iterator();
		   	 while(it2.hasNext())
		   	  {
		   	   String key=(String)it2.next();
		       VarStructure var=Totalvariant.get(key);
		 // The unmask test is the same as elsewhere, limited to genes in keep_gene.
		 if(keep_gene.contains(var.genename)&&!var.func_pos.equals("Synonymous")&&//the positive variants should be non-synonymous
				 !var.func_pos.equals("."))//the positive variants should be non-synonymous
				 {
				    if(var.OkgAll.equals("."))
				      {
					      if(var.ref.length()==var.alt.length()&&!var.Predict_single.equals("."))
					      	{
					      	 if(Double.parseDouble(var.Predict_single)>=command.priCut)
						  	   var.Mask=false;
					      	}
					      else if(var.ref.length()!=var.alt.length()&&!var.Predict_indel.equals("."))
					      {
					      	if(Double.parseDouble(var.Predict_indel)>=command.priCut)
						  	   var.Mask=false;
					      	} 
				      }
				      else if(Double.parseDouble(var.OkgAll)<=command.alle_freq_cut)
					  {
					     if(var.ref.length()==var.alt.length()&&!var.Predict_single.equals("."))
				      	   {
					      	 if(Double.parseDouble(var.Predict_single)>=command.priCut)
						  	   var.Mask=false;
				      	   }
					     else if(var.ref.length()!=var.alt.length()&&!var.Predict_indel.equals("."))
					      {
					        if(Double.parseDouble(var.Predict_indel)>=command.priCut)
						  	 var.Mask=false;
					      }
					    }
					   
					  
				  }
		 
	}
  }
  
}
