// Stand-in for the host platform: the BI server's service beans; only the schedule service here.
package com.finebi.activate.foundation;

import com.finebi.dashboard.api.service.FineScheduleService;

public class StableManager {
    private static final StableManager CONTEXT = new StableManager();
    private final FineScheduleService scheduleService = new FineScheduleService();

    public static StableManager getContext() {
        return CONTEXT;
    }

    public Object getServiceBean(Class<?> type) {
        return type.cast(scheduleService);
    }
}
