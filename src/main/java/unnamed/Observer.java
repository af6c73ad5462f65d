package unnamed;

import io.reactivex.observers.DisposableObserver;

/**
 * RxJava 2 的观察者，只需实现 onNext / onError / onComplete
 */
public abstract class Observer<T> extends DisposableObserver<T> {
}
