/*
 * Chooses the installer's install set from the key the user entered. The key is compared, ignoring
 * case, with fixed values, and a match replaces $CHOSEN_INSTALL_SET$ with KeyA, KeyB, KeyC or
 * KeyD. If nothing matches, the chosen set stays as it was.
 */
package com.teltedex;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

// Changes the chosen install set according to the key entered by the user.

public class SetInstallsetOnKey extends CustomCodeAction 
{
	

	   public void install(InstallerProxy ip) 
	   	 			throws InstallException {	
		   
			// The radio-button result is only printed; it plays no part in choosing the install
			// set.
			Object strSelection = ip.getVariable("$USER_INPUT_RADIO_RESULTS$");
			System.out.println ("User selection result is = " + strSelection);
            
			Object myString = (Object)ip.getVariable("$USER_INPUT_RESULT_KEY$");
			System.out.println("TRUE");
	            
	           Object s = ip.getVariable("$CHOSEN_INSTALL_SET$");
	           System.out.println (s.toString()); 
	            
	           // Unlike the substring search in SetInstallFeatureValues, equalsIgnoreCase needs
	           // the whole key to match. So "aaaa" selects KeyA, but "AAAA " with a trailing space
	           // selects nothing. Two different keys lead to KeyA.
	           if(myString.toString().equalsIgnoreCase("AAAA") || myString.toString().equalsIgnoreCase("NGOF-701-21052007-21"))
		       {
			     ip.setVariable("$CHOSEN_INSTALL_SET$","KeyA");
	           } 
	            
	           if(myString.toString().equalsIgnoreCase("BBBB"))
	           {
			     ip.setVariable("$CHOSEN_INSTALL_SET$","KeyB");
	           }
		        
	           if(myString.toString().equalsIgnoreCase("CCCC"))
	           {
			     ip.setVariable("$CHOSEN_INSTALL_SET$","KeyC");
	           }
		        
	           if(myString.toString().equalsIgnoreCase("DDDD"))
	           {
			     ip.setVariable("$CHOSEN_INSTALL_SET$","KeyD");
	           }
		        		        
	           // Reads the variable back, so the log shows the set actually stored.
	           myString = (Object)ip.getVariable("$CHOSEN_INSTALL_SET$");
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
