/*
 * Read-only source of a count and start, end and elapsed times.
 */
package app.login3;

public interface TimingSource {
    long getCount();

    long getElapsedTime();

    long getEndTime();

    long getStartTime();
}
