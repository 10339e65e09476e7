package app.data;

/**
 * The task handed to the caller: running it runs its future, and listeners go to the observable
 * the future delivers through.
 */
final class TaskImpl<S extends Request<R>, R> implements TaskFuture<S, R> {

    private final TaskCreator<S, R> creator;
    private final Runnable future;
    private final Observable<S, R> observable;

    TaskImpl(TaskCreator<S, R> creator, Runnable future, Observable<S, R> observable) {
        this.creator = creator;
        this.future = future;
        this.observable = observable;
    }

    TaskCreator<S, R> getCreator() {
        return creator;
    }

    @Override
    public void run() {
        future.run();
    }

    @Override
    public void addListener(ResultListener<R> listener) {
        observable.addListener(listener);
    }

    @Override
    public void removeListener(ResultListener<R> listener) {
        observable.removeListener(listener);
    }
}
