/*
 * Console version of the key-to-install-set mapping. It reads the key through substitute(), strips
 * its first and last characters, and compares the rest, ignoring case, with four fixed values to
 * set $CHOSEN_INSTALL_SET$ to KeyA, KeyB, KeyC or KeyD. Only the four short values are accepted
 * here.
 */
package com.teltedex;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

// Changes the chosen install set according to the key entered on the console (the value comes wrapped in one character on each side).

public class SetInstallsetOnKeyConsole extends CustomCodeAction 
{
	

	   public void install(InstallerProxy ip) 
	   	 			throws InstallException {	
			
			Object myString = (Object)ip.substitute("$USER_INPUT_KEY$");
	            
	           Object s = ip.substitute("$CHOSEN_INSTALL_SET$");
	           System.out.println (s); 
	           // last is the full length, so substring(1, last-1) drops one character from each
	           // end. For example, the six-character value "xBBBBx" gives last = 6 and received =
	           // "BBBB", which selects KeyB. The value must be at least two characters long;
	           // exactly two gives an empty string that matches nothing.
	           int last = myString.toString().length();
	           
	           String received = myString.toString().substring(1, last-1);
	           
	           System.out.println (received); 


	           
	           // The four checks exclude one another, so at most one assignment happens. No match
	           // leaves the chosen set unchanged.
	           if(received.equalsIgnoreCase("AAAA"))
		       {
			     ip.setVariable("$CHOSEN_INSTALL_SET$","KeyA");
	           } 
	            
	           if(received.equalsIgnoreCase("BBBB"))
	           {
			     ip.setVariable("$CHOSEN_INSTALL_SET$","KeyB");
	           }
		        
	           if(received.equalsIgnoreCase("CCCC"))
	           {
			     ip.setVariable("$CHOSEN_INSTALL_SET$","KeyC");
	           }
		        
	           if(received.equalsIgnoreCase("DDDD"))
	           {
			     ip.setVariable("$CHOSEN_INSTALL_SET$","KeyD");
	           }
		        		        
	           myString = (Object)ip.substitute("$CHOSEN_INSTALL_SET$");
	           System.out.println("changed installset is  " + myString);

	            
    }
    public void uninstall(UninstallerProxy up) 
			throws InstallException {		
    	
	}
    public String getInstallStatusMessage()
    {
        return "My Action";
    }

    public String getUninstallStatusMessage()
    {
        return "My Action";
    }


}
