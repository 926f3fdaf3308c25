package mnp.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import mnp.exception.InternalOperatorException;

import org.junit.BeforeClass;
import org.junit.Test;

import standin.host.Host;

/**
 * The operators' registry as the notifier factories and the GISP handlers read it from
 * MNP_ANAGRAFICA_OPERATORI: TIM's virtual operators are internal MVNOs unless the request is ESP,
 * the other operators' virtuals are not TIM's, and an operator GISP does not know is refused.
 */
public class AnagOperatoriTest {

	@BeforeClass
	public static void bind() {
		Host.bindResources();
	}

	@Test
	public void timVirtualIsInternalMvnoOrEspByFlag() {
		assertTrue(AnagOperatori.isVirtualTIMG("COOP"));
		assertTrue(AnagOperatori.isInternalMvno("COOP", 0));
		assertFalse(AnagOperatori.isEsp("COOP", 0));
		assertTrue(AnagOperatori.isEsp("COOP", 1));
		assertFalse(AnagOperatori.isInternalMvno("COOP", 1));
		assertFalse(AnagOperatori.isVirtualTIMG("OPIVV"));
		assertFalse(AnagOperatori.isInternalMvno("OPIV", 0));
		assertTrue(AnagOperatori.isGestoreTIMG("TIMG"));
		assertFalse(AnagOperatori.isGestoreTIMG("COOP"));
		assertEquals("TIMG", AnagOperatori.getOperatoreDiRete("COOP"));
		assertTrue(Arrays.asList(AnagOperatori.getVirtualOperatorCodeOfTIMG()).contains("COOP"));
	}

	@Test
	public void administrativeIdsMapBothWays() {
		assertEquals("COOP", AnagOperatori.getIdOperatoreVirtualeByIdAmministrativo("TIM01"));
		assertEquals("TIM01", AnagOperatori.getIdAmministrativoByIdOperatoreVirtualeBy("COOP"));
		assertTrue(AnagOperatori.isIdAmministrativoTIM("TIM01"));
		assertFalse(AnagOperatori.isIdAmministrativoTIM("OPI01"));
	}

	@Test
	public void unknownGispOperatorIsRefused() throws Exception {
		assertEquals("COOP", AnagOperatori.getInternalCodeOperatorByGispOperator("COOP"));
		try {
			AnagOperatori.getInternalCodeOperatorByGispOperator("XXXX");
			fail("unknown GISP operator accepted");
		} catch (InternalOperatorException e) {
		}
	}
}
