package app.data;

/**
 * A created request task: the executor runs it, and the listeners added to it get its
 * {@link Outcome}.
 *
 * @param <S> the type of request sent
 * @param <R> the type of result
 */
public interface TaskFuture<S extends Request<R>, R> extends Runnable, Listenable<R> {
}
