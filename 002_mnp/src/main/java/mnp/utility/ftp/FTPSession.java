/*
 * Speaks the FTP control protocol directly over a socket. open connects and reads the greeting,
 * connect sends USER and PASS, and every command goes through doCommand, which writes one
 * CRLF-terminated line and returns the whole reply read by getResponse. Transfers set the type,
 * ask for passive mode to get a data socket, send STOR or RETR, copy bytes between the local file
 * and that socket, close it, then read the final reply. The reader and writer are created only by
 * open, so connect must run before any other command. Replies are judged by their first digit: '1'
 * means a transfer has started and '2' means success.
 */
package mnp.utility.ftp;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.Socket;
import java.util.List;
import java.util.StringTokenizer;

public class FTPSession extends  AbstractFTPSession
{
  /**
   * Control-connection writer, created by open and closed by disconnect.
   */
  protected Writer outStream;
  protected BufferedReader inStream;
  
  /**
   * When true, in and out echo every reply and command to standard output.
   */
  protected boolean logOnVideo = false;
  
  public FTPSession(String host, String username, String password) throws Exception 
  {
  	super(host, username, password);
    // open connects to this port, so it must be set before connect.
    this.setPort(21);
    // Logging stays off until a caller passes true.
    this.setLogOnVideo(this.logOnVideo); // di default metto a false
	}
  
  public void setLogOnVideo(boolean flag)
  {
  	this.logOnVideo = flag;
  }
  
  
  /**
   * Resolves the host, opens the control socket on this.port, wraps its streams and reads the
   * greeting. On any failure it closes the socket and throws with the greeting read so far, or an
   * empty string if none was read.
   */
  private void open(String host) throws Exception{
    String r = "";
    Socket sock = null;
    try {
      InetAddress address = InetAddress.getByName(host);
      sock = new Socket(address, this.port);
      this.inStream = new BufferedReader(new InputStreamReader(sock.getInputStream()));
      this.outStream = new OutputStreamWriter(sock.getOutputStream());
      this.out("---------------------------------");
      this.out("OPEN "+host);
      
      this.in(r = this.getResponse());
    }
    catch (Exception e) {
      if (sock != null) try { sock.close(); } catch (IOException ce) {}
      throw new Exception("Impossibile aprire la connessione con il server "+host+" response: "+r );
    }
  }

  public void connect() throws Exception
  {
  	this.connect(this.username, this.password);
  }
  
  /**
   * Reply codes are not checked, so login fails only on an I/O or parse error in doCommand. The
   * message then carries the USER reply if PASS failed, or an empty string if USER failed.
   */
  public void connect(String user, String pwd) throws Exception
  {
    String r = "";
      this.open(this.host);
      try {
        r = this.doCommand("USER "+user);
        r = this.doCommand("PASS "+pwd);
      }
      catch (Exception e) {
        throw new Exception("Login Fallito. Response : "+ r );
      }
  }

  /**
   * Sends par_mainframe verbatim as one command and does not inspect the reply.
   */
  public void set_mainframe(String par_mainframe) throws Exception
  {
    String r = "";
      try {
        r = this.doCommand(par_mainframe);
      }
      catch (Exception e) {
        throw new Exception("Comando ftp per GSTM fallito. Response : "+ r );
      }
  }

  /**
   * Masks the PASS argument in the log only; the real password is still sent. Both catches rewrap
   * the error, so callers always get a plain Exception whose message names this method.
   */
  public String doCommand
  (String commandString) throws Exception{
    try {
      this.outStream.write(commandString+"\r\n");
      this.outStream.flush();
      // la password non viene mostrata nel log
      this.out(commandString.startsWith("PASS ") ? "PASS ****" : commandString);
      String response = this.getResponse();
      this.in(response);
      return response;

    }
    catch (IOException e) {
      throw new Exception("Problemi di connessione in doCommand(): " + e.getMessage());
    }
    catch (Exception ex) {
      throw new Exception("Errore inaspettato in doCommand(): " + ex.getMessage());
    }

  }

  /**
   * Reads one reply, possibly spread over several lines. A '-' in the fourth column ("220-Hello")
   * continues the reply until a line with the same code followed by a space, or the bare code,
   * ends it. Each line keeps a trailing "\n". End of stream or a first line shorter than 3
   * characters throws.
   */
  public String getResponse
  () throws Exception {
    try {
      String response = "";
      String line;
      String code = null;
      do {
        line = this.inStream.readLine();
        if (line == null)
          throw new Exception("Bad response from server.");
        if (code == null && line.length() < 3)
          throw new Exception("Bad response from server.");
        response = response + line + "\n";
        // Example: "220-Welcome" sets code to "220 ", and a later "220 Ready" starts with it, so
        // code becomes empty and the loop ends. A single "230 OK" line sets code to "" at once.
        if (code == null)
          code = (line.length() > 3 && line.charAt(3) == '-') ? line.substring(0, 3) + " " : "";
        else if (line.startsWith(code) || line.equals(code.trim()))
          code = "";
      }
      while (code.length() > 0);
      return response;

    }
    catch (IOException e) {
      throw new Exception("Problemi di connessione in getResponse(): " + e.getMessage());
    }
    
  }

  /**
   * Defaults to binary mode (TYPE I).
   */
  public synchronized void put (String localFile, String remoteFile) throws Exception{
    this.put(localFile, remoteFile, BINA);
  }

  /**
   * The mode string is sent as the command itself, for example "TYPE I". The data socket must be
   * closed before the completion reply is read, because in stream mode the server learns the
   * upload has ended only when the data connection closes.
   */
  public synchronized void put (String localFile, String remoteFile, String mode) throws Exception{
    Socket putSock = null;
    try {
      String response = this.doCommand(mode);
      if ( response.charAt(0) != '2' ) {
        throw new Exception("Errore durante put di "+ localFile + ". Response: " + response);
      }
      putSock = this.doPasvPort();
      response = this.doCommand("STOR "+remoteFile);
      // A '1' reply, such as 150, means the server has accepted STOR and is waiting for data.
      if ( response.charAt(0) != '1' ) {
        putSock.close();
        throw new Exception("Errore durante put di "+ localFile + ". Response: " + response);
      }
      this.putFile(putSock, localFile);
      putSock.close();
      response = this.getResponse();
      this.in(response);
      if ( response.charAt(0) != '2' ) {
        throw new Exception("Errore durante put di "+ localFile + ". Response: " + response);
      }
    }
    catch (IOException e) {
      e.printStackTrace();
      throw new Exception("Problemi di connessione in PUT: " + e.getMessage());
    }
    catch (Exception ex) {
      ex.printStackTrace();
      throw new Exception("Problemi in PUT: " + ex.getMessage());
    }
    finally
    {
      // Closing a socket that is already closed has no effect, so the close here is harmless after
      // the normal path.
      if( putSock != null )
        putSock.close();
    }
  }

  public synchronized void get (String localFile, String remoteFile) throws Exception{
    this.get(localFile, remoteFile, BINA);
  }

  /**
   * Mirrors put with RETR. The file is complete only once the server closes the data connection
   * and sends its 2xx reply.
   */
  public synchronized void get (String localFile, String remoteFile, String mode) throws Exception
  {
    Socket getSock = null;

    try {
      String response = this.doCommand(mode);
      if ( response.charAt(0) != '2' ) {
        throw new Exception("Errore durante get di "+ localFile + ". Response: " + response);
      }
      getSock = this.doPasvPort();
      response = this.doCommand("RETR "+remoteFile);
      if ( response.charAt(0) != '1' ) {
        getSock.close();
        throw new Exception("Errore durante get di "+ localFile + ". Response: " + response);
      }
      this.getFile(getSock, localFile);
      getSock.close();
      response = this.getResponse();
      this.in(response);
      if ( response.charAt(0) != '2' )
        throw new Exception("Errore durante get di "+ localFile + ". Response: " + response);
    }
    catch (IOException e) {
      throw new Exception("Problemi di connessione in GET: " + e.getMessage());
    }
    catch (Exception ex) {
      throw new Exception("Problemi in GET: " + ex.getMessage());
    }
    finally
    {
      if( getSock != null )
        getSock.close();
    }
  }

  /**
   * Sends PASV and parses the last parenthesised group as h1,h2,h3,h4,p1,p2. Only the port is
   * used; the data socket always goes to this.host. Example: "(10,0,0,5,19,137)" gives port
   * 19*256+137 = 5001.
   */
  protected synchronized Socket doPasvPort() throws Exception
  {
    try
    {
      String response = this.doCommand("PASV");
      if ( response.charAt(0) != '2' )
        throw new Exception("Risposta inaspettata dal server in PASV: " + response);
      int parenStart = response.lastIndexOf('(');
      int parenEnd = response.lastIndexOf(')');
      if ( parenStart < 0 || parenEnd < 0 || parenStart >= parenEnd )
        throw new Exception("Errore nel formato della risposta al PASV: " + response);
      String pasvAddr = response.substring(parenStart+1, parenEnd);
      StringTokenizer tokenizer = new StringTokenizer(pasvAddr,",");
      int[] addrValues = new int[6];
      int i;
      // If there are fewer than six numbers the loop stops early, and the missing entries stay 0.
      for (i = 0; i < 6; i++)
      {
        try
        {
          if (tokenizer.hasMoreTokens())
          {
            addrValues[i] = new Integer(tokenizer.nextToken()).intValue();
          }
          else
          {
            break;
          }
        }
        catch ( Exception ex )
        {
          // A token that is not a number ends up here.
          throw new Exception("Errore nel formato della risposta al PASV: " + response);
          }
      }
      // porta dati = p1 * 256 + p2
      return new Socket(this.host, (addrValues[4] << 8) + addrValues[5]);
    }
    catch (IOException e)
    {
      throw new Exception("Problemi di connessione in PASV: " + e.getMessage());
      }
    
    }

  /**
   * Prints only when logOnVideo is set. println is used only when the text lacks a trailing
   * newline, since replies from getResponse already end in "\n".
   */
  public void in(String s)
  {
  	s = "[IN ] "+s;
  	if( this.logOnVideo )
    if( !s.endsWith("\n") )
      System.out.println(s);
    else
      System.out.print(s); //lo stampa sullo stream di tipo OUT
  }

  public void out(String s)
  {
  	s = "[OUT] "+s;
  	if( this.logOnVideo )
	    if( !s.endsWith("\n") )
	      System.out.println(s);
	    else
	      System.out.print(s); //lo stampa sullo stream di tipo OUT
  }

  /**
   * Any reply not starting with '2', such as 550, throws.
   */
  public void chDir(String remoteDir) throws Exception
  {
    String r = this.doCommand("CWD "+remoteDir);
    if ( r.charAt(0) != '2' )
      throw new Exception("Cambio directory remota fallito. Response: " + r);
  }

  public void mkDir(String remoteDir) throws Exception
  {
    String r = this.doCommand("MKD "+remoteDir);
    if ( r.charAt(0) != '2' )
      throw new Exception("Creazione directory remota fallito. Response: " + r);
  }

  /**
   * Copies the file in 1024-byte blocks, flushing each block. The file stream is always closed
   * here, but the socket is left to the caller unless an error occurs, in which case its output
   * stream is closed too.
   */
  protected void putFile
  (Socket putSock, String localFile) throws Exception, Exception
  {
    BufferedOutputStream sockOut = null;
    DataInputStream fileStream = null;
    try {
      fileStream = new DataInputStream ( new FileInputStream ( localFile ));
      sockOut = new BufferedOutputStream ( putSock.getOutputStream() );
      byte buffer[] = new byte[1024];
      int offset = 0, n = 0;
      while (( n = fileStream.read(buffer) ) >= 0){
        sockOut.write(buffer,0,n);
        sockOut.flush();
      }
    }
    catch ( FileNotFoundException fe ){
      throw new Exception("File "+ localFile+ " non trovato. ("+fe.getMessage()+")");
    }
    catch ( Exception e ) {
      if( sockOut != null ) { sockOut.flush(); sockOut.close(); }
      if( fileStream != null ) fileStream.close();
      throw e;
    }
    finally
    {
      if( fileStream != null )
        fileStream.close();
    }
  }

    /**
     * Creates or truncates localFile, then writes blocks until the socket read returns -1, which
     * is when the server closes the data connection.
     */
    protected void getFile
  (Socket getSock, String localFile) throws Exception, Exception
  {
    BufferedInputStream sockIn = null;
    DataOutputStream fileStream = null;
    try {
      fileStream = new DataOutputStream ( new FileOutputStream ( localFile ));
      sockIn = new BufferedInputStream ( getSock.getInputStream() );
      byte buffer[] = new byte[1024];
      int offset = 0, n = 0;
      while (( n = sockIn.read(buffer) ) >= 0){
        fileStream.write(buffer,0,n);
        fileStream.flush();
      }

    }
    catch ( Exception e ) {
      if( fileStream != null ) { fileStream.flush(); fileStream.close(); }
      if( sockIn != null ) sockIn.close();
      throw e;
    }
    finally
    {
      if( fileStream != null )
        fileStream.close();
    }

}

  /**
   * Requires a 2xx reply to QUIT before closing the streams. Closing them also closes the control
   * socket, so the session cannot be reused without connecting again.
   */
  public void disconnect() throws Exception
  {
    String r = this.doCommand("QUIT");
    if ( r.charAt(0) != '2' ) {
      throw new Exception("Chiusura connessione fallita. Response: " + r);
    }
    try {
      this.outStream.close();
      this.inStream.close();
    }
    catch (IOException e) {
      throw new Exception( "Problemi di connessione in close(). Response: "+r);
    }
  }

	public List[] copyRemoteDir(String localDir, String remoteDir, int copyType, String backupDir) throws Exception
	{
		throw new Exception( "Method not implemented");
	}

}
