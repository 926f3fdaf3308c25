/*
 * Parses a multipart request once, in the constructor, into a table from field name to a Vector of
 * values. Files are saved under the configured GUI upload directory with a 1048576-byte limit. The
 * getters then look up single fields in that table.
 */
package mnp.servlets.util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import mnp.utility.Resources;

public class RequestUploadUtil {
    private UploadParser parser=new UploadParser();
    private Hashtable parseForm;

    public RequestUploadUtil(HttpServletRequest req) throws Exception
    {
      parseForm = parser.parse(req, Resources.getPathFileCABase()+Resources.getGUIFileUploadDir(), 1048576, null);

      // Prints every field name and each of its values to standard output.
      Enumeration e = parseForm.keys();
      String key;
      while(e.hasMoreElements()) {
         key = (String)e.nextElement();
         Vector vect = (Vector)parseForm.get(key);
         System.out.println("KEY: "+key);
         for (int i=0;i<vect.size(); i++ )
          System.out.println("\tLeggo: "+vect.elementAt(i).toString());
      }
    }


  /**
   * Restituisce un oggetto FileUpload con relativo buffer, filepath e contenttype in base al tag
   * @param name tag del campo file
   * @return oggetto FileUpload
   */
  public FileUpload getFileUpload(String name) throws Exception
  {
    FileUpload fileUpload=null;
    Object obj = null;
    Vector v = null;
    try{
	    if (parseForm!=null && parseForm.containsKey(name))
	    {
	      v = (Vector)parseForm.get(name);
	      // Scans all values, so when a field holds several, the last FileUpload wins. The result
	      // is null when the name is absent or holds no file.
	      for (int i=0; i<v.size(); i++)
	      {
	        obj = v.elementAt(i);
	        if (obj instanceof FileUpload)
	          fileUpload=(FileUpload)obj;
	      }
	    }
	    return (fileUpload);
    }catch (Exception ex){ ex.printStackTrace(); throw ex;}
  }

  public Object getParameter(String name) throws Exception
  {
    Vector v = null;
    Object params = null;
    try{
      if (parseForm.containsKey(name))
      {
        v=(Vector)parseForm.get(name);
        // An empty Vector gives null, one value gives that value, and several give an Object
        // array.
        if (v.size()<1) params = null;
          else if (v.size()>1) params = v.toArray();
            else params=v.elementAt(0);
      }
	  return (params);
    }catch (Exception ex){throw ex;}
  }
}
