/*
 * Stand-in host (not part of the product): one application folder started in the host the way
 * the application server would start it: JNDI resources (Host.bindResources), the JMS broker, the
 * EJB homes and JMS names of META-INF/ejb-jar.xml and WEB-INF/web.xml (the remote homes also served
 * to other JVMs, RemoteNaming), then the lifecycle
 * listeners of META-INF/weblogic-application.xml: preStart, the message-driven beans and the web
 * container (Jetty), postStart. stop(): preStop, web container and message-driven beans down,
 * postStop, broker down.
 * Web port and context path: system properties host.http.port and host.http.context, else the
 * settings' keys of the same name (defaults 7001 and "/").
 */
package standin.host;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.w3c.dom.Element;

import standin.host.ejb.Container;
import standin.host.jms.JmsBroker;
import standin.host.naming.RemoteNaming;
import standin.host.web.WebServer;

public class Application {

	private final File folder;
	private final ClassLoader loader = Application.class.getClassLoader();
	private final List listeners = new ArrayList();
	private final CountDownLatch stopped = new CountDownLatch(1);
	private JmsBroker jms;
	private Container container;
	private WebServer web;
	private boolean started = false;

	public Application(File folder) {
		this.folder = folder.getAbsoluteFile();
	}

	private static String setting(String key, String fallback) throws Exception {
		String v = System.getProperty(key);
		if (v == null)
			v = Host.settings().getProperty(key, fallback);
		return v.trim();
	}

	public synchronized void start() throws Exception {
		System.out.println("Stand-in host: starting " + folder);
		Host.bindResources();
		Context ctx = new InitialContext();
		jms = new JmsBroker();
		jms.start();

		container = new Container(loader, jms);
		File ejbJar = new File(folder, "META-INF/ejb-jar.xml");
		container.read(ejbJar);
		container.bind(ctx, ejbJar);
		File webXml = new File(folder, "WEB-INF/web.xml");
		container.bindReferences(ctx, Xml.read(webXml));
		try {
			RemoteNaming.serve();
		} catch (Exception e) {
			System.out.println("Stand-in host: the EJB homes are not served to other JVMs: " + e);
		}

		Element weblogicApplication = Xml.read(new File(folder, "META-INF/weblogic-application.xml"));
		for (Iterator it = Xml.children(weblogicApplication, "listener").iterator(); it.hasNext();) {
			String name = Xml.text((Element) it.next(), "listener-class");
			listeners.add(Class.forName(name, true, loader).getDeclaredConstructor().newInstance());
		}
		started = true;

		lifecycle("preStart");
		container.startMessageDriven();
		if (webXml.isFile()) {
			web = new WebServer(folder, "127.0.0.1", Integer.parseInt(setting("host.http.port", "7001")),
					setting("host.http.context", "/"), new File("work/jetty/" + partName()));
			web.start();
		}
		lifecycle("postStart");
		System.out.println("Stand-in host: " + folder + " started");
	}

	public synchronized void stop() {
		if (!started)
			return;
		started = false;
		System.out.println("Stand-in host: stopping " + folder);
		try {
			lifecycle("preStop");
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
		if (web != null)
			web.stop();
		container.stop();
		try {
			lifecycle("postStop");
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
		jms.stop();
		System.out.println("Stand-in host: " + folder + " stopped");
		stopped.countDown();
	}

	/** The name of the part that holds the folder (002_mnp for 002_mnp/src/main/app). */
	private String partName() {
		File f = folder;
		for (int i = 0; i < 3 && f.getParentFile() != null; i++)
			f = f.getParentFile();
		return f.getName();
	}

	/** Waits until stop() has run. */
	public void join() throws InterruptedException {
		stopped.await();
	}

	/** Calls a lifecycle method (one event argument) on every listener. */
	private void lifecycle(String phase) throws Exception {
		for (Iterator it = listeners.iterator(); it.hasNext();) {
			Object listener = it.next();
			Method method = null;
			Method[] methods = listener.getClass().getMethods();
			for (int i = 0; i < methods.length; i++)
				if (methods[i].getName().equals(phase) && methods[i].getParameterTypes().length == 1)
					method = methods[i];
			if (method == null)
				continue;
			try {
				method.invoke(listener, new Object[] { event(method.getParameterTypes()[0]) });
			} catch (InvocationTargetException e) {
				Throwable t = e.getTargetException();
				throw t instanceof Exception ? (Exception) t : new RuntimeException(t);
			}
		}
	}

	/** The lifecycle event: built with its plainest constructor (strings get the folder's name). */
	private Object event(Class type) throws Exception {
		Constructor[] cs = type.getConstructors();
		Constructor best = null;
		for (int i = 0; i < cs.length; i++)
			if (best == null || cs[i].getParameterTypes().length < best.getParameterTypes().length)
				best = cs[i];
		if (best == null)
			return null;
		Class[] p = best.getParameterTypes();
		Object[] args = new Object[p.length];
		for (int i = 0; i < p.length; i++)
			args[i] = p[i] == String.class ? folder.getPath() : null;
		return best.newInstance(args);
	}
}
