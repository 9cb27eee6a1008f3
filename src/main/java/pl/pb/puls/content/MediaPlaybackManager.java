/*
 * Its only member is an empty constructor that injection can call.
 */
package pl.pb.puls.content;

import javax.inject.Inject;

public class MediaPlaybackManager {

    @Inject
    public MediaPlaybackManager() {
    }
}
