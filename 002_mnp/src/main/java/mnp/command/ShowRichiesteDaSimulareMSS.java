/*
 * Builds a preview of port requests to simulate from an uploaded text file, one request per line
 * with an optional event timestamp. getParameters reads the upload and the process type ("R", "D"
 * or "C"), loads each request through the matching DAO, and fills the shared fields rec and vdate.
 * execute must come after it: it turns each loaded request into an InfoSimulazioneRichieste row
 * with state, operators, MSISDN, event date and warning. It stores the resulting
 * SimulazioneMSSRichiesteResult as resultBean in the request and in the session.
 */
package mnp.command;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.database.dao.RichiestaCessazioneDAO;
import mnp.database.dao.RichiestaDonorDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.objects.InfoSimulazioneRichieste;
import mnp.objects.StatoRichiesta;
import mnp.objects.StatoRichiestaCess;
import mnp.objects.StatoRichiestaRec;
import mnp.objects.dao.Richiesta;
import mnp.objects.dao.RichiestaCessazione;
import mnp.objects.dao.RichiestaDonor;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.result.SimulazioneMSSRichiesteResult;
import mnp.servlets.util.FileUpload;
import mnp.servlets.util.RequestUploadUtil;
import mnp.servlets.util.UploadParser;
import mnp.utility.DateUtils;

public class ShowRichiesteDaSimulareMSS extends AbstractCommand {

	RichiestaRecipientDAO	rDAO	=	new RichiestaRecipientDAO();
	RichiestaDonorDAO		dDAO	= 	new RichiestaDonorDAO();
	RichiestaCessazioneDAO	cDAO	= 	new RichiestaCessazioneDAO();
	/**
	 * rec and vdate are parallel arrays filled by getParameters, where entry i of each comes from
	 * the same non-blank file line, so execute pairs a record with its date purely by index.
	 */
	Richiesta[]		 		rec;
	String[]				vdate;
	/**
	 * Created once per command instance; execute overwrites its rows and process type on each call
	 * rather than creating a new result.
	 */
	SimulazioneMSSRichiesteResult listaRec = new SimulazioneMSSRichiesteResult();
	InfoSimulazioneRichieste[] infoRec;
	Hashtable				content;
	UploadParser			parser;
	String					tipoProcesso;
	
	 
	
	public String execute(HttpServletRequest req, HttpServletResponse res) throws Exception {
		// Sets tipoProcesso, rec and vdate, which the loop below reads, so it has to run before
		// anything else here.
		getParameters(req);
		String sIdRic="";
		if(tipoProcesso==null||rec==null) throw new Exception("tipo processo non selezionato");

		infoRec		= new InfoSimulazioneRichieste[rec.length];
		for(int i=0;i<rec.length;i++){
			infoRec[i] = new InfoSimulazioneRichieste();
			// The casts in this loop hold because getParameters allocated rec with the element
			// type matching tipoProcesso.
			if(tipoProcesso.equalsIgnoreCase("D"))
				sIdRic=((RichiestaDonor)rec[i]).getId_richiesta();
			else if(tipoProcesso.equalsIgnoreCase("R"))
				sIdRic=((RichiestaRecipient)rec[i]).getId_richiesta();
			else if(tipoProcesso.equalsIgnoreCase("C"))
				sIdRic=((RichiestaCessazione)rec[i]).getId_richiesta();
			// il prefisso "W_" marca le richieste non trovate sul DB
			int pp=sIdRic.indexOf("W_");
			System.out.println("pp : " + pp);
			// indexOf finds the marker anywhere in the id and keeps only what follows it, e.g.
			// "W_12345" gives pp=0 and id "12345"; such rows get a warning, an empty event date
			// and no state or operator data.
			if(pp>=0){
				infoRec[i].setId_richiesta(sIdRic.substring(pp+2));
				infoRec[i].setWarning("La richiesta non è presente nel database");
				infoRec[i].setData_evento("");
			}
			else {
				if(tipoProcesso.equalsIgnoreCase("D"))  {
					infoRec[i].setId_richiesta(((RichiestaDonor)rec[i]).getId_richiesta());
					infoRec[i].setStato_da(StatoRichiesta.getStatoDescr(((RichiestaDonor)rec[i]).getStato()));
					infoRec[i].setCodiceOperatoreDonor(((RichiestaDonor)rec[i]).getCodice_operatore_donating());
					infoRec[i].setCodiceOperatoreRecipient(((RichiestaDonor)rec[i]).getCodice_operatore_recipient());
					infoRec[i].setMsisdn(((RichiestaDonor)rec[i]).getMsisdn());
				}
				else if(tipoProcesso.equalsIgnoreCase("R")) {
					infoRec[i].setId_richiesta(((RichiestaRecipient)rec[i]).getId_richiesta());
					infoRec[i].setStato_da(StatoRichiestaRec.getStatoDescr(((RichiestaRecipient)rec[i]).getStato()));
					infoRec[i].setCodiceOperatoreDonor(((RichiestaRecipient)rec[i]).getCodice_operatore_donating());
					infoRec[i].setCodiceOperatoreRecipient(((RichiestaRecipient)rec[i]).getCodice_operatore_recipient());
					infoRec[i].setMsisdn(((RichiestaRecipient)rec[i]).getMsisdn());
				}
				else if(tipoProcesso.equalsIgnoreCase("C")) {
					infoRec[i].setId_richiesta(((RichiestaCessazione)rec[i]).getId_richiesta());
					infoRec[i].setStato_da(StatoRichiestaCess.getStatoDescr(((RichiestaCessazione)rec[i]).getStato()));
					// Cessation requests have no donating operator here, so the donor code is set
					// explicitly to null.
					infoRec[i].setCodiceOperatoreDonor(null);
					infoRec[i].setCodiceOperatoreRecipient(((RichiestaCessazione)rec[i]).getCodice_operatore_recipient());
					infoRec[i].setMsisdn(((RichiestaCessazione)rec[i]).getMsisdn());
				}
				// An empty entry means the line had no second field or it did not parse; today's
				// date is then used and the row says so in its warning.
				if(vdate[i].equalsIgnoreCase("")) {
					infoRec[i].setWarning("ATTENZIONE, la data evento nel file non è valorizzata oppure ha un formato errato. E' stata inserita la data odierna");
					Date data_odierna=new Date();
					infoRec[i].setData_evento(DateUtils.toStringBis(data_odierna));
				}
				else {
					// getWarning returns an empty string for every record, so rows with a valid
					// file date carry an empty warning.
					String warn=getWarning(rec[i]);
					infoRec[i].setWarning(warn);
					infoRec[i].setData_evento(vdate[i]);
				}
			}
		}

		listaRec.setRichieste(infoRec);
		listaRec.setTipoProcesso(tipoProcesso);
		
		// The same bean goes in both the request and the existing session, so the forwarded view
		// and later commands can both find it under resultBean.
		req.setAttribute("resultBean", listaRec);
		req.getSession(false).setAttribute("resultBean", listaRec);
	 	return "ShowRichiesteDaSimulareMSS.do";
	}
	
	
	/**
	 * Reads the upload field "simulazioneFile" and parameter "tipoProcesso", then parses the file
	 * line by line, loading one request per line and recording one formatted date or "" per line.
	 */
	private void getParameters(HttpServletRequest req) throws Exception{
		FileUpload				upload 	= null;
		String 					line	= null;
		String date	= null;
		Vector id_r=null;
		Vector dt=null;
		Richiesta elem = null;

		
		BufferedReader reader=null;
		RequestUploadUtil r = new RequestUploadUtil(req);
		try {
			upload = r.getFileUpload("simulazioneFile");
			if(upload == null) throw new Exception("Selezionare un file.");		 
				
			tipoProcesso = (String)r.getParameter("tipoProcesso");
			
			if (upload == null || tipoProcesso==null) 
		 		throw new Exception("Parametri non corretti");
			 
		} 
		catch (Exception ex) {ex.printStackTrace(); throw ex;}

		

					// The uploaded content is read from the local copy of the file that FileUpload
					// points to.
					reader= new BufferedReader(new FileReader(upload.getLocalFilePath()));
				try {
				
				if(reader==null) throw new Exception("HAAAAAAAAAAAAAAAAAAAAAAAA");
					id_r=new Vector();
					dt=new Vector();
					// ogni riga del file: id_richiesta[,data evento yyyyMMddHHmmss]
					while((line = reader.readLine())!= null)  {
						// Lines are trimmed first, so lines holding only whitespace are skipped
						// and add no entry to either array.
						String linea=line.trim();
						if(linea!=null&&!linea.equals(""))	{
							// The first comma-separated token is the request id; a second token,
							// if present, is the event timestamp; any further tokens are ignored.
							StringTokenizer tokenizer= new StringTokenizer(linea,",");
							String id_richiesta=tokenizer.nextToken();
							if(tokenizer.hasMoreTokens()) {
								String appodata= tokenizer.nextToken();
								Date chkDate=null;
								try{
									// The timestamp must match yyyyMMddHHmmss exactly; it is
									// reformatted with toStringBis, and any parse error yields ""
									// so execute substitutes today's date.
									chkDate=DateUtils.toDate(appodata, "yyyyMMddHHmmss");
									date =DateUtils.toStringBis(chkDate);
								}
								catch(Exception ex) {
									date = "";
								}
							}
							else	date = "";
							// When the DAO finds no request, a blank object of the right type is
							// kept with the id prefixed by "W_", so the line still produces a row.
							if(tipoProcesso.equalsIgnoreCase("R")){
								RichiestaRecipient test= rDAO.loadRecipientRequest(id_richiesta);
								if(test==null)	{
									test=new RichiestaRecipient();
									test.setId_richiesta("W_"+id_richiesta);
								}
								elem=test;
							}
							else if(tipoProcesso.equalsIgnoreCase("D")){
								RichiestaDonor test= dDAO.loadDonorRequest(id_richiesta);
								if(test==null)	{
									test=new RichiestaDonor();
									test.setId_richiesta("W_"+id_richiesta);
								}
								elem=test;
							}
							else if(tipoProcesso.equalsIgnoreCase("C")){
								RichiestaCessazione test= cDAO.getRichiestaByID(id_richiesta);
								if(test==null)	{
									test=new RichiestaCessazione();
									test.setId_richiesta("W_"+id_richiesta);
								}
								elem=test;
							}
							// Both vectors grow by exactly one entry per non-blank line, which
							// keeps request i and date i aligned.
							id_r.add(elem);
							dt.add(date);
							
						}
					}
				
					// The array is allocated with the concrete request type so that toArray stores
					// typed elements and the casts in execute succeed.
					if(tipoProcesso.equalsIgnoreCase("R"))
						rec=new RichiestaRecipient[id_r.size()];
					else if(tipoProcesso.equalsIgnoreCase("D"))
						rec=new RichiestaDonor[id_r.size()];
					else if(tipoProcesso.equalsIgnoreCase("C"))
						rec=new RichiestaCessazione[id_r.size()];
					vdate= new String[dt.size()];
					
				// Because rec is sized to id_r.size(), toArray fills this array in place instead
				// of allocating another.
				id_r.toArray(rec);
				
				dt.toArray(vdate);
				} finally {
					// Closing in finally releases the file even when a DAO lookup throws partway
					// through.
					reader.close();
				}
				
		 
	}
	
	private String getWarning(Richiesta r){
		return "";
	}	
}
