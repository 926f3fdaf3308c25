/*
 * Builds FiltroRichiestaCessazione and FiltroRichiestaRecipient objects by hand and compares the
 * SQL text that CessazioneQueryBuilder and RecipientQueryBuilder return; no database is used. The
 * first argument of makeQueryFilter chooses between row columns and COUNT(*), and tipoRicerca
 * chooses the view. Each index of the filter arrays is one filter row and becomes one SELECT.
 */
package mnp.database.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import mnp.objects.filter.FiltroRichiestaCessazione;
import mnp.objects.filter.FiltroRichiestaRecipient;

import org.junit.Test;

/**
 * The console's cessation search: the filter becomes one SELECT per enabled row, joined by UNION ALL
 * (and the recipient search's Beolo branch).
 */
public class CessazioneQueryBuilderTest {

	/**
	 * Every array gets the length of msisdn, so each index is a filter row. Elements left null add
	 * no condition, as the expected SQL shows. Abilitazione is all null here, yet every row still
	 * produces a SELECT.
	 */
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
		// The second msisdn contains a quote, which the expected SQL doubles. Only the first row
		// has a recipient, so only the first SELECT gets the GC.CODICE_OPERATORE_RECIPIENT
		// condition.
		FiltroRichiestaCessazione f = filtro("1", new String[] {"3331234567", "O'Neil"}, new String[] {"TIMG", null});
		String sql = new CessazioneQueryBuilder().makeQueryFilter(true, f);
		// This is an exact match, including the double spaces after WHERE, so any change to the
		// spacing or the column list breaks it.
		assertEquals("SELECT ID_RICHIESTA,MSISDN,STATO,DATARICEZIONERICHIESTA,0 AS BEOLO FROM MNP_RICHIESTA_CESS_VGR GC WHERE "
				+ " GC.CODICE_OPERATORE_RECIPIENT='TIMG' AND MSISDN='3331234567'"
				+ " UNION ALL "
				+ "SELECT ID_RICHIESTA,MSISDN,STATO,DATARICEZIONERICHIESTA,0 AS BEOLO FROM MNP_RICHIESTA_CESS_VGR GC WHERE  MSISDN='O''Neil'", sql);
	}

	@Test
	public void completeSearchCountsOnTheCompleteViewAndBeoloAddsItsView() {
		// With tipoRicerca "2" and count mode (false), the COUNT(*) runs on
		// MNP_RICH_CESS_VGR_COMP. Setting Beolo appends a second COUNT on
		// MNP_VIEW_BEOLO_CESSAZIONE with the same condition.
		FiltroRichiestaCessazione f = filtro("2", new String[] {"333"}, new String[] {null});
		f.setBeolo(true);
		String sql = new CessazioneQueryBuilder().makeQueryFilter(false, f);
		assertTrue(sql, sql.startsWith(" SELECT COUNT(*) FROM MNP_RICH_CESS_VGR_COMP GC WHERE  MSISDN='333'"));
		assertTrue(sql, sql.endsWith(" UNION ALL  SELECT COUNT(*) FROM MNP_VIEW_BEOLO_CESSAZIONE GC WHERE  MSISDN='333'"));
	}

	/** The recipient search's Beolo branch keeps the Beolo view under an effective cut-over date. */
	@Test
	public void recipientBeoloSearchByEffectiveCutOverStaysOnTheBeoloView() {
		// Every array holds one null element except progetto_ad_hoc "*" and the effective cut-over
		// pair, so an effective cut-over equal to one day is the only criterion.
		FiltroRichiestaRecipient f = new FiltroRichiestaRecipient();
		String[] nessuno = new String[1];
		f.setAbilitazione(nessuno);
		f.setData_cut_over(nessuno);
		f.setData_ricezione_richiesta(nessuno);
		f.setId_richiesta(nessuno);
		f.setMsisdn(nessuno);
		f.setCodice_operatore_donating(nessuno);
		f.setTipo_cliente(nessuno);
		f.setTipo_contratto(nessuno);
		f.setNome_ot(nessuno);
		f.setCodice_gruppo(nessuno);
		f.setData_cut_over_calcolata(nessuno);
		f.setData_validazione_massima(nessuno);
		f.setData_validazione_effettiva(nessuno);
		f.setProgetto_ad_hoc(new String[] {"*"});
		f.setCodice_BIT(nessuno);
		f.setCodice_SID(nessuno);
		f.setData_cut_over_effettiva(new String[] {"06/03/2026"});
		f.setData_cut_over_effettiva_clausola(new String[] {"="});
		f.setTipoRicerca("1");
		f.setBeolo(true);
		String sql = new RecipientQueryBuilder().makeQueryFilter(true, f);
		assertTrue(sql, sql.contains(" UNION ALL SELECT ID_RICHIESTA,MSISDN,STATO,DATARICEZIONERICHIESTA,1 AS BEOLO FROM MNP_VIEW_BEOLO_RECIPIENT GR WHERE EXISTS"));
	}

	@Test
	public void aDateClauseThatIsNoComparisonIsRefused() {
		// The clause text would sit next to TO_DATE in the SQL, so a value that is not a
		// comparison operator must make the builder throw IllegalArgumentException instead of
		// returning SQL.
		FiltroRichiestaCessazione f = filtro("1", new String[] {null}, new String[] {null});
		f.setData_cut_over(new String[] {"01/02/2026"});
		f.setData_cut_over_clausola(new String[] {"= 1 OR 1"});
		try {
			new CessazioneQueryBuilder().makeQueryFilter(true, f);
			fail("a clause outside the comparison operators reached the SQL");
		} catch (IllegalArgumentException expected) {
		}
		// The same filter with ">=" is accepted, and the date becomes a TO_DATE with the
		// dd/MM/yyyy mask.
		f.setData_cut_over_clausola(new String[] {">="});
		assertTrue(new CessazioneQueryBuilder().makeQueryFilter(true, f).contains(">= TO_DATE('01/02/2026','dd/MM/yyyy')"));
	}
}
