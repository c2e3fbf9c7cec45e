package unnamed;

/**
 * TimerState - plain data holder with timing fields.
 */
public final class TimerState {
    int offset = 0;
    long startTime;
    long endTime;
    int count;
    int width;
    int height;
    int size;
    int length;
    boolean visible = true;

    TimerState() {
    }
}
