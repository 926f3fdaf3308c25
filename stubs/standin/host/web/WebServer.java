/*
 * Stand-in host (not part of the product): the host's web container, an embedded Jetty 9.4 on
 * 127.0.0.1 serving the application folder as web root with its WEB-INF/web.xml, and its JSP
 * pages through apache-jsp. The application's classes come from the host's class path. As the
 * server's virtual directory, the CA base folder of the settings (path_file_ca_base) answers at the
 * path of its zip folder (path_file_ca_zippati), where the console makes its zip files.
 */
package standin.host.web;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.DefaultServlet;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.webapp.WebAppContext;

import standin.host.Host;

public class WebServer {

	private final Server server;

	public WebServer(File folder, String host, int port, String contextPath, File workDir) throws IOException {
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
		String base = Host.settings().getProperty("path_file_ca_base");
		String zip = Host.settings().getProperty("path_file_ca_zippati");
		if (base != null && zip != null) {
			ServletHolder files = context.addServlet(DefaultServlet.class, "/" + zip.trim() + "*");
			files.setInitParameter("resourceBase", new File(base.trim()).getAbsolutePath());
			files.setInitParameter("dirAllowed", "false");
		}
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
