/*
 * Factory that builds a Glide ModelLoader for types T and Y from a ModelSource.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;

public interface ModelFactory<T, Y> {
    @NonNull
    ModelLoader<T, Y> build(@NonNull ModelSource source);
}
