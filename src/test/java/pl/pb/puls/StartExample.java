package pl.pb.puls;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host here: the manifest's MainApplication, then the launcher
 * LibraryActivity. Run: mvn test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        LibraryActivity activity = Robolectric.setupActivity(LibraryActivity.class);
        System.out.println("Started " + activity + " showing "
                + activity.getFragmentManager().findFragmentByTag("libraryFragmentTag"));
    }
}
