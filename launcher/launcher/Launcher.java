package launcher;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import stubs.StubServer;

/**
 * Starts the app the way a phone would, with Robolectric as the host: the stub server stands in for the
 * feed and stats servers, the app is pointed at it, and {@link AppRun} opens the launcher activity.
 * Usage: Launcher [home|hot|me|ActivitySimpleName] (default home). Writes target/screen.png.
 */
public class Launcher {

    public static void main(String[] args) throws Exception {
        StubServer server = StubServer.start();
        System.setProperty("funny.api.base", server.baseUrl());
        System.setProperty("funny.stats.url", server.statsUrl());
        System.setProperty("launcher.open", args.length > 0 && !args[0].isEmpty() ? args[0] : "home");
        Result result = new JUnitCore().run(AppRun.class);
        server.stop();
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
