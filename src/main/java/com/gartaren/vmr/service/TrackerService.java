/*
 * Returns a TimeTracker for a metric name plus optional tag strings.
 */
package com.gartaren.vmr.service;

import com.gartaren.vmr.entity.TimeTracker;

public interface TrackerService {

    TimeTracker getTimeTracker(String name, String... tags);

}
