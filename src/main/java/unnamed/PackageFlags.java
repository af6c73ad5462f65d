package unnamed;

/**
 * The flags a downloaded archive is read with: only its package name is needed, so no more is asked for.
 */
public class PackageFlags {
    public static int getFlags() {
        return 0;
    }
}
