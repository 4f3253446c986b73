// The host's start of the app: the backend replacement comes up (port -Dbackend.port, default
// 8089), then Robolectric, standing in for the device, starts the manifest's launcher activity
// with the app's Application, lets the splash run its timers, and prints each screen reached
// with the texts it shows. Run it with the README's start command.
package stubs.host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        if (System.getProperty("backend.port") == null) {
            System.setProperty("backend.port", "8089");
        }
        Host.backend();
        Host host = new Host();
        host.launch();
        String last = "";
        for (int i = 0; i < 50; i++) {
            String now = host.describe();
            if (!now.equals(last)) {
                System.out.println("[app] " + now);
                last = now;
            }
            host.pump(200);
        }
        System.out.println("[app] screens: " + host.screens());
    }
}
