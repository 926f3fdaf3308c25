/*
 * Holds two mutable static String constants for internal donating operators.
 */
package mnp.objects;

public class OperatoreDonatingInterno {

    public OperatoreDonatingInterno() {
    }

    public static String OPERATORE_DONATING_TIMG = "TIMG";
    public static String OPERATORE_DONATING_COOP = "COOP";
}
