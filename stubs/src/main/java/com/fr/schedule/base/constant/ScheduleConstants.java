// Stand-in for the host platform: schedule constants.
package com.fr.schedule.base.constant;

public class ScheduleConstants {
    public static final String PUBLIC_RESULT_DIRECTORY = "public";
}
