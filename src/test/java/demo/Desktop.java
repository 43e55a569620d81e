package demo;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

/** Test support: standard output captured, a child JVM, and windows and keys under X (DISPLAY). */
final class Desktop {
    private Desktop() {
    }

    static String captured(Runnable job) {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            job.run();
        } finally {
            System.setOut(out);
        }
        return bytes.toString();
    }

    /** Runs main in a child JVM with input on its standard input, and returns what it printed. */
    static String java(Class<?> main, String input) throws Exception {
        Process child = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"),
                "-Djava.library.path=" + System.getProperty("java.library.path"),
                "-Djna.library.path=" + System.getProperty("jna.library.path"),
                main.getName()).redirectErrorStream(true).start();
        try (OutputStream in = child.getOutputStream()) {
            in.write(input.getBytes());
        }
        String out = new String(child.getInputStream().readAllBytes());
        assertTrue(child.waitFor(60, SECONDS), out);
        return out;
    }

    /** Opens a top-level window named name and returns its X id once it shows. */
    static long window(String name, Process[] opened) throws Exception {
        opened[0] = new ProcessBuilder("xmessage", "-name", name, name).start();
        Process search = new ProcessBuilder("xdotool", "search", "--sync", "--name", name).start();
        return Long.parseLong(new String(search.getInputStream().readAllBytes()).trim());
    }

    /** Presses Return on the window titled title once it shows. */
    static Process pressReturnOn(String title) throws IOException {
        return new ProcessBuilder("xdotool", "search", "--sync", "--name", title,
                "windowfocus", "--sync", "key", "Return").redirectErrorStream(true).start();
    }
}
