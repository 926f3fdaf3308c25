package mnp.exception.dbcgo;

/**
 * Data received from DBC GO that is not in the expected format.
 */
public class DbcGoFormatDTOException extends Exception
{
	private static final long serialVersionUID = 1L;

	public DbcGoFormatDTOException() {
		super();
	}

	public DbcGoFormatDTOException(String message) {
		super(message);
	}
}
