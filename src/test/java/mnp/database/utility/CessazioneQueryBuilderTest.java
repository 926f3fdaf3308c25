package mnp.database.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import mnp.objects.filter.FiltroRichiestaCessazione;

import org.junit.Test;

/**
 * The console's cessation search: the filter becomes one SELECT per enabled row, joined by UNION ALL.
 */
public class CessazioneQueryBuilderTest {

	private FiltroRichiestaCessazione filtro(String tipoRicerca, String[] msisdn, String[] recipient) {
		FiltroRichiestaCessazione f = new FiltroRichiestaCessazione();
		int n = msisdn.length;
		f.setAbilitazione(new String[n]);
		f.setData_cut_over(new String[n]);
		f.setData_cut_over_clausola(new String[n]);
		f.setData_ricezione_richiesta(new String[n]);
		f.setData_ricezione_richiesta_clausola(new String[n]);
		f.setId_richiesta(new String[n]);
		f.setMsisdn(msisdn);
		f.setCodice_operatore_recipient(recipient);
		f.setTipoRicerca(tipoRicerca);
		return f;
	}

	@Test
	public void detailQueryJoinsRecipientAndMsisdnAndUnionsEachRow() {
		FiltroRichiestaCessazione f = filtro("1", new String[] {"3331234567", "O'Neil"}, new String[] {"TIMG", null});
		String sql = new CessazioneQueryBuilder().makeQueryFilter(true, f);
		assertEquals("SELECT ID_RICHIESTA,MSISDN,STATO,DATARICEZIONERICHIESTA,0 AS BEOLO FROM MNP_RICHIESTA_CESS_VGR GC WHERE "
				+ " GC.CODICE_OPERATORE_RECIPIENT='TIMG' AND MSISDN='3331234567'"
				+ " UNION ALL "
				+ "SELECT ID_RICHIESTA,MSISDN,STATO,DATARICEZIONERICHIESTA,0 AS BEOLO FROM MNP_RICHIESTA_CESS_VGR GC WHERE  MSISDN='O''Neil'", sql);
	}

	@Test
	public void completeSearchCountsOnTheCompleteViewAndBeoloAddsItsView() {
		FiltroRichiestaCessazione f = filtro("2", new String[] {"333"}, new String[] {null});
		f.setBeolo(true);
		String sql = new CessazioneQueryBuilder().makeQueryFilter(false, f);
		assertTrue(sql, sql.startsWith(" SELECT COUNT(*) FROM MNP_RICH_CESS_VGR_COMP GC WHERE  MSISDN='333'"));
		assertTrue(sql, sql.endsWith(" UNION ALL  SELECT COUNT(*) FROM MNP_VIEW_BEOLO_CESSAZIONE GC WHERE  MSISDN='333'"));
	}

	@Test
	public void aDateClauseThatIsNoComparisonIsRefused() {
		FiltroRichiestaCessazione f = filtro("1", new String[] {null}, new String[] {null});
		f.setData_cut_over(new String[] {"01/02/2026"});
		f.setData_cut_over_clausola(new String[] {"= 1 OR 1"});
		try {
			new CessazioneQueryBuilder().makeQueryFilter(true, f);
			fail("a clause outside the comparison operators reached the SQL");
		} catch (IllegalArgumentException expected) {
		}
		f.setData_cut_over_clausola(new String[] {">="});
		assertTrue(new CessazioneQueryBuilder().makeQueryFilter(true, f).contains(">= TO_DATE('01/02/2026','dd/MM/yyyy')"));
	}
}
