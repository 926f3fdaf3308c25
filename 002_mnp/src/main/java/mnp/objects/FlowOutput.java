package mnp.objects;

/**
 * Questa interfaccia è da rivedere ...definire cosa c'è dentro
 *
 */
public interface FlowOutput {
	
}
