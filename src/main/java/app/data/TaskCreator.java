package app.data;

/**
 * Creates and runs the tasks of one kind of request.
 *
 * @param <S> the type of request sent
 * @param <R> the type of result
 */
public interface TaskCreator<S extends Request<R>, R> {

    /**
     * Creates a task for the request; add listeners to it, then {@link #execute} it.
     */
    TaskFuture<S, R> createTask(S toSend);

    /**
     * Creates the observable a new task delivers its outcome through.
     */
    Observable<S, R> createObservable();

    Class<S> getRequestClass();

    void execute(TaskFuture<S, R> task);

    void setListener(RequestListener listener);

    RequestListener getListener();
}
