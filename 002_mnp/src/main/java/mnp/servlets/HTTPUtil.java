package mnp.servlets;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

public class HTTPUtil 
{
    
	public static final void showHTTPRequestContent(HttpServletRequest req)
    {
		Enumeration e=req.getParameterNames();
		String name=null,val=null;
		while (e.hasMoreElements())
		{
			name=(String)e.nextElement();
			val=req.getParameter(name);
			System.out.println("Found: NAME="+name+", VALUE="+val);
		}
    }

    
    private static Properties loadPropertyFile(ServletContext context, 
        String fileLocalPath) throws Exception
    {
        // Costruisci un oggetto properties di default (specificato da Java)
        Properties p = new Properties(System.getProperties());
        // Costruisci un URL a partire dal path del file
        URL url = context.getResource(fileLocalPath);
        // Apri/seleziona la connessione
        URLConnection urc = url.openConnection();
        // Ottieni uno stream di input dalla connessione
        InputStream is = urc.getInputStream();
        
        p.load( is);
        return p; 
    }
    
    private static Properties loadPropertyFile(String fullFilePath) throws Exception
    {
        // Costruisci un oggetto properties di default (specificato da Java)
        Properties p = new Properties(System.getProperties());
        InputStream is = 
            new FileInputStream(fullFilePath);
        p.load( is);
        return p; 
    }
    
    /**
     * Carica il contenuto di un file in una stringa
     * @param resourceLocalPath 
     * @param encoding codifica caratteri (null->usa quella di sistema)
     * @return
     */
    private static String loadFile(ServletContext context, String resourceLocalPath,
        String encoding) throws Exception
    {
        // Costruisci un URL a partire dal path del file
        URL url = context.getResource(resourceLocalPath);
        return loadFile(url, encoding); 
    }

    /**
     * Carica il contenuto di un file in una stringa
     * @param url 
     * @param encoding codifica caratteri (null->usa quella di sistema)
     * @return
     */
    private static String loadFile(URL url, String encoding) throws Exception
    {
        String returnString = new String("");
        // Legge un buffer alla volta
        long total = 0;
        byte[] buffer = new byte[1024];  // 1k per chunk
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // Apri/seleziona la connessione
            URLConnection urc = url.openConnection();
            // Ottieni uno stream di input dalla connessione
            InputStream is = urc.getInputStream();
            int nRead;
            while ((nRead = is.read(buffer, 0, 
                buffer.length)) > 0)
            {
                total += nRead;
                bos.write(buffer, 0, nRead);
            }
            // Chiudi io stream di input
            is.close();
            bos.close();
        } 
        catch (IOException e) {
            System.out.print("Error Reading file: " + e + '\n');
            throw e;
        }
        catch (Exception e) {
            System.out.print("Error Reading: " + e + '\n');
            throw e;
        }
        try 
        {
            byte[] bytes = bos.toByteArray();
            if (encoding != null)
                returnString = new String(bytes,0, bytes.length, encoding);
            else
                returnString = new String(bytes);
            return returnString;
        }
        catch (UnsupportedEncodingException enex) 
        {
            throw enex;            
        }        
    }
}
