import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The haplotype frequencies that IBD and Homo score their regions with. */
class Calculation_IBDTest {
	@Test
	void heterozygousPairsCountInEitherOrder() {
		// four individuals TT/AA, TC/AG, TC/GG and CC/AG, their heterozygous pairs listed both ways
		double listed = new Calculation_IBD().Transition_prob("TA", "T T T C T C C C", "A A A G G G A G");
		// Swapping each heterozygous pair, TC to CT and AG to GA, must not change the frequency.
		assertEquals(listed,
				new Calculation_IBD().Transition_prob("TA", "T T C T C T C C", "A A G A G G G A"), 1e-12);
		// Guards against both orders being equally wrong.
		assertEquals(0.716, listed, 0.001);
	}
}
