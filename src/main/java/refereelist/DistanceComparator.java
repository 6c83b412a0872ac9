package refereelist;

import android.location.Location;

import com.torlanix.data.model.referee.RefereeLocationListInfo;

import java.util.Comparator;

/**
 * Orders referee locations nearest first from the given position. Both coordinates of every
 * compared location must be set; a coordinate that is not a number counts as farthest.
 */
public class DistanceComparator implements Comparator<RefereeLocationListInfo> {

    private final double latitude;
    private final double longitude;

    public DistanceComparator(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public int compare(RefereeLocationListInfo first, RefereeLocationListInfo second) {
        return Float.compare(distanceTo(first), distanceTo(second));
    }

    private float distanceTo(RefereeLocationListInfo location) {
        try {
            float[] results = new float[1];
            Location.distanceBetween(latitude, longitude,
                    Double.parseDouble(location.Latitude), Double.parseDouble(location.Longitude), results);
            return results[0];
        } catch (NumberFormatException e) {
            return Float.MAX_VALUE;
        }
    }
}
