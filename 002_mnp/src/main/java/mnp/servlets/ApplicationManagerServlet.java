/*
 * Receives a serialized configuration object in the POST body and passes it to a configuration
 * EJB. The anonymous ObjectInputStream subclass checks every class name against isAllowedClass
 * before resolving it. Only objects implementing InternalSystemControllerConfigIF or
 * XMLControllerConfigIF go on to MNPControllerStubEJB.updateConfiguration. Any failure while
 * reading, checking the type or calling the EJB ends in a 400 response.
 */
package mnp.servlets;

import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.crontab.config.am.InternalSystemControllerConfigIF;
import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.systemcontroller.configuration.MNPControllerStubEJB;
import mnp.systemcontroller.configuration.MNPControllerStubEJBHome;
import mnp.utility.EJBUtility;

public class ApplicationManagerServlet extends HttpServlet {
    private final static String CONTENT_TYPE = "text/html";

    public void init() throws ServletException {
        System.out.println("ApplicationManagerServlet initialization called");
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        ObjectInputStream ois = null;
        Object obj = null;
        try{
            ois = new ObjectInputStream(request.getInputStream()) {
                // Called once per class descriptor in the stream, including nested field types and
                // array types. A rejected name stops readObject with InvalidClassException before
                // that class is loaded.
                protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    if (!isAllowedClass(desc.getName()))
                        throw new InvalidClassException(desc.getName(), "class not allowed");
                    return super.resolveClass(desc);
                }
            };
            obj = ois.readObject();
            System.out.println("Ricevuto oggetto: " + obj);
            // Anything that deserializes but implements neither interface is rejected by the bare
            // Exception below, which the catch turns into a 400.
            if (obj instanceof InternalSystemControllerConfigIF)
            {
                System.out.println("Aggiornamento in corso della configurazione dei sistemi interni.....");
            }
            else if ( obj instanceof  XMLControllerConfigIF)
            {
                System.out.println("Aggiornamento in corso della configurazione del sistema XML.....");
            }
            else throw new Exception();

            // A fresh bean is looked up and created on each request and removed after the update,
            // so no EJB state is kept between posts.
            MNPControllerStubEJBHome configEJBHome =
                    (MNPControllerStubEJBHome)
                    EJBUtility.getEJB(
                            "ejb/MNPControllerStubEJB",
                            MNPControllerStubEJBHome.class);

            MNPControllerStubEJB configEJB = configEJBHome.create();

            configEJB.updateConfiguration(obj);
            configEJB.remove();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            // A successful update writes nothing to the response. Only failures send a status
            // explicitly.
            response.sendError(HttpServletResponse.SC_BAD_REQUEST);
        }
    }

    public void destroy() {
        System.out.println("ApplicationManagerServlet destroy called");
    }

    /**
     * Array descriptors are unwrapped to their element type first. For example,
     * "[[Ljava.util.HashMap;" becomes "Ljava.util.HashMap;" and then "java.util.HashMap", whose
     * package java.util is accepted. "java.util.concurrent.Foo" has package java.util.concurrent
     * and is rejected, because the match is exact.
     */
    private static boolean isAllowedClass(String name) {
        String n = name;
        while (n.startsWith("[")) n = n.substring(1);
        if (n.length() == 1) return name.startsWith("[");
        if (name.startsWith("[") && n.startsWith("L") && n.endsWith(";")) n = n.substring(1, n.length() - 1);
        // Every class under the mnp. prefix is accepted, whatever its subpackage.
        if (n.startsWith("mnp.")) return true;
        int dot = n.lastIndexOf('.');
        String pkg = dot < 0 ? "" : n.substring(0, dot);
        return pkg.equals("java.lang") || pkg.equals("java.util") || pkg.equals("java.math");
    }
}
