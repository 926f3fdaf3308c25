/*
 * Integer status codes for recovery messages; RecoveryChecker acts only on send types 2 and 3.
 */
package mnp.recovery.utility;

public class MessageStatusMap{

	public static final int	default_value     = 0;
	public static final int	toConsume_value   = 1;
	public static final int	IBretry_value     = 2;
	public static final int	queueRetry_value  = 3;
	public static final int	consumed_value    = 4;

}
