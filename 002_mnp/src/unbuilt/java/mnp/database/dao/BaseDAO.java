/*
 * Hands out JDBC connections from a DataSource looked up lazily through JNDI and cached per
 * instance, with auto-commit switched off on each, plus resource cleanup and paging arithmetic for
 * DAO subclasses.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import mnp.utility.Resources;

public abstract class BaseDAO
{
	
	protected DataSource ds;
	protected InitialContext ctx;
	protected String DATASOURCE = Resources.getDATA_SOURCE();
	
    protected void initDB() throws Exception
    {
    	try
        {
    		ctx = new InitialContext();
    		ds = (DataSource)ctx.lookup(DATASOURCE);
        }
        catch(Exception ex)
        {
        	ex.printStackTrace();
            throw ex;
        }
        finally
        {
        	try
            {
            	// Close errors, including ctx still null after a failed InitialContext, are
            	// swallowed so the lookup exception is what propagates.
            	ctx.close();
            }
            catch(Exception ex)
            {
            }
        }
    }

    public Connection getConnection() throws Exception
    {
        Connection conn = null;
        try
        {
			try
			{
				if(ds == null)
					initDB();
				
				conn = ds.getConnection();
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			    throw ex;
			}
        }
        finally
        {
        	try
            {
                // If disabling auto-commit fails, the connection is closed and the error rethrown,
                // so no auto-commit connection is returned.
                if(conn != null)
                    conn.setAutoCommit(false);
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
                closeAll(null, null, conn);
                throw ex;
            }
        }
        return conn;
    }
    
    /**
     * Each close has its own try, so one failure does not skip the rest.
     */
    public void closeAll(ResultSet rs, Statement stmt, Connection c)
    {
        try
        {
            if(rs != null)
                rs.close();
        }
        catch(Throwable ex)
        {
        }
        try
        {
            if(stmt != null)
                stmt.close();
        }
        catch(Throwable ex)
        {
        }
        try
        {
            if(c != null)
                c.close();
        }
        catch(Throwable ex)
        {
        }
    }
    
    protected int getRow_page_limit(int page, int row_per_page) throws Exception
    {
        if(page <= 0)
            page = 1;
        // Example: page 3 at 10 rows per page skips 20 and returns 30.
        int skipRecords = row_per_page * (page-1);
        int row_page_limit = skipRecords + row_per_page;
        return row_page_limit;
    }
    
    protected int getMaxPage(int totRow, int rows_per_page) {
        
        int pages = -1;

        try {
            // Ceiling division, minimum 1: 25 rows at 10 per page gives 3; 0 rows gives 1;
            // rows_per_page 0 throws ArithmeticException, caught, returning -1.
            pages = totRow / rows_per_page;
            int resto = totRow % rows_per_page;
            if(resto != 0)
                pages ++;
            
            if(pages == 0) {
                pages = 1;
            }
        } catch (Exception ex) {
        }
        return pages;
    }    
}
