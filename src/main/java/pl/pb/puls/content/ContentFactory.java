/*
 * A class with only an empty constructor marked for injection.
 */
package pl.pb.puls.content;

import javax.inject.Inject;

public class ContentFactory {

    @Inject
    public ContentFactory() {
    }
}
