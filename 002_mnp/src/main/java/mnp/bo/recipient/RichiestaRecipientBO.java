/*
 * Business object for a recipient porting request. Its DTO is loaded by id, or assembled by
 * RichiestaRecipientBuilder from one of several inbound record types, each with its own event id
 * and sending system. The credit-transfer (TC) side is held in richiestaRecipientTcBO.
 * createTcRequest builds a new one only when the request flag is "Y", while getTcRequest returns
 * the cached one or loads it from the database on first use.
 */
package mnp.bo.recipient;

import java.util.Date;

import mnp.bo.RequestTcIF;
import mnp.database.hb.dto.MnpMvnoPortingIn;
import mnp.exception.NonExistantRequestException;
import mnp.log.ProcessLogger;
import mnp.manager.recipient.AcquisizioneRecipientCO;
import mnp.manager.recipient.RichiestaRecipientBuilder;
import mnp.manager.recipient.RichiestaRecipientManager;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.dao.bit.BitRecipient;
import mnp.objects.dao.sistemiConsumer.msp.MspDTO;

public class RichiestaRecipientBO extends RichiestaRecipientManager
{
	protected RichiestaRecipientTcBO richiestaRecipientTcBO;
	
	public RichiestaRecipientBO(RichiestaRecipient richiestaRecipient)throws Exception
	{
		setDTO(richiestaRecipient);
	}
	
	/**
	 * Throws NonExistantRequestException when loadRecipientRequest finds nothing, so a constructed
	 * object never carries a null DTO from this path.
	 */
	public RichiestaRecipientBO(String id_richiesta) throws Exception
	{
		RichiestaRecipient richiestaRecipient=loadRecipientRequest(id_richiesta);
		if(richiestaRecipient==null){
			throw new NonExistantRequestException("Id richiesta "+id_richiesta+" non esistente");
		}
		else{
			setDTO(richiestaRecipient);
		}
	}
	
	public RichiestaRecipientBO(AcquisizioneRecipientCO record,int eventID,String sistemaMittente,String operatoreInterno)throws Exception
	{
		// creaExt is given the id read from the inherited richiestaRecipient, and that read
		// happens only after setDTO has run, so the builder's main request comes first.
		setDTO(RichiestaRecipientBuilder.crea(record, eventID, sistemaMittente, operatoreInterno));
		setExtDTO(RichiestaRecipientBuilder.creaExt(richiestaRecipient.getId_richiesta(),record));
	}
	
	public RichiestaRecipientBO(MspDTO mspRec,String operatoreInterno)throws Exception
	{
		String subsys = mspRec.getSubSys();

		String sistemaMittente = null;

		// setto il sistemaMittente partendo dal campo subsys del record
		// che comunque dovra essere SIMBA o CRMC_FE
		if (subsys.equalsIgnoreCase("CRMC_FE"))
			sistemaMittente = "MSP";
		else if (subsys.equalsIgnoreCase("SIMBA"))
			sistemaMittente = "MSP_EXT";

		// The event id is fixed at 60 here. A subsys other than CRMC_FE or SIMBA (compared
		// case-insensitively) reaches the builder with sistemaMittente still null.
		setDTO(RichiestaRecipientBuilder.crea(mspRec, 60, sistemaMittente, operatoreInterno));
		setExtDTO(RichiestaRecipientBuilder.creaExt(richiestaRecipient.getId_richiesta(),mspRec));
	}
	
	public RichiestaRecipientBO(BitRecipient bitRec)throws Exception
	{	

		// Metto l'evento 52 di solito, se è 9 parliamo di ricezione richiesta indiretta e allora 58
		int eventId=bitRec.getProgetto_ad_hoc().equals("9") ?  58 : 52;

		setDTO(RichiestaRecipientBuilder.crea(bitRec,eventId));
		setExtDTO(RichiestaRecipientBuilder.creaExt(richiestaRecipient.getId_richiesta(),bitRec));
	}
	
	public RichiestaRecipientBO(MnpMvnoPortingIn mvnoPortingIn)throws Exception
	{
		setDTO(RichiestaRecipientBuilder.crea(mvnoPortingIn));
	}

	@Override
	public void createTcRequest(float importoCredito,Date dataNotificaRecipient,boolean verificaCreditoAnomalo,String nomeFileTc,ProcessLogger plog) throws UnsupportedOperationException,Exception
	{
		// The comparison is case-sensitive and accepts null. Any flag other than exactly "Y", null
		// included, only logs code 9999 and leaves richiestaRecipientTcBO unchanged.
		if("Y".equals(richiestaRecipient.getFlagTC()))
		{
			this.richiestaRecipientTcBO=new RichiestaRecipientTcBO(this,importoCredito,dataNotificaRecipient,verificaCreditoAnomalo,nomeFileTc,plog);
		}else
			plog.write("9999", "RICHIESTA DI TRASFERIMENTO CREDITO NON CREATA PERCHE' FLAG_TC=N ");
	}
	
	public RequestTcIF getTcRequest() throws NonExistantRequestException,Exception
	{
		// Acts as a lazy cache. Without a prior createTcRequest, the first call loads the TC row
		// by request id, which throws NonExistantRequestException when the row is absent; later
		// calls reuse the same object.
		if(richiestaRecipientTcBO!=null)
			return richiestaRecipientTcBO;
		
		richiestaRecipientTcBO=new RichiestaRecipientTcBO(this);
		return richiestaRecipientTcBO;
	}
}
