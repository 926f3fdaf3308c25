package mnp.objects;

/**
 * Questa interfaccia è da rivedere per capire cosa 
 * è necessario mettere al suo interno.
 *
 */
public interface FlowInput {
}
