/*
 * Base for request handlers that turn a value to send into a runnable task and run it on an
 * executor. The constructor reads the two generic arguments from the concrete subclass by
 * reflection. createTask makes one observable per call, gets a response from the request factory
 * (which is handed this object as its UrlProvider), wraps both in a future, builds the task around
 * that future and links the two. execute then passes the task to the executor, and a request
 * listener can be stored and read back.
 */
package app.data;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.ExecutorService;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Class implementing basics of {@link Request handling}.
 *
 * @param <ToSend> the type of request sent
 * @param <Result> the type of result
 */
public abstract class BaseRequest<ToSend extends Request<Result>, Result>
        implements TaskCreator<ToSend, Result>, UrlProvider<ToSend, Result> {

    private static final Logger logger = Logger.getLogger(BaseRequest.class.getName());
    private final RequestFactory factory;
    private final ExecutorService executor;
    private final Type requestType;
    private final Type resultType;
    private RequestListener listener;

    public BaseRequest(RequestFactory factory, ExecutorService executor) {
        this.factory = factory;
        this.executor = executor;
        // Example: for class A extends BaseRequest<X, Y>, the generic superclass is already
        // parameterized with [X, Y]. For class B extends A, the first lookup returns the raw class
        // A, so one more level is read. If both levels are raw classes, there are no type
        // arguments to read and construction fails.
        Type thisType = this.getClass().getGenericSuperclass();
        if (thisType instanceof Class<?>) {
            thisType = ((Class<?>) thisType).getGenericSuperclass();
            if (thisType instanceof Class<?>) {
                throw new RuntimeException("Missing type parameter.");
            }
        }
        // Argument 0 is ToSend and argument 1 is Result, matching the order of this class's type
        // parameters.
        requestType = ((ParameterizedType) thisType).getActualTypeArguments()[0];
        resultType = ((ParameterizedType) thisType).getActualTypeArguments()[1];
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public TaskFuture<ToSend, Result> createTask(ToSend toSend) {
        if (logger.isLoggable(Level.FINEST)) {
            logger.log(Level.FINEST, "create " + toSend);
        }

        // Created fresh for each task and passed to both the future and the task, so the two share
        // it.
        final Observable<ToSend, Result> observable = createObservable();

        final FutureImpl<ToSend, Result> future = new FutureImpl<ToSend, Result>(
                createRequest(toSend), observable, toSend);
        
        TaskImpl<ToSend, Result> task = new TaskImpl<ToSend, Result>(
                this, future, observable);
        
        // The task's constructor needs the future, so the back link from future to task can only
        // be set after the task exists.
        future.setTask(task);
        
        return task;
    }

    public Response createRequest(ToSend toSend) {
        // The factory gets this object as the UrlProvider that supplies the URL for the input.
        return factory.createRequest(this, toSend);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<ToSend> getRequestClass() {
        return (Class<ToSend>) this.requestType;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void execute(TaskFuture<ToSend, Result> task) {
        // Returns at once; the task runs on an executor thread.
        executor.execute(task);
    }

    /**
     * Sets listener for the progress request.
     *
     * @param listener callbacks
     */
    @Override
    public void setListener(RequestListener listener) {
        this.listener = listener;
    }

    /**
     * Gets listener for the progress request.
     */
    @Override
    public RequestListener getListener() {
        return listener;
    }
}
