package unnamed;

import android.support.annotation.RestrictTo;

/**
 * Empty marker type. RestrictTo LIBRARY_GROUP limits its use to the same library group.
 */
@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public interface LibraryMarker {
}
