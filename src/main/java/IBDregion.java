import java.util.Vector;

/**
 * Holds one chromosome interval with its variants and its raw and corrected P-values.
 */
class IBDregion
{
	int 	chr = 0; 
	int 	start = 0;
	int 	end = 0;
	int 	length = 0; //in bps 
	Vector <VarStructure> var = new Vector <VarStructure> ();	
	double P_value = 0.0; //point-wise P_value
	double correctedP = 0.0; //corrected P_value
}
