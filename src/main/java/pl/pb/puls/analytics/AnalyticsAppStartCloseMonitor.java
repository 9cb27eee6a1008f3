/*
 * Declares a class with no fields, constructors or methods of its own.
 */
package pl.pb.puls.analytics;

public class AnalyticsAppStartCloseMonitor {
}
