/*
 * Looks up a JNDI DataSource on first use and hands out its connections with auto-commit turned
 * off, plus a helper that closes JDBC resources quietly. Subclasses call getConnection, which runs
 * initDB while ds is still null, and release everything through closeAll.
 */
package tim.dao;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.naming.InitialContext;
import javax.sql.DataSource;

public abstract class BaseDao {
    
     protected DataSource ds;
     protected InitialContext ctx;
     protected String DATASOURCE ="jdbc/mnpDS";

     protected void initDB() throws Exception{
         try{     
                 ctx = new InitialContext() ;    
                 ds= (DataSource)ctx.lookup(DATASOURCE); 
         }catch (Exception ex) {     
             ex.printStackTrace();      
             throw ex;
         }finally{
             // Close failures are swallowed, including when the context was never built, so the
             // lookup's own exception is the one rethrown.
             try{ctx.close();}catch (Exception ex) { }
         }
     }

    /**
     * Gets connection from the pool, with auto-commit disabled
     * @return Connection
     * @throws Exception 
     */
    public Connection getConnection() throws Exception {
      Connection conn = null;
      try { 
         // ds is kept in the field, so the JNDI lookup runs once per instance unless it failed.
         if(ds==null) initDB();
         conn = ds.getConnection();           
       }catch (Exception ex) {     
           ex.printStackTrace();      
           throw ex;
       } finally{
          try{
          if (conn != null) conn.setAutoCommit(false);
          }catch (Exception e) {
              e.printStackTrace();
              // If auto-commit cannot be switched off, the connection is closed and the error
              // rethrown, so a caller never receives one still in auto-commit mode.
              closeAll(null, null, conn);
              throw e;
          }
       } 
       return conn;
    }

        /**
         * Closes the result set, the statement and the connection, ignoring errors
         * @param rs ResultSet
         * @param stmt Statement
         * @param c Connection
         */
        public void closeAll(ResultSet rs, Statement stmt, Connection c) {

            // Each close has its own try, so a failure on one resource still lets the others
            // close; nulls are skipped.
            try { if (rs!=null) rs.close();  } catch (Throwable ex) {}
            try { if (stmt!=null) stmt.close(); } catch (Throwable ex) {}
            try { if (c!=null) c.close(); } catch (Throwable ex) {}
        }
}
