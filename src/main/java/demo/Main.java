/*
 * Activates OLE support, then runs the native-call demo and, only after it finishes, the COM demo,
 * each on its own thread, and exits the process.
 */
package demo;

import com.compose.jni.CNativeLoader;

public class Main {
    public static void main(String[] args) {

    	
    	CNativeLoader.OleActivate();
    	t0.start();
		try {
			t0.join();
	    	t1.start();
			t1.join();
			
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		System.exit(0);
    }
    public static Thread t0 = new Thread(new StaticFunctionCalls());
    public static Thread t1 = new Thread(new ClassFunctionCalls());
}
