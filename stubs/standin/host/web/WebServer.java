/*
 * Stand-in host (not part of the product): the host's web container, an embedded Jetty 9.4 on
 * 127.0.0.1 serving the application folder as web root with its WEB-INF/web.xml, and its JSP
 * pages through apache-jsp. The application's classes come from the host's class path.
 */
package standin.host.web;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.WebAppContext;

public class WebServer {

	private final Server server;

	public WebServer(File folder, String host, int port, String contextPath, File workDir) {
		server = new Server(new InetSocketAddress(host, port));
		WebAppContext context = new WebAppContext();
		context.setContextPath(contextPath);
		context.setResourceBase(folder.getAbsolutePath());
		context.setDescriptor(new File(folder, "WEB-INF/web.xml").getAbsolutePath());
		context.setParentLoaderPriority(true);
		workDir.mkdirs();
		context.setTempDirectory(workDir);
		context.setPersistTempDirectory(false);
		List initializers = new ArrayList();
		initializers.add(new ContainerInitializer(new JettyJasperInitializer(), null));
		context.setAttribute("org.eclipse.jetty.containerInitializers", initializers);
		context.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
		context.addBean(new ServletContainerInitializersStarter(context), true);
		context.setThrowUnavailableOnStartupException(false);
		server.setHandler(context);
	}

	public void start() throws Exception {
		server.start();
	}

	public void stop() {
		try {
			server.stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
