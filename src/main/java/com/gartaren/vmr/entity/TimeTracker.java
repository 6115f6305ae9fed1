package com.gartaren.vmr.entity;

import io.micrometer.core.instrument.MeterRegistry;
import io.micrometer.core.instrument.Timer;

/**
 * A running timer under a name and tags; stop records the time into the registry.
 */
public class TimeTracker {
    private final MeterRegistry meterRegistry;
    private final Timer.Sample sample;
    private final String name;
    private final String[] tags;

    public TimeTracker(MeterRegistry meterRegistry, String name, String... tags) {
        this.meterRegistry = meterRegistry;
        this.sample = Timer.start(meterRegistry);
        this.name = name;
        this.tags = tags;
    }

    public void stop() {
        sample.stop(meterRegistry.timer(name, tags));
    }
}
