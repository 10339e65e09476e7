package app.data;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Implements {@link Listenable} to allow a third party to register/unregister a
 * listener.
 *
 * @param <Result> the type of result in case of success
 */
public abstract class ListenerRegistry<S extends Request<Result>, Result>
        implements Listenable<Result>, Observable<S, Result> {

    /**
     * A set, so adding the same listener twice keeps one entry; HashSet leaves the iteration order
     * undefined.
     */
    private final Set<ResultListener<Result>> listeners = new HashSet<>();

    /**
     * {@inheritDoc}
     */
    @Override
    public void addListener(ResultListener<Result> listener) {
        this.listeners.add(listener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeListener(ResultListener<Result> listener) {
        this.listeners.remove(listener);
    }

    /**
     * Hands the outcome to every listener; a listener may remove itself while called.
     */
    @Override
    public void deliver(Outcome<Result> outcome) {
        for (ResultListener<Result> listener : List.copyOf(this.listeners)) {
            listener.onResult(outcome);
        }
    }
    
}
