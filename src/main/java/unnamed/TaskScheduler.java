package unnamed;

/**
 * Schedules an image job.
 */
public class TaskScheduler {

    /**
     * Where a job stands.
     */
    public enum TaskState {
        IDLE, QUEUED, RUNNING, RUNNING_AND_PENDING
    }
}
