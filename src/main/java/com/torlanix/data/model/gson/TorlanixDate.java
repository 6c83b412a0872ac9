package com.torlanix.data.model.gson;

import java.io.Serializable;

/**
 * A server date: the raw "/Date(ms+zone)/" text, its epoch milliseconds as a string, and the
 * time-zone offset (e.g. "+0800").
 */
public class TorlanixDate implements Serializable {

    public String date;
    public String time;
    public String timezone;

    public TorlanixDate(String date, String time, String timezone) {
        this.date = date;
        this.time = time;
        this.timezone = timezone;
    }

    /**
     * Epoch milliseconds; a missing or unparsable time gives 0.
     */
    public long getTimeLong() {
        if (time == null) {
            return 0L;
        }
        try {
            return Long.parseLong(time);
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(time);
            } catch (NumberFormatException e2) {
                return 0L;
            }
        }
    }

    public String getTimezone() {
        return timezone;
    }

    public String getTime() {
        return time;
    }

    public String getDate() {
        return date;
    }
}
