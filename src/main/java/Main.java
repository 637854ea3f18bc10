/*
 * Runs a command-line pipeline over sequencing variants: it reads flag/value pairs into one
 * Inputcommand, then branches on the chosen module (annotation, quality control, chip concordance,
 * Mendelian error or gene prioritization). Every branch uses the same shape: check that the needed
 * inputs are set, open PrintWriter outputs onto command fields, load variants into the shared
 * Totalvariant table, run the module's steps on that table, then close the writers. The
 * Inputcommand object carries both settings and open writers into each step, so the writers must
 * be opened before the steps run and closed after the last step that uses them.
 */
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Hashtable;

public class Main {
	/**
	 * IOException from opening or writing files, and any parse exception from a bad flag value,
	 * leave main uncaught and end the run.
	 */
	public static void main(String[] args) throws IOException, InterruptedException {
		//*************************Default parameters*********************************
		Inputcommand command = new Inputcommand();
		// A single argument prints help only when it is exactly "-Help", since the comparison is
		// case-sensitive; any other lone argument falls through to parsing.
		if (args.length==1){
			if (args[0].equals("-Help")){
				System.out.println("-buildver           \t  Version of human reference (default:hg19) ");
				System.out.println("-resourcedir          \t  The directory of resource folder");
				System.out.println("-outputdir          \t  The directory of Output folder");
				System.out.println("-inputvcf      \t\t      Input file for annotation (vcf format)");
				System.out.println("-inputanno      \t\t  Input file for gene prioritization (csv format)");
				System.out.println("-module      \t\t      Function module (Anno:annotation,QC:quality control,Pri:gene prioritization),MenErr:mendelian error, Chipconcor:SNP chip concordance");
				System.out.println("-pricand      \t\t      Sub modules in Pri (IBD,Homo,Double,Burden,Denovo,Candidate)");
				System.out.println("-triorder                 The order of trio labeled (father:first position, mother:seconde position, child:third position, format as: 1:2:0 for the corresponding position in csv file)");
				System.out.println("-disease                  Provide the Unified Medical Language of candidate disease");
				System.out.println("-population               Specific population (ASI:Asian,CEU:European,YRI:African)");
				System.out.println("-proporind           \t  The minimum proportion of individuals shared the same mutated gene (default:0.8)");
				System.out.println("-allelefreq           \t  The requirement of population allele frequency for known sites (default:1%)");
				System.out.println("-customlist           \t  The customized candidate gene list");
				System.out.println("-iBDcut                   The minimum length requirement for evaluating shared IBD region (default:1Mb)");
				System.out.println("-homocut                  The minimum length requirement for evaluating homozygous region (default:1Mb)");
				System.out.println("-pileup        \t\t      Pileup file for SNP chip concordance");
				System.out.println("-chip        \t\t      SNP chip file for SNP concordance evaluation (ped file)");
				System.out.println("-varqual        \t\t  Quality cutoff for variant quality (Phred Score) (default:10)");
				System.out.println("-mapqual        \t\t  Quality cutoff for mapping quality (Phred Score) (default:10)");
				System.out.println("-depth        \t\t      Cutoff for sequencing depth (default:10)");
				System.out.println("-deletercut        \t\t  Cutoff for deleterious effect prediction score (default:0.5)");
			}
		}
		else if (args.length==0){
			// With no arguments at all the same help text is printed. The loop below then does
			// nothing, so the run ends at the module check.
			System.out.println("-buildver           \t  Version of human reference (default:hg19) ");
			System.out.println("-resourcedir          \t  The directory of resource folder");
			System.out.println("-outputdir          \t  The directory of Output folder");
			System.out.println("-inputvcf      \t\t      Input file for annotation (vcf format)");
			System.out.println("-inputanno      \t\t  Input file for gene prioritization (csv format)");
			System.out.println("-module      \t\t      Function module (Anno:annotation,QC:quality control,Pri:gene prioritization),MenErr:mendelian error, Chipconcor:SNP chip concordance");
			System.out.println("-pricand      \t\t      Sub modules in Pri (IBD,Homo,Double,Burden,Denovo,Candidate)");
			System.out.println("-triorder                 The order of trio labeled (father:first position, mother:seconde position, child:third position, format as: 1:2:0 for the corresponding position in csv file)");
			System.out.println("-disease                  Provide the Unified Medical Language of candidate disease");
			System.out.println("-population               Specific population (ASI:Asian,CEU:European,YRI:African)");
			System.out.println("-proporind           \t  The minimum proportion of individuals shared the same mutated gene (default:0.8)");
			System.out.println("-allelefreq           \t  The requirement of population allele frequency for known sites (default:1%)");
			System.out.println("-customlist           \t  The customized candidate gene list");
			System.out.println("-iBDcut                   The minimum length requirement for evaluating shared IBD region (default:1Mb)");
			System.out.println("-homocut                  The minimum length requirement for evaluating homozygous region (default:1Mb)");
			System.out.println("-pileup        \t\t      Pileup file for SNP chip concordance");
			System.out.println("-chip        \t\t      SNP chip file for SNP concordance evaluation (ped file)");
			System.out.println("-varqual        \t\t  Quality cutoff for variant quality (Phred Score) (default:10)");
			System.out.println("-mapqual        \t\t  Quality cutoff for mapping quality (Phred Score) (default:10)");
			System.out.println("-depth        \t\t      Cutoff for sequencing depth (default:10)");
			System.out.println("-deletercut        \t\t  Cutoff for deleterious effect prediction score (default:0.5)");
		}
		// Every position is tested against every flag name, so a value that happens to equal a
		// flag name is also read as a flag. Each flag expects its value in the next argument; a
		// flag given last makes args[i+1] throw ArrayIndexOutOfBoundsException. A repeated flag
		// keeps its last value, e.g. "-depth 20 -depth 30" leaves DPcut at 30.
		for(int i=0;i<args.length;i++){
			// Numeric flags go through parseDouble or parseInt, so a non-numeric value such as
			// "-depth ten" throws NumberFormatException and stops the program before any module
			// runs.
			if (args[i].equals("-deletercut"))command.priCut=Double.parseDouble(args[i+1]);
			if (args[i].equals("-chip"))command.plinkfile=args[i+1];
			if (args[i].equals("-varqual"))command.VQcut=Integer.parseInt(args[i+1]);
			if (args[i].equals("-mapqual"))command.MQcut=Integer.parseInt(args[i+1]);
			if (args[i].equals("-depth"))command.DPcut=Integer.parseInt(args[i+1]);
			if (args[i].equals("-pileup"))command.pileupfile=args[i+1];
			// A custom gene list sets both the file path and cand_custom. The flag is what lets
			// the Candidate module run without a disease term.
			if (args[i].equals("-customlist"))
			{
				command.candidategenefile=args[i+1];
				command.cand_custom=true;
			}
			if (args[i].equals("-proporind"))command.propor_ind=Double.parseDouble(args[i+1]);
			if (args[i].equals("-allelefreq"))command.alle_freq_cut=Double.parseDouble(args[i+1]);
			if (args[i].equals("-iBDcut"))command.IBD_cut=Double.parseDouble(args[i+1]);
			if (args[i].equals("-homocut"))command.homo_cut=Double.parseDouble(args[i+1]);
			if (args[i].equals("-population"))command.population=args[i+1];
			if (args[i].equals("-disease"))command.disease=args[i+1];
			// The trio order is split on colons, so "1:2:0" becomes ["1","2","0"]: father, mother
			// and child positions in the annotated file.
			if (args[i].equals("-triorder"))command.trio=args[i+1].split(":");
			if (args[i].equals("-pricand"))command.PriModule=args[i+1];
			if (args[i].equals("-module"))command.FunctionModule=args[i+1];
			if (args[i].equals("-inputanno"))command.inputanno=args[i+1];
			if (args[i].equals("-inputvcf"))command.inputvcf=args[i+1];
			if (args[i].equals("-resourcedir"))command.resource=args[i+1];
			if (args[i].equals("-outputdir"))command.outdir=args[i+1];
			if (args[i].equals("-buildver"))command.buildver=args[i+1];
		}
		// Output writes the per-variant summary. The Anno and Pri branches call it after their
		// steps have filled Totalvariant.
		Output out = new Output();
		//**************************Store variant information (Use within varstructure.java)************************************
		Hashtable<String,VarStructure>Totalvariant=new Hashtable<String,VarStructure>();
		//*******************************Read the input file*****************************************
		Input input = new Input();
		// A module name matching none of the branches below prints nothing and runs nothing.
		if (command.FunctionModule==null){
			System.out.println("No function provided");
		}
		else if (command.FunctionModule.equals("Anno")){//Annotation
			//******************************Check the function and format*******************************************
			if (command.inputvcf==null){
				System.out.println("No input file");
			}
			else if (command.resource==null){
				System.out.println("No resource databases");
			}
			else{
				//***********************Obtain output format*******************
				File file_out_variant_genome=null;
				// The output directory is joined to the file name by plain concatenation, so it
				// must end with a path separator. Otherwise "out" gives
				// "outvariant_annotation_genome.csv" in the current folder. When outdir holds the
				// literal text "null", files are written to the working directory.
				if (!command.outdir.equals("null")){
					file_out_variant_genome = new File(command.outdir+"variant_annotation_genome.csv");
				}
				else file_out_variant_genome = new File("variant_annotation_genome.csv");
				// Opening through FileOutputStream replaces any existing file with the same name.
				// The writer is stored on command so that later steps that receive command can
				// reach it.
				command.out_variant_genome = new PrintWriter (new FileOutputStream(file_out_variant_genome ));
				// Exome results get their own writer, kept apart from the genome writer, using the
				// same directory rule.
				File file_out_variant_exome=null;
				if (!command.outdir.equals("null")){
					file_out_variant_exome = new File(command.outdir+"variant_annotation_exome.csv");
				}
				else file_out_variant_exome = new File("variant_annotation_exome.csv");
				command.out_variant_exome = new PrintWriter (new FileOutputStream(file_out_variant_exome ));
				//**********************Read in input file********************
				input.InputVCF(command,Totalvariant);
				//***************Annotation of information*****************************
				Annotation anno=new Annotation();
				//*******************Annotate dbSNP*************************
				anno.anno_dbSNP(command, Totalvariant);
				//*******************Annotation of 1000 genome information**********************
				anno.anno_1000G(command, Totalvariant);
				//***********************Annotation of ESP information******************
				anno.anno_ESP6500(command, Totalvariant);
				//***********************Annotation of position information*************************
				anno.anno_Pos_Gene(command,Totalvariant);
				//*********************Annotation of dbNSFP*****************************
				anno.anno_dbNSFP(command, Totalvariant);
				//*********************Predict indel**************************
				anno.indel_predict(Totalvariant);
				//**********************Result summary************************************
				out.variant_summary(command, Totalvariant);
				// Closing flushes PrintWriter's buffer. Without these calls the tail of the
				// annotation tables could be lost. They run only after variant_summary, the last
				// step given command.
				command.out_variant_genome.close();
				command.out_variant_exome.close();
			}
		}
		else if (command.FunctionModule.equals("QC")){//Quality control
			//******************************Check the function and format*******************************************
			if (command.inputanno==null){
				System.out.println("No input annotated file");
			}
			else{
				//*************************Obtain output format************************************
				File file_out_QC=null;
				// QC output follows the same directory rule. It reuses the single out_summary
				// field that Chipconcor and MenErr also open under their own file names.
				if (!command.outdir.equals("null")){
					file_out_QC = new File(command.outdir+"variant_QC.txt");
				}
				else file_out_QC = new File("variant_QC.txt");
				command.out_summary = new PrintWriter (new FileOutputStream(file_out_QC ));
				//*************************Read in annotated input file********************************
				input.InputAnnotation(command, Totalvariant);
				// The QC statistics below run one after another over the same loaded table and the
				// same out_summary writer, so their results appear in call order.
				Quality_Control control=new Quality_Control();
				//**********************Evaluate variant quality*********************************
				control.StatMQ(Totalvariant, command);
				// Each Stat call takes the table and command, so it can read the thresholds stored
				// there, such as DPcut and MQcut from the flags.
				control.StatDP(Totalvariant, command);
				control.StatGQ(Totalvariant, command);
				control.StatVQ(Totalvariant, command);
				control.Hom_Heter(Totalvariant, command);
				control.SNP_evaluation(Totalvariant, command);
				control.indel_evaluation(Totalvariant, command);
				// The summary writer is closed only after indel_evaluation, the last QC step.
				command.out_summary.close();
			}
		}
		else if (command.FunctionModule.equals("Chipconcor")){//Chip concordance evaluation
			//******************************Check the function and format*******************************************
			if (command.pileupfile==null){
				// Chip concordance needs three inputs. They are checked in order, and only the
				// first missing one is reported.
				System.out.println("No pileup file");
			}
			else if (command.plinkfile==null){
				System.out.println("No chip file");
			}
			else if (command.inputanno==null){
				System.out.println("No input annotated file");
			}
			else{
				//**************************Obtain output format*************************************
				File file_out_QC=null;
				// Output path rule as above, here for the concordance report.
				if (!command.outdir.equals("null")){
					file_out_QC = new File(command.outdir+"variant_chip.txt");
				}
				else file_out_QC = new File("variant_chip.txt");
				// The writer is opened before the annotated file and the chip file
				// (command.plinkfile) are read into memory for cell_cal.
				command.out_summary = new PrintWriter (new FileOutputStream(file_out_QC ));
				//*******************************Read in Input annotated file******************************
				input.InputAnnotation(command, Totalvariant);
				//******************************Read in plink file*******************************
				input.plink(command);
				// cell_cal gets command, which holds the loaded chip data, and the variant table,
				// so both reads must finish before it runs.
				Quality_Control control=new Quality_Control();
				//****************************Calculate concordance rate************************************
				control.cell_cal(command,Totalvariant);
				command.out_summary.close();
			}
		}
		else if (command.FunctionModule.equals("MenErr")){//Mendelian error detection
			//******************************Check the function and format*******************************************
			if (command.trio.length==0){
				// This message appears when the split trio order produced no elements.
				System.out.println("Please provide the order of trio");
			}
			else{
				//**************************Obtain output format*************************************
				File file_out_QC=null;
				// Output path rule as above, for the Mendelian error report.
				if (!command.outdir.equals("null")){
					file_out_QC = new File(command.outdir+"variant_Mendel.txt");
				}
				else file_out_QC = new File("variant_Mendel.txt");
				command.out_summary = new PrintWriter (new FileOutputStream(file_out_QC ));
				//*******************************Read in Input annotated file******************************
				input.InputAnnotation(command, Totalvariant);
				//****************************Detect mendelian error************************************
				Quality_Control control=new Quality_Control();
				// Error receives command, which holds the trio positions parsed from -triorder, to
				// relate father, mother and child genotypes.
				control.Error(command,Totalvariant);
				command.out_summary.close();
			}
		}
		else if (command.FunctionModule.equals("Pri")){//Gene prioritization
			//******************************Check the function and format*******************************************
			if (command.inputanno==null){
				// Pri needs both an annotated input and a sub-module name. A missing name is
				// caught here before any file is opened.
				System.out.println("No input annotated file");
			}
			else if (command.PriModule==null){
				System.out.println("No prioritize module provided");
			}
			else{
				//****************************Read in input annotated file**************************************
				input.InputAnnotation(command, Totalvariant);
				//**********************************Identify Pri candidate genes**********************************
				Identify_Gene gene=new Identify_Gene();
				//**************************Obtain output format for variant report in genome region***********************************
				File file_out_variant_genome=null;
				// The genome and exome writers are opened before the sub-module is chosen. An
				// unrecognised -pricand value still creates, fills through variant_summary and
				// closes these two files.
				if (!command.outdir.equals("null")){
					file_out_variant_genome = new File(command.outdir+"variant_Prioritize_genome.csv");
				}
				else file_out_variant_genome = new File("variant_Prioritize_genome.csv");
				command.out_variant_genome = new PrintWriter (new FileOutputStream(file_out_variant_genome ));
				//**************************Obtain output format for variant report in exome region***********************************
				File file_out_variant_exome=null;
				if (!command.outdir.equals("null")){
					file_out_variant_exome = new File(command.outdir+"variant_Prioritize_exome.csv");
				}
				else file_out_variant_exome = new File("variant_Prioritize_exome.csv");
				command.out_variant_exome = new PrintWriter (new FileOutputStream(file_out_variant_exome ));
				//********************Prioritize module**********************************
				if (command.PriModule.equals("IBD")){//IBD module
					//************************Check the format***********************************
					if (command.resource==null){
						System.out.println("No resource databases");
					}
					else{
						//*****************************Obtain output format within prioritize module*******************************
						File file_out_region =null;
						// The region file name depends on the sub-module: IBDReg.txt here,
						// HomoReg.txt in the Homo branch.
						if (!command.outdir.equals("null")){
							file_out_region = new File(command.outdir+"IBDReg.txt");
						}
						else file_out_region = new File("IBDReg.txt");
						command.out_region = new PrintWriter (new FileOutputStream(file_out_region));
						//*****************************Prioritize IBD regions******************************
						gene.IBD(command,Totalvariant);
					}
				}
				else if (command.PriModule.equals("Homo")){//Homozygosity module
					//***********************Check format********************************
					if (command.resource==null){
						System.out.println("No resource databases");
					}
					else{
						//*************************Obtain output format for prioritize module**********************************
						File file_out_region =null;
						if (!command.outdir.equals("null")){
							file_out_region = new File(command.outdir+"HomoReg.txt");
						}
						else file_out_region = new File("HomoReg.txt");
						command.out_region = new PrintWriter (new FileOutputStream(file_out_region));
						//***********************Prioritize homzogous regions******************************************
						gene.Homo(command,Totalvariant);
					}
				}
				else if (command.PriModule.equals("Double")){//Mutation double hit gene
					// Double and Burden have no extra precondition here and write only through the
					// shared genome and exome writers.
					gene.Doublehit(command, Totalvariant);
				}
				else if (command.PriModule.equals("Burden")){//Mutation burden gene
					gene.Mutationburden(command, Totalvariant);
				}
				else if (command.PriModule.equals("Candidate")){//Candidate gene
					// Candidate runs if either a disease term or a custom gene list is given. Both
					// missing prints a message, but the variant summary below still runs.
					if (command.disease==null&& !command.cand_custom){
						System.out.println("No disease information");
					}
					else{
						gene.candidategene(command, Totalvariant);
					}
				}
				else if (command.PriModule.equals("Denovo")){//de novo gene
					gene.Denovo(command, Totalvariant);
				}
				// The summary runs for every sub-module, after whichever prioritization step ran.
				// The two writers are closed once it returns.
				out.variant_summary(command,Totalvariant);
				command.out_variant_genome.close();
				command.out_variant_exome.close();
			}
		}
	}
}
