package com.chad.library.adapter.base.listener;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's SimpleClickListener (no registry serves it here); the tree uses its
 * gesture listener a as a type.
 */
public abstract class SimpleClickListener {

    public interface a {
    }
}
