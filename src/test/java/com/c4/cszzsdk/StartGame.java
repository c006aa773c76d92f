/*
 * Drives the bridge from the command line inside a Robolectric test. After MainActivity starts,
 * each call from the calls property is matched by name and argument count to a public method,
 * first on MainActivity and then on its HandSDK. The method runs with its words converted,
 * followed by a looper drain and a print of the new game messages, and shown carries the print
 * position across calls.
 */
package com.c4.cszzsdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.List;

/**
 * The start (see README): Robolectric launches MainActivity as Android would; then this plays the
 * game scripts' part. Each call in -Dcalls ("method arg arg | method arg ..."; the last argument
 * takes the rest of its call) is made by name on MainActivity, or else on its HandSDK, with string
 * and int arguments. It prints what each returns and every message the game receives.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    private int shown;

    @Test
    public void start() throws Exception {
        MainActivity activity = Game.start();
        System.out.println("MainActivity started");
        printMessages();
        // With no property, the single empty call is skipped.
        for (String call : System.getProperty("calls", "").split("\\|")) {
            call = call.trim();
            if (call.isEmpty()) continue;
            // The name ends at the first run of spaces; rest holds the argument text.
            String[] parts = call.split("\\s+", 2);
            String rest = parts.length > 1 ? parts[1] : "";
            if (!invoke(activity, parts[0], rest) && !invoke(activity.getHandSDK(), parts[0], rest)) {
                System.out.println("> " + call + ": no such method with these arguments");
            }
            Game.idle();
            printMessages();
        }
    }

    private boolean invoke(Object target, String name, String rest) throws Exception {
        for (Method method : target.getClass().getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            // The limit keeps the last argument whole: for (String, int), "gem 0" gives gem and 0,
            // and a one-String method gets all of "a b c".
            String[] words = types.length == 0 ? new String[0] : rest.split("\\s+", types.length);
            // Skips other names, arguments given to a no-parameter method, and missing or too few
            // words.
            if (!method.getName().equals(name) || (types.length == 0 ? !rest.isEmpty()
                    : rest.isEmpty() || words.length != types.length)) continue;
            Object[] args = new Object[types.length];
            try {
                for (int i = 0; i < types.length; i++) {
                    if (types[i] == String.class) args[i] = words[i];
                    else if (types[i] == int.class) args[i] = Integer.parseInt(words[i]);
                    else throw new NumberFormatException();
                }
            } catch (NumberFormatException e) {
                // A word that isn't an int, or a parameter type other than String or int, moves on
                // to the next method of that name.
                continue;
            }
            // Exceptions thrown by the called method propagate and end the run.
            Object result = method.invoke(target, args);
            String call = "> " + target.getClass().getSimpleName() + "." + name + "(" + String.join(", ", words) + ")";
            System.out.println(method.getReturnType() == void.class ? call : call + " returned " + result);
            return true;
        }
        return false;
    }

    private void printMessages() {
        List<String> messages = Game.messages();
        for (; shown < messages.size(); shown++) {
            System.out.println("  the game got: " + messages.get(shown));
        }
    }
}
