/*
 * Slices a fixed-length record into named fields using position ranges read from a Properties
 * object. The constructor checks that the properties carry a separator key and a message-length
 * key. setMssEspletamentoRequest then accepts a record only if its length equals that configured
 * value. run walks every property, and each value that splits into two integers becomes a
 * begin/end range whose substring is stored under the property's name. Results are read back
 * through getFields, getHashtable, exists and toString, and every failure is both logged through
 * the ProcessLogger and thrown as MssRequestException.
 */
package mnp.MssRequest;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import mnp.Request.ListTransformer;
import mnp.Request.ListTransformerException;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.utility.Resources;

public class MssEspletamentoRequest implements Loggable {
  /**
   * Configuration holding field name to "begin<separator>end" ranges, plus the separator and
   * record-length settings.
   */
  private Properties props;
  private String req;
  /**
   * Field name to extracted substring, filled by run and kept between calls, so a later run
   * overwrites values under the same keys.
   */
  private Hashtable hashProps;
  /**
   * Range bounds written by getIntFromVector as a side effect and read right afterwards by run.
   */
  private int begin;
  private int end;
  private final String SEPARATORE="separatore";
  private final String MSGLENGTH="mss.esplet.msg.length";

  protected ProcessLogger log=null;

  public MssEspletamentoRequest(Properties props) throws  MssRequestException,Exception{
		try{
			// The logger is created first so the property checks below can log their failures; if
			// creation fails the error is printed and rethrown.
			log = new ProcessLogger(this);
		}catch(Exception ex){
			ex.printStackTrace();
			System.out.println("Errore nella creazione del ProcessLogger");
			throw ex;
		}

    if(props == null){
			log.error("PROCESSO TERMINATO CON ECCEZIONI Oggetto di properties non valido : [null]");
      throw new MssRequestException("Oggetto di properties non valido : [null]");
		}
		if(!props.containsKey(SEPARATORE)){
			log.error("PROCESSO TERMINATO CON ECCEZIONI Oggetto di properties non valido : [non è presente la chiave : SEPARATORE]");
			throw new MssRequestException("Oggetto di properties non valido : [non è presente la chiave : SEPARATORE]");
		}
		if(!props.containsKey(MSGLENGTH)){
			log.error("PROCESSO TERMINATO CON ECCEZIONI Oggetto di properties non valido : [non è presente la chiave : MSGLENGTH]");
			throw new MssRequestException("Oggetto di properties non valido : [non è presente la chiave : MSGLENGTH]");
		}

    this.props = props;
    hashProps = new Hashtable();
  }


  public void setMssEspletamentoRequest(String sRequest) throws MssRequestException{
		if(sRequest==null){
			log.error("PROCESSO TERMINATO CON ECCEZIONI " + getClassName() + " Il record proveniente da MSS è null");
			throw new MssRequestException(getClassName() + " Il record proveniente da MSS è null");
		}
		try{
			// The configured length is parsed on every call, and a non-numeric value is rewrapped
			// below; with a length of 120, a 119-character record is rejected.
			if(sRequest.length() != Long.parseLong(props.getProperty(MSGLENGTH))){
				log.error("PROCESSO TERMINATO CON ECCEZIONI " + getClassName() + " La lunghezza del record proveniente da MSS non coincide con quella specificata nel file di property");
				throw new MssRequestException(getClassName() + " La lunghezza del record proveniente da MSS non coincide con quella specificata nel file di property");
			}
		}catch(NumberFormatException nfe){
			log.error("PROCESSO TERMINATO CON ECCEZIONI " + getClassName() + getClassName() + " File di property non valido. Errore [" + MSGLENGTH + "] " + nfe.toString());
			throw new MssRequestException(getClassName() + " File di property non valido. Errore [" + MSGLENGTH + "] " + nfe.toString());
		}
    req = sRequest;
  }


  /**
   * The record must already be set by setMssEspletamentoRequest, or the first valid range fails on
   * req.length().
   */
  public void run() throws MssRequestException{
    try{
    	String key;
    	String value;
      Vector v;
      // All property names are visited, including the separator and length keys, which are skipped
      // because their values don't give two integers; a separator "," split by itself yields no
      // tokens.
      Enumeration keys = props.propertyNames();
      ListTransformer trans = new ListTransformer();

      // The loop takes an element before testing for more; the constructor's key checks guarantee
      // at least two names, so the first nextElement succeeds.
      do{
        key = (String)keys.nextElement();
        value = props.getProperty(key);
      	v = trans.toVector(value,props.getProperty(SEPARATORE));
		    if(getIntFromVector(v)){
          // Negative bounds or bounds past the record end abort the run, leaving earlier fields in
          // the table; for a 10-character record, "2,5" stores substring(2,5), three characters.
          if((end > req.length()) || (begin > req.length()) || (end < 0) || (begin < 0)){
						log.error("PROCESSO TERMINATO CON ECCEZIONI " + getClassName() + "Configurazione non valida. Parser inizia:[" + begin + "] parser finisce:[" + end + "] lunghezza del messaggio:[" + req.length() + "] \nMessaggio:[" + req + "] \nProperty :[" + props + "] \nControllare il file contenente le properties [sid.msg.properties]");
            throw new MssRequestException(getClassName() + "Configurazione non valida. Parser inizia:[" + begin + "] parser finisce:[" + end + "] lunghezza del messaggio:[" + req.length() + "] \nMessaggio:[" + req + "] \nProperty :[" + props + "] \nControllare il file contenente le properties [sid.msg.properties]");
					}
          // When end equals the record length, the tail from begin is taken.
          if(req.length() == end)
            hashProps.put(key,req.substring(begin));
          else
            hashProps.put(key,req.substring(begin,end));
        }
      }while(keys.hasMoreElements());

		}catch(ListTransformerException lte){
			// Separator errors from ListTransformer are logged and rethrown as
			// MssRequestException.
			log.error("PROCESSO TERMINATO CON ECCEZIONI " + getClassName() + " throws a [" + lte.getClass().getName() + "] 'n errore\n" + lte.getMessage());
      throw new MssRequestException(getClassName() + " throws a [" + lte.getClass().getName() + "] 'n errore\n" + lte.getMessage());
    }
  }


  /**
   * Returns true only for exactly two tokens that both parse as int, such as "3,8"; "3", "3,8,9"
   * or "3,x" give false, though begin may already be overwritten, which run then ignores.
   */
  public boolean getIntFromVector(Vector v){
  boolean rtnBool=true;

    try{
			if(v.size()==2){
				begin = Integer.parseInt((String)v.elementAt(0));
				end=Integer.parseInt((String)v.elementAt(1));
			}
			else rtnBool=false;
    }catch(NumberFormatException nfe){
			rtnBool=false;
		}

    return rtnBool;
  }


  public Enumeration getFields(){
    // Values only, in Hashtable order, not in property or record order.
    return hashProps.elements();
  }


  public Hashtable getHashtable(){
    // Returns the live table, so changes made by the caller are seen by this object.
    return hashProps;
  }


  public boolean exists(String key){
  boolean rtnbool=false;

		// Hashtable.containsKey throws NullPointerException for a null key.
		if (hashProps.containsKey(key))
			rtnbool=true;

    return rtnbool;
  }


  public String toString(){
  // Builds one "k:[name] v:[value]" line per field between braces.
  String rtnString=new String("\n{\n");
  String tmpKey = new String();
  Enumeration e=hashProps.keys();

    while(e.hasMoreElements()){
      tmpKey=(String)e.nextElement();
      rtnString=rtnString + "k:[";
      rtnString=rtnString + tmpKey;
      rtnString=rtnString + "] v:[";
      rtnString=rtnString + hashProps.get(tmpKey);
      rtnString=rtnString + "]\n";
    }
    rtnString=rtnString + "}\n";
    return rtnString;
  }


  /**
   * Class name with a trailing space, used as the prefix of error messages.
   */
  private String getClassName(){
    return getClass().getName()+" ";
  }



	/**
	 * Loggable implementation that fills a LogInfo with the runtime class name and the log path
	 * and message types taken from Resources.
	 */
	public LogInfo getLogInfo() throws Exception {
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(this.getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}

}
