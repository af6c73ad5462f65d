/*
 * Facebook Supplier whose get returns the same object it was constructed with on every call.
 */
package unnamed;

import com.facebook.common.internal.Supplier;

/**
 * 单值容器
 */
public final class ValueHolder implements Supplier {
    public final Object value;

    public ValueHolder(Object object) {
        this.value = object;
    }

    @Override
    public Object get() {
        return this.value;
    }
}
