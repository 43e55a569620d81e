package demo;

import demo.compose.system.Kernel32;
import demo.compose.system.Msvcrt;
import demo.compose.system.User32;

public class StaticFunctionCalls implements Runnable {
	public void run() {
		
		WNDENUMPROC cb = new WNDENUMPROC();
		WNDENUMPROC cb1 = new WNDENUMPROC();
	

		//
		// enumerate the windows on the desktop. For each window enumerated, call the 
		// EnumWindowsProc method.
		//
		try {
			// The last argument comes back as lParam in WNDENUMPROC, which prints "EnumWindows"
			// only for the value 1.
			User32.EnumWindows(cb, EnumWindows);
			//
			// Now change out enumerated windows cb parameter with a cb1
			// and fetch the desktop window handles (instead of enumerating)
			//
			User32.EnumDesktopWindows(0, cb1, EnumDesktopWindows);
		} catch (SecurityException e) {
			e.printStackTrace();
		}

		//
		// Lets call a Windows method that prompts a user for somthing...
		//
		int retval = User32.MessageBox(0L, "KUKU from Java", "Java Message",
						 MB_OKCANCEL | MB_ICONQUESTION | MB_SYSTEMMODAL);

		// Only 1 (IDOK) is reported as OK; every other return value prints CANCEL.
		System.out.println("MessageBox() returned "+ ((retval == User32.IDOK) ? "OK" : "CANCEL"));

		//
		//Lets call a standard C function....
		//
		String formatString = "\n<output from printf(): " + "Running \"%s\", eh?>\n";
		int bytesPrinted = Msvcrt.printf(formatString,"Java Platform Invoke Demo");
		System.out.println("printf() returned "+ bytesPrinted);
		
		String ctimeRet   = null;
		int    timeRet    = 0;
		double sinRet     = 0.0;

		//
		// call C's time() function to get seconds since 1/1/1970
		//
		timeRet = Msvcrt.time(0);
		System.out.println("time() reports seconds since 1/1/70 as "+ timeRet);
	
		//
		// call C's ctime() function to get the time as a string.
		//
		byte[] time1 = null;	
		time1 = Msvcrt.ctime(new int[]{timeRet});
		// ctime's text already ends in a newline, so it is printed with print rather than println.
		ctimeRet = (new String(time1,0,time1.length));
		System.out.print("\nctime() reports "+ ctimeRet);

		//
		// call C's sin() function (represented as double in C# and Java)
		//
		sinRet = Msvcrt.sin(2.0);
		System.out.println("\nC's  sin(2.0) = "+ sinRet);
		System.out.println("Math.sin(2.0) = "+ Math.sin(2.0));

		//
		// call C's scanf() function to get input from the user.
		//
		System.out.println("\nPlease type something and then hit <return>");
		byte[] userInput = new byte[128];
		// Buffer length 128 gives "%127s", which leaves one byte for the terminating NUL that
		// scanf writes.
		String format = "%" + (userInput.length - 1) + "s";
		Msvcrt.scanf(format.getBytes(),userInput);
		String strUserInput = (new String(userInput,0,userInput.length));
		// The buffer starts zero-filled, so the typed word ends at the first NUL.
		int ix = strUserInput.indexOf(0x0);
		strUserInput = strUserInput.substring(0, ix);
		System.out.println("scanf() says first word you typed is \""+ strUserInput + "\"");

		//
		// demonstrate function call that uses no parameters and returns an int
		//
		int clocks = Msvcrt.clock();

		System.out.println("\nclock() returned "+ clocks + "\n");
		SYSTEMTIME st = new SYSTEMTIME();
		Kernel32.GetSystemTime(st);

		System.out.println("\nGetSystemTime() returned:\n" +
					"wDay = "+ st.wDay + "\n" + 
					"wDayOfWeek = "+ st.wDayOfWeek + "\n" + 
					"wHour = "+ st.wHour + "\n" +
					"wMilliseconds = "+ st.wMilliseconds + "\n" +
					"wMinute = "+ st.wMinute + "\n" +
					"wMonth = "+ st.wMonth + "\n" +
					"wSecond = "+ st.wSecond + "\n" +
					"wYear = "+ st.wYear + "\n");
		
	}
	private final static int MB_SYSTEMMODAL = 0x00001000;
	private final static int MB_ICONQUESTION = 0x00000020;
	private final static int MB_OKCANCEL = 0x00000001;
	/**
	 * Passed as lParam to tell the two enumerations apart in the shared callback.
	 */
	private final static int EnumWindows = 0x00000001;
	private final static int EnumDesktopWindows = 0x00000002;
}
