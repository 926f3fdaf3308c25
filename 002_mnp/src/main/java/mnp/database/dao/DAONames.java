/*
 * Holds the fully qualified class names of DAO classes as string constants, so other code can name
 * a DAO by its class-name string. Each value must match the real package and class name exactly,
 * because a renamed or moved class is not caught at compile time through these strings.
 */
package mnp.database.dao;

public class  DAONames {
	public static final String BIT_DAO          ="mnp.database.dao.BitDAO";
	public static final String OLO_DAO          ="mnp.database.dao.OloDAO";
	public static final String ProcessLogger_DAO    ="mnp.database.dao.ProcessLoggerDAO";
	public static final String DONOR_DAO        ="mnp.database.dao.RichiestaDonorDAO";
	public static final String RECIPIENT_DAO    ="mnp.database.dao.RichiestaRecipientDAO";
	public static final String MSS_DAO          ="mnp.database.dao.MSSDAO";
	public static final String PORTING_DAO      ="mnp.database.dao.RichiestaPortingDAO";
	public static final String CESSAZIONE_DAO   ="mnp.database.dao.RichiestaCessazioneDAO";
	public static final String CESSPORTING_DAO  ="mnp.database.dao.RichiestaCessPortingDAO";
	public static final String CIRCE_DAO          ="mnp.database.dao.CirceDAO";
	public static final String Login_DAO          ="mnp.database.dao.LoginDAO";
	public static final String DonorConsole_DAO          ="mnp.database.dao.DonorConsoleDAO";
	public static final String RecipientConsole_DAO      ="mnp.database.dao.RecipientConsoleDAO";
	
}
