/*
 * Batch form of the recipient block/unblock check. It reads a multipart upload, takes the
 * operation from the bloccoSbloccoRadio choice, and judges each request ID listed one per line in
 * the uploaded file. Results go to the same view and the same session attribute as the
 * single-request command, together with the operation code and the global outcome.
 */
package mnp.command;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.database.dao.RichiestaRecipientDAO;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.result.ModificaRichiesteResult;
import mnp.servlets.util.FileUpload;
import mnp.servlets.util.RequestUploadUtil;

public class BloccaSbloccaRichiesteRECIPIENT extends BloccoSbloccoRecipient {

	/**
	 * Set in execute before getRequest uses it for every line.
	 */
	int op_type;

	public BloccaSbloccaRichiesteRECIPIENT() {
		super();
	}

	public String execute(HttpServletRequest req, HttpServletResponse res)
			throws Exception {
		String retCommand = "BloccaSbloccaRichiestaRECIPIENT.do";
		RequestUploadUtil ut = null;
		List resultList = null;

		try {
			ut = new RequestUploadUtil(req);
			// blocco and sblocco match regardless of case; any other value gives OP_NONDEFINITA,
			// which is judged as unblocking.
			op_type = getBloccoSbloccoFromSelection((String) ut
					.getParameter("bloccoSbloccoRadio"));
			resultList = getRequest(ut);
		} catch (Exception ex) {
			System.out
					.println("errore nell'instanza del request upload...");
			ex.printStackTrace();
			throw ex;
		}

		int esito_globale = getEsitoGlobale(resultList);
		req.setAttribute("resultBean", resultList);
		req.getSession().setAttribute("resultBean", resultList);
		req.setAttribute("op_type", new Integer(op_type));
		req.setAttribute("esito_globale", new Integer(esito_globale));
		return retCommand;
	}

	protected List getRequest(RequestUploadUtil ut) throws Exception {
		FileUpload upload = null;
		BufferedReader reader = null;
		RichiestaRecipientDAO recipient_dao = null;
		ArrayList resultList = null;
		String line = null;

		upload = ut.getFileUpload("bloccoSbloccoFile");
		// With no uploaded file under bloccoSbloccoFile, processing stops with a message asking
		// the user to select one.
		if (upload == null) {
			throw new Exception("Selezionare un file.");
		} else {
			// The reader is opened before the try, so the finally block always has a reader to
			// close.
			reader = new BufferedReader(new FileReader(upload.getLocalFilePath()));
		}

		try {
			recipient_dao = new RichiestaRecipientDAO();
			resultList = new ArrayList();

			while ((line = reader.readLine()) != null) {
				// Lines are trimmed and blank ones skipped: a file holding A1, an empty line and "
				// B2 " gives results for A1 and B2 only. A repeated ID is judged and listed again.
				String id = line.trim();
				if (id != null) {
					if (!id.equals("")) 
					{
						RichiestaRecipient richRec = recipient_dao.loadRecipientRequest(id);
						ModificaRichiesteResult result;
						// An ID the DAO returns null for gets a REQ_NOT_FOUND row with stato -1,
						// and the batch goes on.
						if (richRec!=null)
						{
							result = getRichiestaBloccoSblocco(richRec, op_type);
						}
						else
						{
							result = new ModificaRichiesteResult();
							result.setId_richiesta(id);
							result.setEsito(REQ_NOT_FOUND);
							result.setStato("-1");
						}
						resultList.add(result);	
					}
				}
			}

		} catch (Exception ex) {
			System.out.println("errore in caricamento del file");
			ex.printStackTrace();
			throw ex;
		} finally {
			// Closes the uploaded file whether the loop finished or threw.
			reader.close();
		}

		return resultList;
	}

}
