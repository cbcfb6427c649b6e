/*
 * Gives lazy, thread-safe access, through one shared helper, to the FineScheduleService that the
 * output providers call for export.
 */
package com.fr.schedule.extension.finebi.output;

import com.finebi.activate.foundation.StableManager;
import com.finebi.dashboard.api.service.FineScheduleService;

public class OutputServiceHelper {
    private static volatile OutputServiceHelper singleton;
    private volatile FineScheduleService scheduleService = null;


    private OutputServiceHelper(){

    }

    /**
     * Uses double-checked locking; the volatile field lets a second thread see the fully built
     * instance.
     */
    public static OutputServiceHelper getInstance() {
        if (singleton == null) {
            synchronized (OutputServiceHelper.class) {
                if (singleton == null) {
                    singleton = new OutputServiceHelper();
                }
            }
        }
        return singleton;
    }

    public FineScheduleService getService() {
        if (null == scheduleService) {
            synchronized (this) {
                if (null == scheduleService) {
                    // The service is looked up from the StableManager context on first use. If the
                    // lookup yields null, the next call tries again.
                    scheduleService = (FineScheduleService) StableManager.getContext().getServiceBean(FineScheduleService.class);
                }
            }
        }
        return scheduleService;
    }

    /**
     * A service set here before the first getService call replaces the lookup entirely.
     */
    public void setScheduleService(FineScheduleService scheduleService) {
        this.scheduleService = scheduleService;
    }
}
