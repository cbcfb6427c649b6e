// Stand-in for the host platform: the schedule page.
package com.fr.schedule.feature;

public class ScheduleComponent {
}
