/**
 * Estimates single-locus allele frequencies and a two-locus conditional haplotype probability from
 * space-separated allele tokens, where each consecutive pair of tokens is one individual's
 * genotype. Allele_Freq counts one allele directly. Transition_prob counts nine two-locus genotype
 * classes, runs an EM loop to resolve the phase of double heterozygotes into four haplotype
 * frequencies, and divides by the first allele's frequency. Both methods overwrite the shared
 * newhap field, so it only holds the allele or haplotype of the latest call.
 */
public class Calculation_IBD{

/**
 * Holds the allele (one character) or haplotype (two characters) actually scored by the latest
 * call, after any complement swap.
 */
public String newhap = null;

public double Allele_Freq(String candallele, String A) {
	double AF = 0.0;
	// Each space-separated token is one allele copy, so the token count is the denominator.
	String []Aseq = A.split(" ");
	int totalcandallele = 0; //number of candallele in A
	
	// contains is a substring test on the whole string, so a base absent from the locus is scored
	// as its complement instead.
	if(!A.contains(candallele)){	 
		if(candallele.equals("A")) newhap = "T";
		if(candallele.equals("T")) newhap = "A";
		if(candallele.equals("C")) newhap = "G";
		if(candallele.equals("G")) newhap = "C";
	}
	else {
		newhap = candallele;
	}
	for (int t=0;t<Aseq.length;t++){
		if(Aseq[t].equals(newhap)) totalcandallele++;
		}
	
    // Example: A = "A A T A" with candallele "A" gives 3/4 = 0.75; with candallele "G" (absent)
    // newhap becomes "C", giving 0.
    AF = (double)totalcandallele/Aseq.length;
    return AF;
	}



public double Transition_prob(String testhaplotype,String A, String B){
		
		double PAB = 0.25; //for each haplotype, assigning 0.25 at begining 
		double Pab = 0.25;
		double PAb = 0.25;
		double PaB = 0.25;
		double PA = 0.0;
		double returneddata = 0.0;
		
		String []Aseq = A.split(" ");
		String []Bseq = B.split(" ");
		
		//use the complementary base when the allele is absent from the locus
		if(!A.contains(testhaplotype.substring(0,1))){	 
			if(testhaplotype.substring(0,1).equals("A")) newhap = "T";
			if(testhaplotype.substring(0,1).equals("T")) newhap = "A";
			if(testhaplotype.substring(0,1).equals("C")) newhap = "G";
			if(testhaplotype.substring(0,1).equals("G")) newhap = "C";
		}
		else 
		{
			newhap = testhaplotype.substring(0,1);
		}
		
		if(!B.contains(testhaplotype.substring(1,2))){	 
			if(testhaplotype.substring(1,2).equals("A")) newhap += "T";
			if(testhaplotype.substring(1,2).equals("T")) newhap += "A";
			if(testhaplotype.substring(1,2).equals("C")) newhap += "G";
			if(testhaplotype.substring(1,2).equals("G")) newhap += "C";
		}
		else {
			newhap += testhaplotype.substring(1,2);
		}
		
		
		
		
		// The pair checks run in order and each match overwrites the last, so a locus showing more
		// than two bases keeps the last matching pair.
		String alleleA = null,allelea = null,alleleB = null,alleleb = null;
		//assigning possible alleles for locus A or B
		if(A.contains("A") && A.contains("T")){
			alleleA = "A"; allelea = "T";
		}
		if(A.contains("A") && A.contains("C")){
			alleleA = "A"; allelea = "C";
		}
		if(A.contains("A") && A.contains("G")){
			alleleA = "A"; allelea = "G";
		}
		if(A.contains("T") && A.contains("C")){
			alleleA = "T"; allelea = "C";
		}
		if(A.contains("T") && A.contains("G")){
			alleleA = "T"; allelea = "G";
		}
		if(A.contains("G") && A.contains("C")){
			alleleA = "G"; allelea = "C";
		}
		
		if(B.contains("A") && B.contains("T")){
			alleleB = "A"; alleleb = "T";
		}
		if(B.contains("A") && B.contains("C")){
			alleleB = "A"; alleleb = "C";
		}
		if(B.contains("A") && B.contains("G")){
			alleleB = "A"; alleleb = "G";
		}
		if(B.contains("T") && B.contains("C")){
			alleleB = "T"; alleleb = "C";
		}
		if(B.contains("T") && B.contains("G")){
			alleleB = "T"; alleleb = "G";
		}
		if(B.contains("G") && B.contains("C")){
			alleleB = "G"; alleleb = "C";
		}
		
		//count the number of individuals having certain genotype,useful for the EM algorithm
		int AABB = 0;int AABb = 0;
		int AaBB = 0;int AaBb = 0;
		int AAbb = 0;int aaBB = 0;
		int aaBb = 0;int aabb = 0;
		int Aabb = 0;

			// Tokens are read two at a time as one individual's genotype; Bseq must be at least as
			// long as Aseq. A heterozygous pair listed second allele first is counted as the other.
			for (int t=0;t<(Aseq.length-1);t=t+2){ 
				if(Aseq[t].equals(allelea) && Aseq[t+1].equals(alleleA)){Aseq[t]=alleleA;Aseq[t+1]=allelea;}
				if(Bseq[t].equals(alleleb) && Bseq[t+1].equals(alleleB)){Bseq[t]=alleleB;Bseq[t+1]=alleleb;}
				if(Aseq[t].equals(alleleA) && Aseq[t+1].equals(alleleA) && Bseq[t].equals(alleleB) && Bseq[t+1].equals(alleleB)) AABB++;
				if(Aseq[t].equals(alleleA) && Aseq[t+1].equals(alleleA) && Bseq[t].equals(alleleB) && Bseq[t+1].equals(alleleb)) AABb++;
				
				if(Aseq[t].equals(alleleA) && Aseq[t+1].equals(allelea) && Bseq[t].equals(alleleB) && Bseq[t+1].equals(alleleB)) AaBB++;
				if(Aseq[t].equals(alleleA) && Aseq[t+1].equals(allelea) && Bseq[t].equals(alleleB) && Bseq[t+1].equals(alleleb)) AaBb++;
				
				if(Aseq[t].equals(alleleA) && Aseq[t+1].equals(alleleA) && Bseq[t].equals(alleleb) && Bseq[t+1].equals(alleleb)) AAbb++;
                if(Aseq[t].equals(allelea) && Aseq[t+1].equals(allelea) && Bseq[t].equals(alleleB) && Bseq[t+1].equals(alleleB)) aaBB++;
				
				if(Aseq[t].equals(allelea) && Aseq[t+1].equals(allelea) && Bseq[t].equals(alleleB) && Bseq[t+1].equals(alleleb)) aaBb++;
				if(Aseq[t].equals(allelea) && Aseq[t+1].equals(allelea) && Bseq[t].equals(alleleb) && Bseq[t+1].equals(alleleb)) aabb++;
				if(Aseq[t].equals(alleleA) && Aseq[t+1].equals(allelea) && Bseq[t].equals(alleleb) && Bseq[t+1].equals(alleleb)) Aabb++;
				
						
				}//end of for each pair of SNP for individual 		
		double LastPar = 0.0;
		//define PA
		PA = (double)(2*AABB + 2*AABb + AaBB +  2*AAbb + Aabb + AaBb )/Aseq.length;
		
		// Par is the share of double heterozygotes phased as AB/ab, starting with no preference.
		double Par = 0.5;
		
		//EM iteration until the phase proportion of double heterozygotes converges
		do{
		LastPar = Par;
		
		PAB=(2*AABB+ AABb + AaBB + Par*AaBb)/Aseq.length;
		PAb=(2*AAbb + AABb + Aabb + (1.0-Par)*AaBb)/Aseq.length;
		PaB=(2*aaBB + AaBB + aaBb + (1.0-Par)*AaBb)/Aseq.length;
		Pab=(2*aabb+ Aabb  + aaBb + Par*AaBb)/Aseq.length;
		
		// E-step: with one AABB and one AaBb individual over 4 tokens, Par = 0.5 gives PAB = 0.625
		// and the other three 0.125, so Par becomes 0.078125/0.09375 ≈ 0.833.
		Par = PAB*Pab/(PAB*Pab+PAb*PaB);
		
		}while(Math.abs(Par-LastPar) > 1.0e-6);
		
		if(newhap.equals(alleleA+alleleB)) {
			// Conditional probability of the second allele given the first: P(AB)/P(A).
			returneddata=  PAB/PA;
			// A zero estimate is replaced by 1 - 0.95^(1/n), with n the token count; for n = 100
			// this is about 0.000513.
			if((PAB == 0.0) | (PA == 0.0)) returneddata=1.0-Math.pow(0.95,1.0/Aseq.length);
		}
		
		if(newhap.equals(alleleA+alleleb)) {
			returneddata=  PAb/PA;
			if((PAb == 0.0) | (PA == 0.0)) returneddata=1.0-Math.pow(0.95,1.0/Aseq.length);
		}
		
		if(newhap.equals(allelea+alleleB)) {
			// Given the other allele at the first locus, the divisor is its frequency 1 - PA.
			returneddata=  PaB/(1.0-PA);
			if((PaB == 0.0) | (PA == 1.0)) returneddata=1.0-Math.pow(0.95,1.0/Aseq.length);
		}
		if(newhap.equals(allelea+alleleb)) {
			returneddata=  Pab/(1.0-PA);
			if((Pab == 0.0) | (PA == 1.0)) returneddata=1.0-Math.pow(0.95,1.0/Aseq.length);
		}
		// Stays 0.0 when newhap matches none of the four allele combinations.
		return returneddata;
	}



}
