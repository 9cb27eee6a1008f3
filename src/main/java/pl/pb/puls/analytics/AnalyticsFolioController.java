/*
 * A class with no members, so nothing in it runs.
 */
package pl.pb.puls.analytics;

public class AnalyticsFolioController {
}
