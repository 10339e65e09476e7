package app.data;

/**
 * Delivers the {@link Outcome} of a request to the listeners added to it.
 *
 * @param <S> the type of request sent
 * @param <R> the type of result
 */
public interface Observable<S extends Request<R>, R> extends Listenable<R> {

    void deliver(Outcome<R> outcome);
}
