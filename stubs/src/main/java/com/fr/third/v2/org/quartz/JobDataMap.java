// Stand-in for the host platform: the scheduler's job data.
package com.fr.third.v2.org.quartz;

public class JobDataMap {
}
