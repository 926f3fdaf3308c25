/*
 * Sends generated XML test files to the configured URL by HTTP POST. sendXML maps a file type to
 * its configured folder. sendFile lists that folder and narrows the list through checkFiles to the
 * names ToolsState registered for the test. It then reads each file, and send posts it as a
 * form-encoded body with filexml, filename and tipofile fields. HTTPS and a client certificate are
 * used when the property flags ask for them. The static properties field is filled only by the
 * constructor, so an instance must be created before anything is sent.
 */
package xml;

import conf.XMLProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.util.Vector;

import mnp.objects.TipoFile;
import mnp.utility.functions;

import tools.ToolsState;

import weblogic.net.http.HttpURLConnection;
import weblogic.net.http.HttpsURLConnection;

/**
 * Invia il contenuto dei file xml presenti nelle cartelle configurate <br>
 * all'URL di destinazione configurato <br>
 */
public class XMLSender {

	/**
	 * Shared by all instances; each constructor call reassigns it from XMLProperties.getInstance.
	 */
	static XMLProperties properties=null;

	public XMLSender() {
		properties = XMLProperties.getInstance();
	}

	/**
	 * tipo_file is a TipoFile constant; the first file that fails stops the whole run with an
	 * exception.
	 */
	public void sendXML(String testId, int tipo_file) throws Exception {

		String path = null;

		switch (tipo_file) {
			case TipoFile.ATTIVAZIONE:
				path = properties.get_PATH_TEST_ATTIVAZIONE();
				break;
			case TipoFile.VALIDAZIONE:
				path = properties.get_PATH_TEST_VALIDAZIONE();
				break;
			case TipoFile.PORTING:
				path = properties.get_PATH_TEST_PORTING();
				break;
			case TipoFile.PRESAINCARICO:
				path = properties.get_PATH_TEST_PRESAINCARICO();
				break;
			case TipoFile.ESPLETAMENTO:
				path = properties.get_PATH_TEST_ESPLETAMENTO();
				break;
			case TipoFile.CESSAZIONE:
				path = properties.get_PATH_TEST_CESSAZIONE();
				break;
			case TipoFile.ACK:
				path = properties.get_PATH_TEST_ACK();
				break;
			case TipoFile.ATTIVAZIONE_HOC:
				path = properties.get_PATH_TEST_ATTIVAZIONE_HOC();
				break;
			case TipoFile.TRASFERIMENTOCREDITO:
				path = properties.get_PATH_TEST_TC();
				break;
			case TipoFile.SBLOCCOCREDITOANOMALO:
				path = properties.get_PATH_TEST_SBLOCCO_CREDITO_ANOMALO_TC();
				break;
			case TipoFile.SBLOCCOIMPORTO:
				path = properties.get_PATH_TEST_SBLOCCO_IMPORTO_TC();
				break;

			// Any type without its own folder, including codes not listed above, falls back to the
			// general test path.
			default:
				path = properties.get_PATH_TEST();
		}

		sendFile(testId,path,tipo_file);

	}


	/**
	 * Tra i files da spedire filtra quelli del test case corrente
	 */
	private File[] checkFiles(File[] fileList, String testId, int tipoFile){
		
		// identifica i files registrati per il test corrente
		String[] savedFileNames = ToolsState.getFiles(testId, tipoFile);
		
		// When the folder listing is null or no names are registered for the test, the list is
		// returned unchanged, so every file in the folder is sent.
		if (fileList!=null && savedFileNames!=null && savedFileNames.length > 0){ 

			// mantiene solo i files registrati per il test corrente
			
			Vector fileVector = new Vector();
			Vector savedFileNameVector = new Vector();
			
			for (int i=0; i < fileList.length; i++){
				fileVector.add(fileList[i]);
			}

			for (int i=0; i<savedFileNames.length; i++){
				savedFileNameVector.add(savedFileNames[i]);
			}


			// Removing an element shifts the rest left, so i is stepped back to avoid skipping the
			// file that moved into its place.
			for (int i=0; i<fileVector.size(); i++){

				String name = ((File)fileVector.elementAt(i)).getName();
				if (!savedFileNameVector.contains(name)){
					fileVector.remove(i);
					i--;
				}
			}

			// A zero-length array lets toArray allocate a File[] of the right size.
			File[] f = new File[0];
			f = (File[])fileVector.toArray(f);
			fileList = f;
		}
		return fileList;
	}

	/**
	 * Spedisce I files xml contenuti nella <b>path</b> passata come parametro <br>
	 * @param path in cui si trovano i file da inviare
	 * @param tipoFile tipo del file da inviare
	 */
	private void sendFile(String testId, String path, int tipoFile)throws Exception{
		File dir = new File(path);
		// listFiles returns null when the path is not a directory, so path must name an existing
		// folder.
		File[] fileList = dir.listFiles();

		fileList = this.checkFiles(fileList, testId, tipoFile);

		for(int i=0; i<fileList.length; i++){

			String fileName = fileList[i].getName();
			RandomAccessFile file = null;

			try{
				file = new RandomAccessFile(fileList[i],"r");

				// The name posted is the file name cut at the first .xml, so A.xml is sent as A.
				if(fileName.endsWith(".xml"))
					fileName = fileName.substring(0, fileName.indexOf(".xml"));

				String temp = null;
				String filexml = "";
				// readLine drops line terminators, so the lines are joined with no newlines; it
				// also reads each byte as one character.
				while((temp=file.readLine()) != null)
					filexml = filexml+temp;

				// invia i file
				this.send(filexml,String.valueOf(tipoFile),fileName,properties.get_URL());

			}catch(Exception e){
				// The cause is only printed and replaced by an Exception with no message, so
				// callers learn only that a file failed.
				e.printStackTrace();
				throw new Exception();
			}finally{
				// Close errors are only printed, so they cannot replace the outcome of the send.
				if(file != null){
					try{
						file.close();
					}catch(IOException ioe){
						ioe.printStackTrace();
					}
				}
			}

		}
	}

	/**
	 * Invia il file al destinatario
	 */
	private void send(String filexml, String tipofile, String filename, String destination) throws Exception{

		System.out.println(new StringBuffer("INTERNAL_HTTPS_FLAG: ").append(XMLProperties.isINTERNAL_HTTPS_FLAG()).toString());
		System.out.println(new StringBuffer("INTERNAL_SSL_FLAG: ").append(XMLProperties.isINTERNAL_SSL_FLAG()).toString());
		System.out.println(new StringBuffer("SSL_KEYSTORE: ").append(XMLProperties.getSSL_KEYSTORE()).toString());
		System.out.println(new StringBuffer("SSL_PRIVATEKEY_ALIAS(): ").append(XMLProperties.getSSL_PRIVATEKEY_ALIAS()).toString());
		// The password is masked in the log rather than printed.
		System.out.println(new StringBuffer("SSL_PRIVATEKEY_ALIAS_PWD(): ").append("********").toString());

		filexml = functions.xmlString(filexml);

		/*codifica una stringa testo*/
		filexml = URLEncoder.encode(filexml,"UTF-8");

		// Only filexml and filename are URL-encoded; tipofile is the decimal string built in
		// sendFile, which needs no encoding.
		String query = "filexml=" + filexml + "&filename=" + URLEncoder.encode(filename,"UTF-8") + "&tipofile=" + tipofile;

		System.out.println(new StringBuffer("sending ").append(query).toString());
		System.out.println(new StringBuffer("to --------------> ").append(destination).toString());

		HttpURLConnection connection = null;
		if (XMLProperties.isINTERNAL_HTTPS_FLAG()) {
			System.out.println("isINTERNAL_HTTPS_FLAG = true");
			// Makes URL resolve through the WebLogic protocol handlers before the HTTPS connection
			// is built.
			System.setProperty("java.protocol.handler.pkgs", "weblogic.net");
			connection = new HttpsURLConnection(new URL(destination));
		} else
			connection = new HttpURLConnection(new URL(destination));

		// The client certificate is loaded only when both flags are true; the SSL flag alone has
		// no effect.
		if (XMLProperties.isINTERNAL_HTTPS_FLAG() && XMLProperties.isINTERNAL_SSL_FLAG()) {
			System.out.println("Caricamento Certificati...");
			try {
				KeyStore ks = KeyStore.getInstance("jks");
				FileInputStream ksIn = new FileInputStream(XMLProperties.getSSL_KEYSTORE());
				try {
					// The store is opened with a null password; only the private key is unlocked,
					// with the alias password below.
					ks.load(ksIn, null);
				} finally {
					ksIn.close();
				}

				// Key and certificate chain are looked up under the same alias, and the pair
				// becomes the connection's local identity for client authentication.
				PrivateKey key = (PrivateKey) ks.getKey(XMLProperties.getSSL_PRIVATEKEY_ALIAS(), XMLProperties.getSSL_PRIVATEKEY_ALIAS_PWD().toCharArray());
				Certificate[] certChain = ks.getCertificateChain(XMLProperties.getSSL_PRIVATEKEY_ALIAS());
				((HttpsURLConnection) connection).loadLocalIdentity(certChain, key);
				System.out.println("Caricamento certificati per SSL completato");
			} catch (IOException ex) {
				// Only IOException gets this message; key store errors of other types propagate
				// without it.
				System.out.println("ERRORE caricamento certificati per SSL");
				throw ex;
			}
		}

		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setDoInput(true);


		OutputStreamWriter wout = null;
		try {
		// The writer uses the platform default charset, which does not matter here because the
		// URL-encoded query is plain ASCII.
		wout = new OutputStreamWriter(connection.getOutputStream());
		wout.write(query);
		wout.flush();

		connection.connect();
		String response = connection.getResponseMessage();
		System.out.println(new StringBuffer("Response: ").append(response).toString());
		// Success is judged by the text of the status line, not by the status code: anything other
		// than OK, ignoring case, throws.
		if(!response.equalsIgnoreCase("OK")) {
			throw new Exception("Risposta non valida da servlet di invio");
		}
		} finally {

		// Runs on failure as well, disconnecting before the writer is closed.
		connection.disconnect();

		if (wout != null)
			wout.close();
		}
		return;
	}
}
