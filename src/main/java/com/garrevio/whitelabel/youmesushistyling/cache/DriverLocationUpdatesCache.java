package com.garrevio.whitelabel.youmesushistyling.cache;

import com.garrevio.whitelabel.youmesushistyling.location.LocationData;

import java.util.ArrayList;
import java.util.List;

/**
 * The driver positions not yet uploaded. UCUpdateDriverLocation clears it once the server has
 * taken them, so positions taken while offline go up with the next upload.
 */
public class DriverLocationUpdatesCache
{
    private final List<LocationData> locations = new ArrayList<>();

    public DriverLocationUpdatesCache()
    {
    }

    public synchronized void add(LocationData location)
    {
        locations.add(location);
    }

    public synchronized List<LocationData> getAll()
    {
        return new ArrayList<>(locations);
    }

    public synchronized boolean isEmpty()
    {
        return locations.isEmpty();
    }

    public synchronized void clear()
    {
        locations.clear();
    }
}
