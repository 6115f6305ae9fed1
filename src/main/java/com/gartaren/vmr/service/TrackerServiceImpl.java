/*
 * Hands out a new TimeTracker on the shared meter registry for each timed operation.
 */
package com.gartaren.vmr.service;

import com.gartaren.vmr.entity.TimeTracker;
import io.micrometer.core.instrument.MeterRegistry;

public class TrackerServiceImpl implements TrackerService {
    private final MeterRegistry meterRegistry;

    public TrackerServiceImpl(MeterRegistry meterRegistry) {
        this.meterRegistry = meterRegistry;
    }

    @Override
    public TimeTracker getTimeTracker(String name, String... tags) {
        // Tags are key/value pairs, as in GrpcReply's ("method", name).
        return new TimeTracker(meterRegistry, name, tags);
    }
}
