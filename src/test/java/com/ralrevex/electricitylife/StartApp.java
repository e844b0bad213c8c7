package com.ralrevex.electricitylife;

import android.app.Activity;
import android.content.Intent;

import com.ralrevex.electricitylife.ui.aty.function.BootPageAty;

import org.junit.Test;

/**
 * The start command (see README): the host's part and no more. Robolectric creates MyApplication
 * and the launcher activity; each screen the app starts is followed and printed with its texts.
 * Not a test: surefire runs it only when asked for by name.
 */
public class StartApp extends AppHarness {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in: " + server.url());
        Activity screen = open(BootPageAty.class, new Intent());
        for (int i = 0; i < 10; i++) {
            settle(2500);
            System.out.println("== " + screen.getClass().getSimpleName() + ": "
                    + texts(screen.getWindow().getDecorView()));
            Intent next = nextStarted();
            if (next == null) {
                break;
            }
            screen = follow(next);
        }
    }
}
