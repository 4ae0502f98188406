/*
 * Replays a text file of U3dPlugin calls against a launched MainActivity under Robolectric. Each
 * line is printed with its result, and every log line goes to standard output. run reads the file
 * named by the calls property (by default examples/calls.txt) and skips blank lines and lines
 * starting with #. call picks the overload whose parameters the words parse to, and parse converts
 * the words or rejects that overload. After each call the main looper idles 11 seconds, so delayed
 * ad loads finish before the next line.
 */
package com.galrovel.helper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * What Unity does, and no more: starts the launcher activity, then calls U3dPlugin's static
 * methods as AndroidJavaClass.CallStatic would, one line of the calls file (-Dcalls) each:
 * a method name and its arguments, space-separated.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(MainActivity.class).setup();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "examples/calls.txt")))) {
            // Trimming first means a blank line splits into one empty word, which the next check
            // skips.
            String[] words = line.trim().split(" +");
            if (words[0].isEmpty() || words[0].startsWith("#")) {
                continue;
            }
            Object result = call(words[0], Arrays.copyOfRange(words, 1, words.length));
            // String arrays are printed element by element. Any other result, including the null a
            // void method returns, is printed by string concatenation.
            System.out.println(line + " => " + (result instanceof String[]
                    ? Arrays.toString((String[]) result) : result));
            // The ads load 10 s after they are created or closed.
            ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        }
    }

    /** The overload with that many parameters whose types the arguments parse to, String last. */
    private static Object call(String name, String[] args) throws Exception {
        Method chosen = null;
        Object[] chosenValues = null;
        // Fewer String parameters wins. For the words "level true", FlurryEvent(String, Boolean)
        // has one String and FlurryEvent(String, String) has two, so the Boolean overload is
        // chosen. On a tie the first match from getMethods is kept, and that order is unspecified.
        int fewestStrings = Integer.MAX_VALUE;
        for (Method method : U3dPlugin.class.getMethods()) {
            if (!method.getName().equals(name) || method.getParameterCount() != args.length) {
                continue;
            }
            Object[] values = parse(method.getParameterTypes(), args);
            int strings = 0;
            for (Class<?> type : method.getParameterTypes()) {
                strings += type == String.class ? 1 : 0;
            }
            if (values != null && strings < fewestStrings) {
                chosen = method;
                chosenValues = values;
                fewestStrings = strings;
            }
        }
        if (chosen == null) {
            // No overload fits, and the exception ends run, so the remaining lines are not
            // executed.
            throw new NoSuchMethodException(name + " with " + args.length + " arguments");
        }
        // The target is null because every U3dPlugin method called here is static. Exceptions from
        // the plugin come back wrapped in InvocationTargetException.
        return chosen.invoke(null, chosenValues);
    }

    /**
     * Returns null to reject an overload. Booleans must be exactly "true" or "false", ints and
     * longs must parse, and any other parameter type is unsupported. For example, "yes" rejects a
     * boolean overload, which leaves the String one.
     */
    private static Object[] parse(Class<?>[] types, String[] args) {
        Object[] values = new Object[args.length];
        try {
            for (int i = 0; i < args.length; i++) {
                if (types[i] == String.class) {
                    values[i] = args[i];
                } else if (types[i] == Boolean.class || types[i] == boolean.class) {
                    if (!args[i].equals("true") && !args[i].equals("false")) {
                        return null;
                    }
                    values[i] = Boolean.valueOf(args[i]);
                } else if (types[i] == int.class) {
                    values[i] = Integer.valueOf(args[i]);
                } else if (types[i] == long.class) {
                    values[i] = Long.valueOf(args[i]);
                } else {
                    return null;
                }
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return values;
    }
}
