/*
 * Credit-transfer (TC) companion of a recipient request, keyed by the same request id. One
 * constructor reloads the main and extension rows through their DAOs. The other builds new rows
 * from the received credit data, then advances the request state and sends the matching
 * notification through a notifier from RecipientNotifierTCFactory.
 */
package mnp.bo.recipient;

import java.util.Date;

import mnp.database.hb.dao.MnpGestRichRecTcDAO;
import mnp.database.hb.dao.MnpGestRichRecTcExtDAO;
import mnp.database.hb.dto.MnpGestRichRecTc;
import mnp.database.hb.dto.MnpGestRichRecTcExt;
import mnp.exception.NonExistantRequestException;
import mnp.log.ProcessLogger;
import mnp.manager.recipient.tc.AbstractRecipientNotifierTC;
import mnp.manager.recipient.tc.RecipientNotifierTCFactory;
import mnp.manager.recipient.tc.RichiestaRecipientManagerTc;
import mnp.objects.TCConstants;
import mnp.utility.Resources;

public class RichiestaRecipientTcBO extends RichiestaRecipientManagerTc
{
	public RichiestaRecipientTcBO(RichiestaRecipientBO richiestaRecipientBO) throws Exception
	{
		MnpGestRichRecTcDAO dao=new MnpGestRichRecTcDAO();
		MnpGestRichRecTcExtDAO daoExt=new MnpGestRichRecTcExtDAO();
		MnpGestRichRecTc mnpGestRichRecTc=dao.findById(richiestaRecipientBO.getDTO().getId_richiesta());

		// Only the main TC row is mandatory; the extension row from daoExt is set as returned,
		// with no existence check.
		if (mnpGestRichRecTc==null)
			throw new NonExistantRequestException("Id richiesta "+richiestaRecipientBO.getDTO().getId_richiesta()+" non esistente");

		MnpGestRichRecTcExt ext=daoExt.findById(richiestaRecipientBO.getDTO().getId_richiesta());
	
		this.setDTO(mnpGestRichRecTc);
		this.setRichiestaRecipientBO(richiestaRecipientBO);
		this.setDTOExt(ext);				
	}
	
	public RichiestaRecipientTcBO(RichiestaRecipientBO richiestaRecipientBO, float importoCredito, Date dataNotificaRecipient, boolean verificaCreditoAnomalo,String nomeFileTc, ProcessLogger plog) throws Exception
	{
		MnpGestRichRecTc gestRichRecTc=new MnpGestRichRecTc();
		gestRichRecTc.setCredito(importoCredito);
		gestRichRecTc.setDataNotificaRecipient(dataNotificaRecipient);
		gestRichRecTc.setFlagVerificaCreditoAnomalo(verificaCreditoAnomalo ? new Long(1) : new Long(0)); //settiamo il flag di credito anomalo
		gestRichRecTc.setIdRichiesta(richiestaRecipientBO.getDTO().getId_richiesta());
		
		MnpGestRichRecTcExt ext=new MnpGestRichRecTcExt();
		ext.setIdRichiesta(richiestaRecipientBO.getDTO().getId_richiesta());
		ext.setNomeFileXmlTc(nomeFileTc);

		this.setDTO(gestRichRecTc);
		this.setRichiestaRecipientBO(richiestaRecipientBO);
		this.setDTOExt(ext);
		
		// The factory receives this object only after its DTOs and parent BO have been set above.
		AbstractRecipientNotifierTC recipientNotifierTC=RecipientNotifierTCFactory.getInstance(this);
		// Cases are tested in order. The anomalous-credit flag wins over any amount. Otherwise a
		// credit at or above Resources.getSogliaCreditoResiduo waits for amount unblocking, and a
		// lower credit is closed at once. With a threshold of 5.0, a credit of 5.0 takes the
		// middle branch because the test is >=, while 4.99 goes to the closed state.
		if(mnpGestRichRecTc.getFlagVerificaCreditoAnomalo().intValue()==TCConstants.VALORE_ABILITA_VERIFICA_CREDITO_ANOMALO)
		{
			avanzaStatoInAttesaSbloccoCreditoAnomalo(-1, true, plog);
			recipientNotifierTC.notificaRicezioneTCConCreditoAnomalo();
		}else if(mnpGestRichRecTc.getCredito()>=Resources.getSogliaCreditoResiduo())
			{
				avanzaStatoInAttesaSbloccoImporto(-1, true, plog);
				recipientNotifierTC.notificaRicezioneTCConImportoMaggioreUgualeSoglia();
			}
			else	{
						avanzaStatoInChiusa(-1, true, plog);
						recipientNotifierTC.notificaRicezioneTCConImportoMinoreSoglia();
						
					}	
	}
}
