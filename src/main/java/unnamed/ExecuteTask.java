package unnamed;

/**
 * Runs a task runnable's task through its controller.
 */
public class ExecuteTask implements Runnable {
    public final TaskRunnable runnable;

    public ExecuteTask(TaskRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.owner.execute(runnable.task);
    }
}
