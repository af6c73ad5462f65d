package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * Turns an Observable of one element type into an ObservableSource of another.
 */
public interface Transformer<Upstream, Downstream> {

    /**
     * Transforms the upstream into a new source.
     *
     * @param upstream the upstream to transform
     * @return the transformed source
     */
    ObservableSource<Downstream> transform(Observable<Upstream> upstream);
}
