package app.pelsato.newlocation;

import android.location.Location;

import com.torlanix.data.model.newo2o.LocationListDataList;

import java.util.Comparator;

/**
 * Orders shop entries with domestic ones first, then by straight-line distance from the held
 * location.
 */
public class LocationDistanceComparator implements Comparator {

  public Coordinate location;
  public static final Coordinate DEFAULT_LOCATION;

  static {
    DEFAULT_LOCATION = new Coordinate();
    DEFAULT_LOCATION.latitude = 25.038141;
    DEFAULT_LOCATION.longitude = 121.550246;
  }

  /**
   * Starts from the fixed default coordinate; callers overwrite location with the device position
   * before sorting.
   */
  public LocationDistanceComparator() {
    double latitude = LocationDistanceComparator.DEFAULT_LOCATION.latitude;
    double longitude = LocationDistanceComparator.DEFAULT_LOCATION.longitude;
    if (location == null) {
      location = new Coordinate();
    }
    location.latitude = latitude;
    location.longitude = longitude;
  }

  public final boolean hasNoDistance(float[] targetDistances) {
    return targetDistances.length == 0;
  }

  /**
   * Parses the target's latitude/longitude strings; a malformed or null value yields an empty
   * array (no distance). Otherwise results[0] is the distance in metres.
   */
  public final float[] distanceTo(LocationListDataList target) {
    Double lat0;
    Double lng0;
    try {
      lat0 = Double.parseDouble(target.getLatitude());
      lng0 = Double.parseDouble(target.getLongitude());
    } catch (NumberFormatException | NullPointerException e) {
      return new float[0];
    }
    Double lat1 = location.latitude;
    Double lng1 = location.longitude;

    float[] results = new float[3];
    Location.distanceBetween(lat0, lng0, lat1, lng1, results);
    return results;
  }

  @Override
  public int compare(Object o1, Object o2) {
    LocationListDataList a = (LocationListDataList) o1;
    LocationListDataList b = (LocationListDataList) o2;

    // if a: domestic; b: over-sea; a <- b
    if (a.getDomestic() == 1 && b.getDomestic() == 0) {
      return -1;

      // if a: over-sea; b: domestic; b -> a
    } else if (a.getDomestic() == 0 && b.getDomestic() == 1) {
      return 1;

      // if both a & b are domestic or over-sea
    } else {
      float[] aDistances = distanceTo(a);
      float[] bDistances = distanceTo(b);

      // if a: without distances; b: without distances
      if (hasNoDistance(aDistances) && hasNoDistance(bDistances)) {
        return 0;

        // if a: without distances; b: with distances; a <- b
      } else if (hasNoDistance(aDistances) && !hasNoDistance(bDistances)) {
        return -1;

        // if a: with distances; b: without distances; b -> a
      } else if (!hasNoDistance(aDistances) && hasNoDistance(bDistances)) {
        return 1;

        // if both a & b are with distances
      } else {
        // Compares on results[0], the distance, not the bearings in the other two slots.
        return Float.compare(aDistances[0], bDistances[0]);
      }
    }

  }

  public static class Coordinate {

    public double latitude;
    public double longitude;
  }
}
