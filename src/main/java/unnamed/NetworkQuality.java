package unnamed;

/**
 * How good the network is, for a converter to take into account.
 */
public interface NetworkQuality {
}
