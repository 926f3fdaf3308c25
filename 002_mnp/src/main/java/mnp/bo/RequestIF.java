/*
 * Common contract for the request objects built by BoFactory: process type codes, plus access to
 * and creation of the linked TC request.
 */
package mnp.bo;

import java.util.Date;

import mnp.exception.NonExistantRequestException;
import mnp.log.ProcessLogger;

public interface RequestIF
{
	public static final String TIPO_CLIENTE_BU = "BU";
	public static final String TIPO_CLIENTE_CO = "CO";

	public String getMicroProcessType();

	public String getMacroProcessType();

	public RequestTcIF getTcRequest() throws NonExistantRequestException, Exception;

	public void createTcRequest(float credito, Date dataNotificaRecipient, boolean verificaCreditoAnomalo, String nomeFileXmlTc, ProcessLogger log)
			throws UnsupportedOperationException, Exception;

}
