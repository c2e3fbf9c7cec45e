package unnamed;

/**
 * TimerState - plain data holder with timing fields.
 */
public final class TimerState {
    /**
     * Only elapsedSeconds and firstTick have explicit initial values; the other fields start at
     * zero.
     */
    int elapsedSeconds = 0;
    long currentTime;
    long startedAt;
    int startSecond;
    int startMinute;
    int currentSecond;
    int secondsToMinute;
    int currentMinute;
    boolean firstTick = true;

    TimerState() {
    }
}
