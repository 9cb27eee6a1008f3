/*
 * Holds three integer parts and parses dotted strings into them. Versions are ordered by major,
 * then minor, then patch, and equals and hashCode agree with that order.
 */
package pl.pb.puls.utils;

/**
 * A version of the form major.minor.patch. Missing parts count as 0.
 */
public class Version implements Comparable<Version> {

    private final int _major;
    private final int _minor;
    private final int _patch;

    public Version(int major, int minor) {
        this(major, minor, 0);
    }

    public Version(int major, int minor, int patch) {
        _major = major;
        _minor = minor;
        _patch = patch;
    }

    /**
     * Parses "32", "32.5" or "32.5.6". A part that is not a number throws NumberFormatException.
     */
    public static Version fromString(String version) {
        // " 31.2 " trims and splits into [31, 2] and becomes 31.2.0. The split takes a regex, so
        // the dot is escaped.
        String[] parts = version.trim().split("\\.");
        int[] numbers = new int[3];
        for (int i = 0; i < parts.length && i < 3; i++) {
            numbers[i] = Integer.parseInt(parts[i]);
        }
        return new Version(numbers[0], numbers[1], numbers[2]);
    }

    @Override
    public int compareTo(Version other) {
        if (_major != other._major) {
            // The parts are compared rather than subtracted, so the sign stays right near the int
            // limits.
            return _major < other._major ? -1 : 1;
        }
        if (_minor != other._minor) {
            return _minor < other._minor ? -1 : 1;
        }
        return _patch == other._patch ? 0 : (_patch < other._patch ? -1 : 1);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Version && compareTo((Version) other) == 0;
    }

    @Override
    public int hashCode() {
        // For 32.5.6: (32*31+5)*31+6 = 997*31+6 = 30913.
        return (_major * 31 + _minor) * 31 + _patch;
    }

    @Override
    public String toString() {
        // Always prints three parts, so a version built from "32.5" prints as "32.5.0".
        return _major + "." + _minor + "." + _patch;
    }
}
