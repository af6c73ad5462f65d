package com.mcxtzhang.indexlib.suspension;

/**
 * Stand-in for SuspensionIndexBar's item contract (no registry serves the library here): an item of a list grouped
 * under titles, with its group's title and whether it shows one.
 */
public interface ISuspensionInterface {
    boolean isShowSuspension();

    String getSuspensionTag();
}
