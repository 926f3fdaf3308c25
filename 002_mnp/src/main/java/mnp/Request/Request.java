/*
 * Slices a fixed-length record from a named source system into fields, following the same steps as
 * the MSS parser but without logging. The system name chooses the length key, so "mss" looks up
 * "mss.msg.length". setRequest must accept a record of exactly that length before run, which turns
 * each property whose value splits into two integers into a substring stored under that property's
 * name. Failures are thrown as RequestException carrying the system name or the offending range.
 */
package mnp.Request;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class Request{
    private Properties props;
    private String req;
    private Hashtable hashProps;
    /**
     * Property key for the expected record length, built from the system name.
     */
    private String lunghezza;
    private String sistema;
    /**
     * Bounds set by getIntFromVector and read immediately afterwards by run.
     */
    private int begin;
    private int end;
    private final String SEPARATORE="separatore";


    public Request(Properties props,String sist)throws RequestException{
	sistema=sist;
	lunghezza = sist+".msg.length";
			if(props  == null){throw new RequestException("Oggetto di properties non valido : [null]");}
			if(!props.containsKey(SEPARATORE)){throw new RequestException("Oggetto di properties non valido : [non è presente la chiave : SEPARATORE]");}
			if(!props.containsKey(lunghezza)){throw new RequestException("Oggetto di properties non valido : non è presente la chiave [" + lunghezza + "]");}
	this.props = props;
    	hashProps = new Hashtable();
    }


    public void setRequest(String Request1)throws RequestException{
	if(Request1==null){throw new RequestException(getClassName() + " Il record proveniente da " + sistema + " è null");}
	try{
		// The configured length is parsed on each call; a non-numeric value becomes a
		// RequestException naming the key.
		if(Request1.length() != Long.parseLong(props.getProperty(lunghezza))){throw new RequestException(getClassName() + " La lunghezza del record proveniente da " + sistema + " non coincide con quella specificata nel file di property");}
	}catch(NumberFormatException nfe){throw new RequestException(getClassName() + " File di property non valido. Errore [" + lunghezza + "] " + nfe.toString());}
	req = Request1;
    }


    public void run()throws RequestException{
    	try{
    		String key;
    		String value;
	      	Vector v;
    	  	// The separator and length keys are skipped because their values don't give two
    	  	// integers; every constructed instance has at least these two keys, so the first
    	  	// nextElement succeeds.
    	  	Enumeration keys = props.propertyNames();
	      	ListTransformer trans = new ListTransformer();
      		do{
		        	key = (String)keys.nextElement();
        			value = props.getProperty(key);
      				v = trans.toVector(value,props.getProperty(SEPARATORE));
		    		if(getIntFromVector(v)){
		          		// Negative bounds or bounds past the record end abort the whole run;
		          		// fields stored before the failure stay in the table.
		          		if((end > req.length()) || (begin > req.length()) || (end < 0) || (begin < 0)){
						throw new RequestException(getClassName() + "Configurazione non valida. Parser inizia:[" + begin + "] parser finisce:[" + end + "] lunghezza del messaggio:[" + req.length() + "] \nMessaggio:[" + req + "] \nGiven Property:[" + props + "] \nControllare il file contenente le properties [sid.msg.properties]");}
					// An end equal to the length takes the tail, so for a length of 10 the range
					// "7,10" stores the last three characters.
					if(req.length() == end)hashProps.put(key,req.substring(begin));
				        else hashProps.put(key,req.substring(begin,end));
        			}
      		}while(keys.hasMoreElements());
		}catch(ListTransformerException lte){throw new RequestException(getClassName() + " throws a [" + lte.getClass().getName() + "] 'n reports\n" + lte.getMessage());}
    }


    /**
     * True only for two int tokens; begin can be overwritten even when false is returned.
     */
    public boolean getIntFromVector(Vector v){
	  	boolean rtnBool=true;
        	try{
			if(v.size()==2){
				begin = Integer.parseInt((String)v.elementAt(0));
				end=Integer.parseInt((String)v.elementAt(1));
			}
			else rtnBool=false;
    		}catch(NumberFormatException nfe){rtnBool=false;}
    		return rtnBool;
  	}


    public Enumeration getFields(){
    	return hashProps.elements();
    }


    /**
     * Live table, not a copy.
     */
    public Hashtable getHashtable(){return hashProps;}


    public boolean exists(String key){
	  	boolean rtnbool=false;
	  	if(hashProps.containsKey(key))rtnbool=true;
    		return rtnbool;
  	}


    public String toString(){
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


    private String getClassName(){return getClass().getName()+" ";}
}
