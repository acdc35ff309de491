/*
 * A checked exception, without a message, that signals a name matching no SimonAlarm.
 */
package pl.rennovel.msc.android.simon;

public class SimonAlarmTypeNotFoundException extends Exception{
}
