/*
 * A mutable pair of long values, start and end, passed to the disk printer when
 * PrettyLoggerBuilder.build creates it. No ordering between start and end is enforced.
 */
package com.nortevik.loghelper.logger;

public class TimeSpan {
    public long start;
    public long end;

    public TimeSpan(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public long getEnd() {
        return end;
    }

    public long getStart() {
        return start;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setStart(long start) {
        this.start = start;
    }
}
