/*
 * Keeps a logged-in user's session data: credentials, address, login flag, directory, profile
 * code, the list of allowed functions and a SessionInfo. visualizzaFunction checks a command
 * against that function list, so setListFunction must run before it.
 */
package mnp.objects.ui;

import it.zentera.logging.SessionInfo;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class LoginBean  implements Serializable{

	private static final long serialVersionUID = 1L;

	private java.lang.String userID;

	private java.lang.String password;

	private java.lang.String ipAddress;

	// E' impostato a si se e' true.
	// E' impostato a no se e' false.
	private java.lang.String logged;

	// Contiene l'utente autenticato, viene usato per puntare alla sua directory.
	// Il login dell'utente e' diverso dal nome della sua directory
	private java.lang.String directoryUtente;

	// Codice del profilo
	private java.lang.String codiceProfilo;


	// Lista delle funzioni dell'utente
	private ArrayList listFunction;

	// Contiene un oggetto sessioninfo 
	private SessionInfo sessionInfo;


	public LoginBean() {
	}


	public java.lang.String getUserID()
	{
		return userID;
	}

	/**
	 * A null argument is ignored and the previous value is kept, so a null from a form cannot
	 * clear the user ID.
	 */
	public void setUserID(java.lang.String newValue)
	{
		if( newValue != null ) {
			userID = newValue;
		}
	}

	public java.lang.String getPassword()
	{
		return password;
	}

	/**
	 * Follows the same null rule as setUserID.
	 */
	public void setPassword(java.lang.String newValue)
	{
		if( newValue != null ) {
			password = newValue;
		}
	}


	/**
	 * Default serialization writes every non-transient field, including password and sessionInfo.
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();

	}

	private void readObject(ObjectInputStream ois) throws ClassNotFoundException,IOException {
		ois.defaultReadObject();

	}

  public void setIpAddress(String ipAddress)
  {
    this.ipAddress = ipAddress;
  }

  public java.lang.String getIpAddress()
  {
    return ipAddress;
  }

  public void setLogged(String logged)
  {
    this.logged = logged;
  }

  public java.lang.String getLogged()
  {
    return logged;
  }

  public void setDirectoryUtente(String directoryUtente)
  {
    this.directoryUtente = directoryUtente;
  }

  public java.lang.String getDirectoryUtente()
  {
    return directoryUtente;
  }

  public java.lang.String getCodiceProfilo()
  {
    return codiceProfilo;
  }

  public void setCodiceProfilo(java.lang.String value)
  {
    codiceProfilo = value;
  }

  public ArrayList getListFunction()
  {
    return listFunction;
  }

  public void setListFunction(ArrayList value)
  {
    listFunction = value;
  }

  /**
   * Scans the list in order and compares with equals, so the match is case-sensitive; each entry
   * is cast to String. Example: the list [A, B] and the command B return true at index 1. A null
   * command never matches and gives false.
   */
  public boolean visualizzaFunction(String _comando){
    boolean ret = false;

    for(int i=0;i<this.listFunction.size();i++){
      String aItem = (String)listFunction.get(i);
      if(aItem.equals(_comando)){
        return true;
      }
    }
    // ret is never changed, so reaching this line always means no match.
    return ret;
  }

  public void setSessionInfo(SessionInfo sessionInfo) {
    this.sessionInfo = sessionInfo;
  }

  public SessionInfo getSessionInfo() {
    return sessionInfo;
  }

}
