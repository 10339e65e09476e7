package app.data;

/**
 * Fetches one request's response and delivers the {@link Outcome} (the result, or the exception)
 * to the observable, on the thread that runs it. The request listener is the creator's at that
 * time.
 */
final class FutureImpl<S extends Request<R>, R> implements Runnable {

    private final Response response;
    private final Observable<S, R> observable;
    private final S request;
    private TaskImpl<S, R> task;

    FutureImpl(Response response, Observable<S, R> observable, S request) {
        this.response = response;
        this.observable = observable;
        this.request = request;
    }

    void setTask(TaskImpl<S, R> task) {
        this.task = task;
    }

    @Override
    public void run() {
        Outcome<R> outcome;
        try {
            outcome = new Outcome<R>(response.fetch(request, task.getCreator().getListener()));
        } catch (Exception ex) {
            outcome = new Outcome<R>(ex);
        }
        observable.deliver(outcome);
    }
}
