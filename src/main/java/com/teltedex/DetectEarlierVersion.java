/*
 * Wraps a native registry check loaded from the DetectEarlierVersion library and returns its
 * integer result.
 */
package com.teltedex;

class DetectEarlierVersion
{																			
	static
	{
		// Runs once when the class is first used; if the library cannot be loaded, an
		// UnsatisfiedLinkError is thrown.
		System.loadLibrary("DetectEarlierVersion");
	}

	public native int DetectRegistry();

	public int TelteDexExist()
	{
	
		System.out.println("Hello from DetectEarlier Version");
		// The native value is printed and returned unchanged.
		int i = DetectRegistry();
		System.out.println("inside detect  "+i);
		return i; 
	}																 
																					
}
