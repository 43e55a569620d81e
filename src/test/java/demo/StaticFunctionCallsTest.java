/*
 * Checks the C runtime, Kernel32 and User32 bindings one call at a time. It compares printf, time,
 * ctime, sin and clock with Java's own results, and it runs scanf in a child JVM through main.
 * GetSystemTime is checked against UTC now, EnumDesktopWindows against a probe window, and
 * MessageBox against a Return key press.
 */
package demo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.junit.jupiter.api.Test;

import demo.compose.system.Kernel32;
import demo.compose.system.Msvcrt;
import demo.compose.system.User32;

class StaticFunctionCallsTest {
    /** Child JVM of the scanf test: prints what scanf read, in brackets. */
    public static void main(String[] args) {
        byte[] buffer = new byte[128];
        // %127s leaves one of the 128 bytes for the NUL, and the string is cut at the first NUL;
        // with no input the buffer stays zeroed, giving "[]".
        Msvcrt.scanf("%127s".getBytes(), buffer);
        System.out.println("[" + new String(buffer).substring(0, new String(buffer).indexOf(0)) + "]");
    }

    @Test
    void printfReturnsTheBytesItPrinted() {
        // printf returns the count it wrote: " <printf>\n" is 10.
        assertEquals(" <printf>\n".length(), Msvcrt.printf(" <%s>\n", "printf"));
    }

    @Test
    void ctimeFormatsTheTimeInLocalTime() {
        // A 0 argument means no pointer to store into; the result may differ from Java's clock by
        // up to 2 seconds.
        int now = Msvcrt.time(0);
        assertEquals(Instant.now().getEpochSecond(), now, 2);
        // ppd pads the day to two places with a space, as ctime does, e.g. "Mon Jan  5 09:03:07
        // 2015\n".
        String expected = DateTimeFormatter.ofPattern("EEE MMM ppd HH:mm:ss yyyy\n", Locale.US)
                .format(Instant.ofEpochSecond(now).atZone(ZoneId.systemDefault()));
        assertEquals(expected, new String(Msvcrt.ctime(new int[] { now })));
    }

    @Test
    void sinAndClockComeFromTheCRuntime() {
        assertEquals(Math.sin(2.0), Msvcrt.sin(2.0));
        assertTrue(Msvcrt.clock() > 0);
    }

    @Test
    void scanfReadsAnEmptyWordWhenNothingIsTyped() throws Exception {
        assertEquals("[]\n", Desktop.java(StaticFunctionCallsTest.class, ""));
    }

    @Test
    void getSystemTimeFillsTheStructureWithUtcNow() {
        SYSTEMTIME st = new SYSTEMTIME();
        Kernel32.GetSystemTime(st);
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);
        LocalDateTime got = LocalDateTime.of(st.wYear, st.wMonth, st.wDay, st.wHour, st.wMinute, st.wSecond,
                st.wMilliseconds * 1_000_000);
        assertTrue(Duration.between(got, now).abs().toMillis() < 2000, got + " vs " + now);
        // SYSTEMTIME counts Sunday as 0 while DayOfWeek gives Monday 1 to Sunday 7, so % 7 maps
        // Sunday's 7 to 0.
        assertEquals(DayOfWeek.from(got).getValue() % 7, st.wDayOfWeek);
    }

    @Test
    void enumWindowsCallsTheCallbackWithEachTopLevelWindow() throws Exception {
        Process[] opened = new Process[1];
        try {
            long id = Desktop.window("enum-probe", opened);
            String out = Desktop.captured(() -> User32.EnumDesktopWindows(0, new WNDENUMPROC(), 2));
            // %n matches the line end println writes.
            assertTrue(out.contains(String.format("EnumDesktopWindows: 0x%08x%n", id)), out);
        } finally {
            opened[0].destroy();
        }
    }

    @Test
    void messageBoxReturnsTheButtonPressed() throws Exception {
        Process answer = Desktop.pressReturnOn("Default Cancel");
        try {
            // MB_DEFBUTTON2 makes Cancel the default button, so the Return press picks IDCANCEL.
            assertEquals(User32.IDCANCEL, User32.MessageBox(0L, "Return presses Cancel", "Default Cancel",
                    User32.MB_OKCANCEL | User32.MB_DEFBUTTON2));
        } finally {
            answer.destroy();
        }
    }
}
