/*
 * Runs Main in a child JVM with "hello world" on its input and checks that its output holds each
 * expected line. Before that it opens a probe window whose id must appear in both enumeration
 * lines, and it starts a helper that presses Return on the demo's message box.
 */
package demo;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MainTest {
    @Test
    void mainRunsTheStaticDemoThenTheComDemo() throws Exception {
        Process[] opened = new Process[1];
        // Started before the child so the box the demo opens is answered; otherwise the child
        // would wait on it until the 60-second limit.
        Process answer = Desktop.pressReturnOn("Java Message");
        try {
            long id = Desktop.window("main-probe", opened);
            String out = Desktop.java(Main.class, "hello world\n");
            for (String line : new String[] {
                    String.format("EnumWindows: 0x%08x", id),
                    String.format("EnumDesktopWindows: 0x%08x", id),
                    "MessageBox() returned OK",
                    "printf() returned 66",
                    "time() reports seconds since 1/1/70 as ",
                    "ctime() reports ",
                    "C's  sin(2.0) = " + Math.sin(2.0),
                    "scanf() says first word you typed is \"hello\"",
                    "clock() returned ",
                    "wYear = ",
                    "Returned Value: \"The text to set the property\"",
                    "<output from printf(): Running \"Java Platform Invoke Demo\", eh?>" })
                assertTrue(out.contains(line), line + " in:\n" + out);
        } finally {
            // Both helper processes are ended even when an assertion fails.
            answer.destroy();
            opened[0].destroy();
        }
    }
}
