/*
 * Drives RefreshDataUtil.getRefreshInfo with map-backed proxies for the request and the servlet
 * context, after inserting MNP_REFRESH rows through the data source that Host binds. The context
 * proxy keeps the loaded refresh across calls. A fresh request is built for each call, so its
 * warningFlag reflects that call alone. Rows use ID and ID + 1 and are removed after each test.
 */
package mnp.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.naming.InitialContext;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.sql.DataSource;

import mnp.objects.dao.RefreshInfo;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.host.Host;

/**
 * Page refresh data as FrontController asks for it on every page: the last MNP_REFRESH
 * row goes in the application context; a newer refresh raises the request's warningFlag in normal
 * mode (LOCK_REFRESH 0); in high-concurrency mode (1) the first call already raises it and the end
 * date is today's.
 */
public class RefreshDataUtilTest {

	/**
	 * Ids fall in 900000000..900999999 and follow the clock; for a clock ending in 123456 ms, ID
	 * is 900123456, and the tests use ID and ID + 1.
	 */
	private static final int ID = 900000000 + (int) (System.currentTimeMillis() % 1000000L);

	@BeforeClass
	public static void resources() {
		Host.bindResources();
	}

	@After
	public void clean() throws Exception {
		// With start null, sql binds its last argument at index 2, so ID + 1 here becomes the
		// upper bound of the deleted range.
		sql("DELETE FROM MNP_REFRESH WHERE ID_PROG >= ? AND ID_PROG <= ?", ID, null, ID + 1);
	}

	private static void sql(String sql, int id, Date start, int lock) throws Exception {
		DataSource ds = (DataSource) new InitialContext().lookup(Resources.getDATA_SOURCE());
		Connection c = ds.getConnection();
		try {
			// Autocommit makes each insert or delete visible at once to the connection
			// RefreshDataUtil opens.
			c.setAutoCommit(true);
			PreparedStatement ps = c.prepareStatement(sql);
			ps.setInt(1, id);
			if (start != null) {
				ps.setTimestamp(2, new Timestamp(start.getTime()));
				ps.setInt(3, lock);
			} else
				ps.setInt(2, lock);
			ps.executeUpdate();
			ps.close();
		} finally {
			c.close();
		}
	}

	private static void refresh(int id, Date start, int lock) throws Exception {
		sql("INSERT INTO MNP_REFRESH (ID_PROG, DESCR_REFRESH, DATA_INIZIO_REFRESH, DATA_FINE_REFRESH, LOCK_REFRESH) VALUES (?, 'test', ?, SYSDATE, ?)", id, start, lock);
	}

	/** A request or context that keeps its attributes in a map. */
	private static Object attributes(Class type) {
		final Map map = new HashMap();
		// setAttribute and getAttribute go to the map, and any other method throws, so a call
		// RefreshDataUtil makes beyond these fails the test; the value put returns is dropped, as
		// setAttribute is void.
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, new InvocationHandler() {
			public Object invoke(Object proxy, Method m, Object[] args) {
				if (m.getName().equals("setAttribute"))
					return map.put(args[0], args[1]);
				if (m.getName().equals("getAttribute"))
					return map.get(args[0]);
				throw new UnsupportedOperationException(m.getName());
			}
		});
	}

	@Test
	public void normalModeWarnsOnlyWhenANewerRefreshStarted() throws Exception {
		// Drops the milliseconds: 1700000000123 becomes 1700000000000.
		long now = (System.currentTimeMillis() / 1000) * 1000;
		refresh(ID, new Date(now - 3600000L), 0);
		ServletContext context = (ServletContext) attributes(ServletContext.class);
		HttpServletRequest req = (HttpServletRequest) attributes(HttpServletRequest.class);
		new RefreshDataUtil().getRefreshInfo(req, context);
		RefreshInfo first = (RefreshInfo) context.getAttribute("refreshInfo");
		assertEquals(ID, first.getID_PROG());
		assertNull(req.getAttribute("warningFlag"));

		// A second row starting now, read with a new request, so the warning can only come from
		// this call.
		refresh(ID + 1, new Date(now), 0);
		req = (HttpServletRequest) attributes(HttpServletRequest.class);
		new RefreshDataUtil().getRefreshInfo(req, context);
		assertEquals("Y", req.getAttribute("warningFlag"));
		assertEquals(ID + 1, ((RefreshInfo) context.getAttribute("refreshInfo")).getID_PROG());
	}

	@Test
	public void highConcurrencyModeWarnsAtOnceAndEndsToday() throws Exception {
		// LOCK_REFRESH 1: the very first call must already raise the warning.
		refresh(ID, new Date(System.currentTimeMillis() - 3600000L), 1);
		ServletContext context = (ServletContext) attributes(ServletContext.class);
		HttpServletRequest req = (HttpServletRequest) attributes(HttpServletRequest.class);
		new RefreshDataUtil().getRefreshInfo(req, context);
		assertEquals("Y", req.getAttribute("warningFlag"));
		RefreshInfo info = (RefreshInfo) context.getAttribute("refreshInfo");
		assertEquals(ID, info.getID_PROG());
		// The end date text must begin with today's day in dd/MM/yyyy.
		assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), info.getDATA_FINE_REFRESH().substring(0, 10));

		// the same object stays in the context on the next call
		new RefreshDataUtil().getRefreshInfo((HttpServletRequest) attributes(HttpServletRequest.class), context);
		// assertSame requires the very object stored by the first call, not an equal one loaded
		// again.
		assertSame(info, context.getAttribute("refreshInfo"));
	}
}
