// The host's start of the app: the backend replacement comes up (port -Dbackend.port, default
// 8089), then Robolectric, standing in for the device, starts the manifest's launcher activity
// with the app's Application, lets the splash run its timers, and prints each screen reached
// with the texts it shows. Run it with the README's start command.
//
// The launcher does the host's part and no more: where the app waits for the person at the device
// it prints what is shown and stops, unless an option gives that person's answer:
//   -Dapp.consent=yes          confirms the first run's consent dialog (FirstPolicyDialog);
//   -Dapp.permissions=grant|deny  answers the system's permission prompt;
//   -Dapp.guide=skip           taps "跳过" on the first run's guide.
package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        if (System.getProperty("backend.port") == null) {
            System.setProperty("backend.port", "8089");
        }
        System.out.println("[host] backend replacement at " + Host.backend().baseUrl());
        Host host = new Host();
        host.launch();
        String last = "";
        ShadowActivity.PermissionsRequest answered = null;
        for (int quiet = 0; quiet < 15; quiet++) {
            String now = host.describe();
            if (!now.equals(last)) {
                System.out.println("[app] " + now);
                last = now;
                quiet = 0;
            }
            Activity top = host.top();
            Dialog dialog = host.dialog();
            ShadowActivity.PermissionsRequest asked = top == null ? null : shadowOf(top).getLastRequestedPermission();
            if (top == null) {
                break;
            } else if (dialog != null && dialog.getClass().getSimpleName().equals("FirstPolicyDialog")) {
                if (!"yes".equals(System.getProperty("app.consent"))) {
                    System.out.println("[host] the app waits for consent; -Dapp.consent=yes confirms it");
                    break;
                }
                System.out.println("[host] app.consent=yes: tapping \"同意\"");
                host.clickText("同意");
            } else if (asked != null && asked != answered) {
                String answer = System.getProperty("app.permissions", "");
                System.out.println("[host] the system asks for " + Arrays.toString(asked.requestedPermissions));
                if (!answer.equals("grant") && !answer.equals("deny")) {
                    System.out.println("[host] the app waits for the answer; -Dapp.permissions=grant or =deny gives it");
                    break;
                }
                System.out.println("[host] app.permissions=" + answer);
                int[] results = new int[asked.requestedPermissions.length];
                Arrays.fill(results, answer.equals("grant") ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                if (answer.equals("grant")) {
                    shadowOf(host.app()).grantPermissions(asked.requestedPermissions);
                }
                answered = asked;
                top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
            } else if (top.getClass().getSimpleName().equals("GuideActivity") && quiet == 10) {
                if (!"skip".equals(System.getProperty("app.guide"))) {
                    System.out.println("[host] the guide waits for a tap; -Dapp.guide=skip taps \"跳过\"");
                    break;
                }
                System.out.println("[host] app.guide=skip: tapping \"跳过\"");
                host.clickText("跳过");
            }
            host.pump(200);
        }
        System.out.println("[app] reached " + host.describe() + "; screens " + host.screens());
    }
}
